/*
 * Builds the home dashboard. HomeScreen asks DashboardViewModel for the dashboard once on entry
 * and again on each pull-to-refresh, then copies each NetworkResponse it collects into local
 * Compose state. That state decides what the list shows: a notice strip, a banner, a sticky
 * header, then five shimmer rows while loading, an empty message, or one row per game, and finally
 * a footer spacer. An "Internet unavailable" error replaces the whole list with
 * NetworkUnavailable, and any other error appears in a snackbar. The remaining composables draw
 * single pieces: the scrolling notice, the banner and its placeholder, the deposit, withdraw and
 * helpline buttons, and one game row.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.R
import com.cyrivan.ff111.domain.model.dashboard.GameData
import com.cyrivan.ff111.domain.model.dashboard.Notice
import com.cyrivan.ff111.presentation.common.EmptyItem
import com.cyrivan.ff111.presentation.common.GameLoadingShimmer
import com.cyrivan.ff111.presentation.viewmodel.DashboardViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import com.cyrivan.ff111.util.NetworkResponse
import kotlinx.coroutines.delay

/**
 * userId must be non-null whenever the dashboard is fetched or the offline screen is shown,
 * because each of those places uses !! and throws on null. updateBalance is called with every
 * balance the view model reports, including its initial value.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    userId: String?,
    navigateToGameDetails: (String, String?) -> Unit,
    updateBalance: (Double) -> Unit,
    navigateToHelpLine: () -> Unit,
    navigateToDepositAmount: () -> Unit,
    navigateToWithdrawAmount: () -> Unit,
) {
    val snackBarHostState = remember {
        SnackbarHostState()
    }
    // Holds the last error message so the snackbar call reads a stable value. The message falls
    // back to "Unknown error" when the response carries none.
    var snackBarErrorText by remember {
        mutableStateOf("")
    }
    val snackBarActionLabel = "Dismiss"

    // Kept as a State object as well as a delegated var, because BannerItem and StickyHeaderItem
    // receive the holder itself rather than a snapshot of its value.
    val loadingState = remember {
        mutableStateOf(true)
    }
    var loading by loadingState
    var networkUnavailable by remember {
        mutableStateOf(false)
    }

    // Stays null until the first Success arrives. It is passed as the holder to GameListItems,
    // which reads it by index.
    val gameListState = remember {
        mutableStateOf<List<GameData>?>(null)
    }
    var gameList by gameListState
    var noticeList by remember {
        mutableStateOf<List<Notice>?>(null)
    }

    val dashboardViewModel = hiltViewModel<DashboardViewModel>()
    val dashboardState = dashboardViewModel.dashboardFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The refresh spinner follows the same loading flag as the list. A pull therefore shows the
    // indicator until the next Success or Error clears it.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = loading,
        onRefresh = {
            dashboardViewModel.getDashBoard(context, userId!!)
        }
    )

    val balanceState = dashboardViewModel.balanceState
    // Keyed on the balance value, so this reruns and forwards the balance each time it changes. A
    // repeated equal value does not rerun it.
    LaunchedEffect(key1 = balanceState.doubleValue) {
        updateBalance(balanceState.doubleValue)
    }

    // Keyed on Unit, so this runs only on first composition and not on recomposition. Later
    // fetches come only from pull-to-refresh.
    LaunchedEffect(key1 = Unit){
        dashboardViewModel.getDashBoard(context, userId!!)
    }

    // Restarts on every new response. Any work still suspended here, such as the 300 ms delay or
    // an open snackbar, is cancelled when the next response arrives.
    LaunchedEffect(key1 = dashboardState.value) {
        when {
            dashboardState.value is NetworkResponse.Success -> {
                // Keeps the shimmer up for at least 300 ms after data arrives. If another response
                // lands within that time, this coroutine is cancelled and the success data is
                // never copied in.
                delay(300L)
                loading = false
                networkUnavailable = false
                // Game and notice lists are replaced, not merged. A Success with null data sets
                // both to null, which gives the empty message and hides the notice strip.
                gameList = dashboardState.value.data?.gameData
                noticeList = dashboardState.value.data?.notice_list
            }

            dashboardState.value is NetworkResponse.Error -> {
                loading = false
                // Matches the exact message text, so any other wording, including null, takes the
                // snackbar branch.
                if (dashboardState.value.message.equals("Internet unavailable")){
                    networkUnavailable = true
                }else{
                    networkUnavailable = false
                    snackBarErrorText = dashboardState.value.message ?: "Unknown error"
                    // showSnackbar suspends until the snackbar is dismissed or times out, keeping
                    // this effect active until then.
                    snackBarHostState.showSnackbar(snackBarErrorText, snackBarActionLabel)
                }
            }

            dashboardState.value is NetworkResponse.Loading -> {
                loading = true
            }

            // EmptyState leaves every flag untouched, so the screen keeps whatever it last showed.
            dashboardState.value is NetworkResponse.EmptyState -> {
                //Nothing
            }
        }
    }
    // pullRefresh is on the outer Box, so the pull gesture works over both the list and the
    // offline screen.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        // In this branch the list and the error snackbar host are not composed at all.
        if (networkUnavailable) {
            NetworkUnavailable(
                userId!!,
                navigateToGameDetails,
                updateBalance,
                navigateToHelpLine,
                navigateToDepositAmount,
                navigateToWithdrawAmount
            )
        } else {
            LazyColumn(
                modifier = Modifier.navigationBarsPadding()
            ) {
                // The notice item exists only once a Success has supplied a non-null notice list.
                noticeList?.let {
                    item {
                        NoticePanelItem(it)(this)
                    }
                }
                item {
                    BannerItem(loadingState)(this)
                }
                // The header stays pinned at the top while games scroll beneath it.
                stickyHeader {
                    StickyHeaderItem(navigateToDepositAmount, navigateToWithdrawAmount, navigateToHelpLine, loadingState)(this)
                }
                // Shows a fixed five placeholder rows, whatever the size of the previous list.
                if (loading) {
                    items(5) {
                        GameLoadingShimmer()
                    }
                } else {
                    if (gameList.isNullOrEmpty()) {
                        item {
                            EmptyItem(text = "Nothing to show !")
                        }
                    } else {
                        // The !! holds here because the branch above has already ruled out null
                        // and empty. Each index is passed to GameListItems, which reads the same
                        // list.
                        items(gameList!!.size) {
                            GameListItems(navigateToGameDetails, gameListState)(this, it)
                        }
                    }
                }
                item {
                    footerItem()
                }
            }

            // The host is aligned to the bottom of the Box. footerItem leaves room for the
            // snackbar below the last game.
            ErrorSnackBar(
                snackBarHostState = snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                onDismiss = { snackBarHostState.currentSnackbarData?.dismiss() }
            )
        }

        // Placed after the content so it draws on top of it, in both the online and offline
        // branches.
        PullRefreshIndicator(
            refreshing = loading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Keeps the text to a fixed 45 dp height with 12 dp padding. basicMarquee scrolls the notice
 * sideways when it is wider than the row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoticePanel(notice: String) {
    Text(
        text = notice, modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(12.dp)
            .basicMarquee(),
        color = BetRed,
        fontWeight = FontWeight.W500,
        style = MaterialTheme.typography.body2
    )
}

@Composable
fun Banner() {
    Image(
        painter = painterResource(R.drawable.banner),
        contentDescription = "banner"
    )
}

@Composable
fun BannerLoading() {
    // Reserves 250 dp so the layout stays roughly in place while the banner is loading.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .size(250.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(25.dp), color = Color.LightGray, strokeWidth = 2.dp
        )
    }
}

@Composable
fun Heading(
    modifier: Modifier = Modifier, onDeposit: () -> Unit, onWithdraw: () -> Unit,
    onHelpLine: () -> Unit
) {
    // The three buttons each take weight 1f, so they split the width left after the two 6 dp
    // spacers equally. The caller's modifier is also applied to each child and spacer.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DepositItem(modifier.weight(1f), onDeposit)
        Spacer(modifier = modifier.width(6.dp))
        WithdrawItem(modifier.weight(1f)) {
            onWithdraw()
        }
        Spacer(modifier = modifier.width(6.dp))
        HelpLine(modifier.weight(1f)) {
            onHelpLine()
        }

    }
}

@Composable
fun LoadingHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp), color = Color.LightGray, strokeWidth = 2.dp
        )
    }
}

@Composable
fun DepositItem(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable comes after padding here, so only the area inside the 16 dp by 8 dp padding takes
    // taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(BetOrange)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.rupee),
            contentDescription = "rupee",
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = "Deposit",
            modifier = Modifier.padding(2.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun WithdrawItem(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable comes before padding here, so the whole rounded pill takes taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(BetRed)
            .clickable {
                onClick()
            }
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.rupee),
            contentDescription = "rupee",
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = "Withdraw",
            modifier = Modifier.padding(2.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun HelpLine(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black)
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.helpline),
            contentDescription = "rupee",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Text(
            text = "Helpline",
            modifier = Modifier.padding(start = 2.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun GameItem(
    modifier: Modifier = Modifier,
    gameData: GameData,
    navigateToGameDetails: () -> Unit
) {
    // Fills the game row's background from left to right with four colours.
    val gradient = Brush.horizontalGradient(listOf(FFYellow, FFYellowVariant, Color.Yellow, Color.White))
    Box(
        modifier = modifier
            .padding(start = 0.dp)
    ) {
        Row {
            // A 0.1-weight empty box pushes the game row right. The overlaid logo below sits in
            // that space.
            Box(
                modifier = modifier.weight(0.1f)
            )
            Row(
                modifier = modifier
                    .padding(start = 20.dp, top = 6.dp, end = 25.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(bottomEnd = 12.dp))
                    .height(60.dp)
                    .background(gradient),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = gameData.game_nm,
                    modifier = modifier.padding(start = 25.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )

                // When is_active is 0, the play icon is tappable and opens the game details.
                if (gameData.is_active == 0) {
                    Image(
                        painter = painterResource(R.drawable.play),
                        contentDescription = "play",
                        modifier = Modifier
                            .size(40.dp)
                            .clickable {
                                navigateToGameDetails()
                            }
                    )
                } else {
                    // Any other value of is_active draws the same icon in greyscale, using
                    // saturation 0, with no click handler.
                    val colorMatrix =
                        ColorMatrix().apply { this.setToSaturation(0f) }
                    Image(
                        painter = painterResource(R.drawable.play),
                        contentDescription = "play",
                        modifier = Modifier.size(40.dp),
                        colorFilter = ColorFilter.colorMatrix(colorMatrix)
                    )
                }
            }
        }
        // Drawn after the row inside the outer Box, so the 90 dp logo overlaps the row's left end
        // at the top left.
        Image(
            painter = painterResource(R.drawable.list_logo),
            contentDescription = "logo",
            modifier = Modifier
                .size(90.dp)
                .padding(top = 3.dp),
            alignment = AbsoluteAlignment.TopLeft,
        )
    }
}

/**
 * Room below the last game, so it can scroll clear of the snackbar.
 */
@Composable
fun footerItem() {
    Spacer(modifier = Modifier.height(120.dp))
}
