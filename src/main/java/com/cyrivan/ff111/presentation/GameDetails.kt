/*
 * Builds a game detail screen with Compose: a header image with a back button that moves up the
 * navigation stack, a title and date, a horizontal pager of ten pages that each show the same
 * fixed card from BaziItem, and a row of dots tracking the pager. The pager state made in
 * GameDetails is read by both the pager and the dot row, so they always agree on page count and
 * current page. All text, times and colors are fixed in code, and the only input is the
 * NavHostController. Two previews render the whole screen and the card alone.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cyrivan.ff111.R
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.BrightGreen
import com.cyrivan.ff111.ui.theme.Chartreuse
import com.cyrivan.ff111.ui.theme.WhiteVariant

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GameDetails(
    navController: NavHostController
) {
    // The state is remembered, so the page position survives recomposition. The trailing lambda
    // gives the page count, 10. Both HorizontalPager and the repeat over pagerState.pageCount
    // below read it, so changing it changes the number of pages and dots together.
    val pagerState = rememberPagerState (
        initialPage = 0,
        initialPageOffsetFraction = 0f
    ) {
        10
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = WhiteVariant)
            .statusBarsPadding(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
        ) {
            Image(
                painter = painterResource(id = R.drawable.card),
                contentDescription = "card",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(330.dp),
                contentScale = ContentScale.Crop
            )
            // The IconButton comes after the Image in the Box, so it is drawn on top of the image
            // at the Box's default top-start corner. navigateUp returns to the previous
            // destination on the controller's back stack.
            IconButton(onClick = {
                navController.navigateUp()
            }) {
                Icon(Icons.Default.ArrowBack, contentDescription = "back")
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Kolkata Fotafot",
            modifier = Modifier.padding(start = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5
        )
        Row(
            modifier = Modifier
                .padding(start = 18.dp, top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(id = R.drawable.cal), contentDescription = "cal", modifier = Modifier
                .size(20.dp))
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = "12 March 2024", color = BetOrange, fontWeight = FontWeight.Bold)
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 12.dp)
        ) {
            // The page index is not used, so every page renders identical content.
            BaziItem()
        }

        // Page indicator: one dot per page, the current one highlighted
        Row (
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // currentPage is snapshot state, so this row recomposes as the user swipes. For
            // example, on the third page currentPage is 2, so dot index 2 gets BetOrange and the
            // other nine get LightGray.
            repeat(pagerState.pageCount) {index ->
                val color = if (pagerState.currentPage == index) BetOrange else Color.LightGray
                // The padding comes before clip, background and size. Each dot is therefore a 6.dp
                // circle with 2.dp of uncolored space on every side, which makes each dot take
                // 10.dp of width.
                Box(modifier = Modifier
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(6.dp)
                )

            }
        }

    }
}

@Composable
fun BaziItem(modifier: Modifier = Modifier) {
    // The clip comes before the background, so the orange-to-red gradient fills only the clipped
    // shape. Only the top-start and bottom-end corners are rounded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(300.dp)
            .clip(RoundedCornerShape(topStart = 24.dp, bottomEnd = 24.dp))
            .background(Brush.horizontalGradient(listOf(BetOrange, BetRed))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card's modifier parameter is chained onto this Text and onto the rows and the button
        // below, as well as the Column. Anything a caller passes in is therefore applied to each
        // of them as well.
        Text(
            text = "Bazi 1",
            modifier = modifier
                .padding(start = 24.dp, top = 34.dp),
            color = WhiteVariant,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = modifier
                .padding(start = 24.dp, top = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Each label and value gets weight 1f, so they split the row's width after padding
            // evenly. That keeps the times aligned in one column across all three rows.
            Text(text = "Start Time ", Modifier.weight(1f), color = WhiteVariant, fontSize = 18.sp)
            Text(text = "11.00 AM", Modifier.weight(1f), color = WhiteVariant, fontSize = 18.sp)
        }

        Row(
            modifier = modifier
                .padding(start = 24.dp, top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            Text(text = "End Time ", Modifier.weight(1f), color = WhiteVariant, fontSize = 18.sp)
            Text(text = "11.30 AM", Modifier.weight(1f), color = WhiteVariant, fontSize = 18.sp)
        }

        Row(
            modifier = modifier
                .padding(start = 24.dp, top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            Text(text = "Result Time ", Modifier.weight(1f), color = WhiteVariant, fontSize = 18.sp)
            Text(text = "12.30 PM", Modifier.weight(1f), color = WhiteVariant, fontSize = 18.sp)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The fixed 40.dp height is applied first, then 65.dp of horizontal padding, then clip and
        // background. The green gradient and its two rounded corners therefore cover only the
        // inset middle strip, not the full width.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 65.dp)
                .clip(RoundedCornerShape(topStart = 14.dp, bottomEnd = 14.dp))
                .background(Brush.horizontalGradient(listOf(BrightGreen, Chartreuse))),
            contentAlignment =  Alignment.Center
        ){
            Text(text = "Start Bid", fontWeight = FontWeight.Bold)
        }

    }
}

@Composable
@Preview
fun BaziPreview() {
    // Supplies a locally remembered controller so the full screen can render in the preview
    // without a navigation host.
    GameDetails(navController = rememberNavController())
}

@Composable
@Preview
fun BaziItemPrev() {
    // Renders a single card with the default empty modifier, outside the pager.
    BaziItem()
}
