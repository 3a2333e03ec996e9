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

// Loads the rule of the given game and shows its minimum amount, maximum amount and reward.
@Composable
fun SingleGameRule(
    bidViewModel: BidViewModel = hiltViewModel(),
    gameId: String,
) {

    val context = LocalContext.current;

    val bidRuleResponse = bidViewModel.bidRuleResponse;
    // Collection pauses while the lifecycle is below STARTED, so responses that arrive in the
    // background are picked up when the screen returns.
    val bidRuleResponse1 = bidRuleResponse.collectAsStateWithLifecycle();

    var loading by remember {
        mutableStateOf(false);
    }

    var gameRuleData by remember { mutableStateOf<GameRuleData?>(null) };
    // Keyed on Unit, so the request is sent once when this enters composition. Recomposition does
    // not resend it, and neither does a later change of gameId.
    LaunchedEffect(Unit) {
        bidViewModel.getBidRules(
            context,
            gameId,
            "1",
        )

    }

    // Reruns each time the view model emits a new response, turning it into the loading flag and
    // the rule to show. Emissions of the same value do not rerun it.
    LaunchedEffect(bidRuleResponse1.value) {
        when (bidRuleResponse1.value) {
            is NetworkResponse.EmptyState -> {
            }

            is NetworkResponse.Error -> {
                // An error only clears the loading flag, so a rule loaded earlier stays on screen.
                loading = false;
            }

            is NetworkResponse.Loading -> {
                loading = true;
            }

            is NetworkResponse.Success -> {
                loading = false;
                // Only the first rule in the list is shown. A null or empty list sets this to
                // null, which hides all three rows, even if a rule was shown before.
                gameRuleData =
                    (bidRuleResponse1.value as NetworkResponse.Success).data?.firstOrNull();
            }
        }
    }


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = "Game Rule",
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(12.dp));
        // The rows appear only after a rule has loaded. A delegated state cannot be smart cast, so
        // the reads below use !!, which this check guards.
        if (gameRuleData != null) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = Brush.horizontalGradient(colors = listOf(yellow, FFYellowVariant)))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                val painter = painterResource(id = R.drawable.rupee)
                Image(
                    painter = painter,
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                // Both texts take weight 1, so the row splits in half: the label on the left and
                // the value aligned to the right edge.
                Text(
                    "Minimum amount  ",
                    modifier = Modifier.weight(1F),
                )
                Text(
                    "${gameRuleData!!.min}",
                    modifier = Modifier.weight(1F),
                    textAlign = TextAlign.End,
                )

            }

            Spacer(modifier = Modifier.height(12.dp));

            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = Brush.horizontalGradient(colors = listOf(listColor, listOne)))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                val painter = painterResource(id = R.drawable.rup)
                Image(
                    painter = painter,
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    "Maximum amount  ",
                    modifier = Modifier.weight(1F),
                )

                Text(
                    "${gameRuleData!!.max}",
                    modifier = Modifier.weight(1F),
                    textAlign = TextAlign.End
                )
            }


            Spacer(modifier = Modifier.height(12.dp));


            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = Brush.horizontalGradient(colors = listOf(listColor, listOne)))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                val painter = painterResource(id = R.drawable.limitation)
                Image(
                    painter = painter,
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    "Reward  ",
                    modifier = Modifier.weight(1F)
                )


                Text(
                    "${gameRuleData!!.reward}",
                    modifier = Modifier.weight(1F),
                    textAlign = TextAlign.End
                )


            }
        }

    }
}
