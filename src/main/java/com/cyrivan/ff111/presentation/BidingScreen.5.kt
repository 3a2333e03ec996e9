package com.cyrivan.ff111.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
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
import com.cyrivan.ff111.ui.theme.listColor
import com.cyrivan.ff111.ui.theme.listOne
import com.cyrivan.ff111.ui.theme.yellow
import com.cyrivan.ff111.util.NetworkResponse

/** Displays the game rules panel for a given game ID within the bidding screen context. */
@Composable
fun PattiGameRule(
    bidViewModel: BidViewModel = hiltViewModel(),
    gameId: String,
) {
    val context = LocalContext.current
    val bidRuleResponse = bidViewModel.bidRuleResponse.collectAsStateWithLifecycle()
    var loading by remember { mutableStateOf(false) }
    var gameRuleData by remember { mutableStateOf<GameRuleData?>(null) }

    // Runs once when this composable enters composition, so a later change of gameId does not
    // fetch again. "2" is passed through as given.
    LaunchedEffect(Unit) {
        bidViewModel.getBidRules(context, gameId,"2")
    }
    // Re-runs each time the collected response changes. EmptyState changes neither loading nor the
    // shown rule.
    LaunchedEffect(key1 = bidRuleResponse.value) {
        when (bidRuleResponse.value) {
            is NetworkResponse.EmptyState -> {

            }

            is NetworkResponse.Error -> {
                // The last successful rule stays on screen after an error.
                loading = false
            }

            is NetworkResponse.Loading -> {
                loading = true
            }

            is NetworkResponse.Success -> {
                loading = false
                // Only the first element is shown. Null data leaves the rule null, so no rows
                // appear, and an empty list makes get(0) throw.
                gameRuleData = bidRuleResponse.value.data?.get(0)
            }
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Game Rule",
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(12.dp))
        // The rows appear only after a Success with a non-null first element.
        gameRuleData?.let {
            // Clip runs before background so the gradient is cut to the shape, which rounds only
            // the top-end and bottom-start corners. Padding comes after background, so the
            // gradient also fills the 16dp inset.
            Row(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(0.dp, 12.dp, 0.dp, 12.dp))
                        .background(
                            brush =
                                Brush.horizontalGradient(
                                    listOf(listColor, listOne),
                                ),
                        ).padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(R.drawable.rupee),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The label and the value split equally the width left after the 16dp icon and 6dp
                // gap. The value is right-aligned in its half.
                Text(
                    "Minimum amount  ",
                    modifier = Modifier.weight(1f),
                )
                // A delegated state property can't be smart-cast, hence !!. Inside let it is
                // non-null, like `it`.
                Text(
                    gameRuleData!!.min,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                )
            }
            Spacer(Modifier.height(12.dp))
            // The middle row uses the yellow gradient, so the colours alternate with the rows
            // above and below.
            Row(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(0.dp, 12.dp, 0.dp, 12.dp))
                        .background(
                            brush =
                                Brush.horizontalGradient(
                                    listOf(
                                        yellow,
                                        FFYellowVariant,
                                    ),
                                ),
                        ).padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(R.drawable.rup),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    "Maximum amount  ",
                    modifier = Modifier.weight(1f),
                )
                Text(
                    gameRuleData!!.max,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                )
            }
            Spacer(Modifier.height(12.dp))
            Row(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(0.dp, 12.dp, 0.dp, 12.dp))
                        .background(
                            brush =
                                Brush.horizontalGradient(
                                    listOf(listColor, listOne),
                                ),
                        ).padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(R.drawable.limitation),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    "Reward  ",
                    modifier = Modifier.weight(1f),
                )
                Text(
                    gameRuleData!!.reward,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
