package com.cyrivan.ff111.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.R
import com.cyrivan.ff111.domain.model.game_rule.GameRuleData
import com.cyrivan.ff111.presentation.viewmodel.BidViewModel
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import com.cyrivan.ff111.ui.theme.ListColor
import com.cyrivan.ff111.ui.theme.ListOne
import com.cyrivan.ff111.ui.theme.Yellow
import com.cyrivan.ff111.util.NetworkResponse

// Game rule card of the bidding screen: loads the rule for a game and shows
// its minimum, maximum and reward.
@Composable
fun JodiGameRule(
    gameId: String,
    bidViewModel : BidViewModel = hiltViewModel()
){
    val context = LocalContext.current
    var gameRuleData by remember { mutableStateOf<GameRuleData?>(null) }
    val bidRuleResponse by bidViewModel.bidRuleResponse.collectAsStateWithLifecycle()
    var loading by remember{mutableStateOf(false)}

    // Keyed on Unit, so the rules are fetched once when this composable enters the composition; a
    // later change of gameId does not fetch again.
    LaunchedEffect(Unit) {
        bidViewModel.getBidRules(context,gameId,"3")
    }

    // Runs again each time the collected response changes, turning it into the loading flag and
    // the shown rule.
    LaunchedEffect(bidRuleResponse) {
        when(bidRuleResponse){
            is NetworkResponse.EmptyState -> {

            }

            is NetworkResponse.Error -> {
                loading = false

            }

            is NetworkResponse.Loading -> {
                loading = true

            }

            is NetworkResponse.Success -> {
                loading = false
                // Only the first rule in the list is shown; null data sets gameRuleData to null,
                // which hides the three rows below.
                gameRuleData = bidRuleResponse.data?.get(0)

            }


        }
    }

    Column {
        Text(
            text = "Game Rule",
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White
        )

        Spacer(modifier = Modifier.height(12.dp))
        // The rows appear only after a success with non-null data; until then only the title
        // shows.
        if(gameRuleData != null){
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(ListColor, ListOne)
                        )
                    )
                    .padding(16.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.rupee),
                    contentDescription = "limit",
                    modifier = Modifier
                        .size(16.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                // Label and value each take weight 1f, so each gets half the row and the value is
                // right-aligned in its half.
                Text(
                    text = "Minimum amount  ",
                    modifier = Modifier.weight(1f)
                )

                // gameRuleData is a delegated var, so the null check above gives no smart cast;
                // the !! relies on that check in the same composition.
                Text(
                    text = gameRuleData!!.min,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End
                )

            }

            Spacer(modifier = Modifier.height(12.dp))

            Row (
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(ListColor, ListOne)
                        )
                    )
                    .padding(16.dp)
            ) {

                Image(
                    painter = painterResource(id = R.drawable.rup),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = "Maximum amount  ",
                    modifier = Modifier.weight(1f)
                )

                Text(
                    text = gameRuleData!!.max,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Same layout as the minimum and maximum rows, but with the yellow gradient instead of
            // the list colours.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Yellow, FFYellowVariant)
                        )
                    )
                    .padding(16.dp)
            ) {

                Image(
                    painter = painterResource(id = R.drawable.limitation),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = "Reward  ",
                    modifier = Modifier.weight(1f)
                )

                Text(
                    text = gameRuleData!!.reward,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End
                )
            }
        }


    }
}
