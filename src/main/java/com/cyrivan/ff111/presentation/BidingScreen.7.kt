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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.cyrivan.ff111.ui.theme.easy
import com.cyrivan.ff111.ui.theme.listColor
import com.cyrivan.ff111.ui.theme.listOne
import com.cyrivan.ff111.ui.theme.made
import com.cyrivan.ff111.ui.theme.yellow
import com.cyrivan.ff111.util.NetworkResponse

// Loads the rules of the given game and shows its minimum amount, maximum amount and reward.
@Composable
fun CPGameRule(
    gameId: String,
    bidViewModel: BidViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The flow is collected only while the lifecycle is at least started, so updates are not read
    // in the background.
    val bidRuleResponse = bidViewModel.bidRuleResponse.collectAsStateWithLifecycle()

    val loading = remember { mutableStateOf(false) }

    // The rule lives in remembered state so it survives recomposition between emissions of
    // bidRuleResponse.
    val gameRuleData: MutableState<GameRuleData?> = remember { mutableStateOf(null) }
    // Keyed on Unit, so the rules are fetched once when this enters composition. A later change of
    // gameId does not fetch again.
    LaunchedEffect(key1 = Unit) {
        bidViewModel.getBidRules(context, gameId, "3")
    }

    // This runs again each time the view model emits a new response. EmptyState leaves both
    // loading and the stored rule as they were.
    LaunchedEffect(key1 = bidRuleResponse.value) {
        when (bidRuleResponse.value) {
            is NetworkResponse.Error -> {
                // An error clears loading but keeps any rule stored earlier, so rows already shown
                // stay on screen.
                loading.value = false
            }

            is NetworkResponse.Loading -> {
                loading.value = true
            }

            is NetworkResponse.EmptyState -> {}
            is NetworkResponse.Success -> {
                loading.value = false
                // Only the first rule in the list is used. A null or empty list stores null, which
                // hides all three rows.
                gameRuleData.value = bidRuleResponse.value.data?.firstOrNull()
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text("Game Rule", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        // The rows appear only once a rule is held. The !! reads below rely on this check in the
        // same composition.
        if (gameRuleData.value != null) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp))
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(yellow, FFYellowVariant)
                        )
                    ).padding(16.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.rupee),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Label and value each take weight 1f and split the row width equally, with the
                // value aligned to the end.
                Text(text = "Minimum amount  ", modifier = Modifier.weight(1f))
                Text(
                    text = gameRuleData.value!!.min,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End
                )

            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp))
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(listColor, listOne)
                        )
                    ).padding(16.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.rup),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "Maximum amount  ", modifier = Modifier.weight(1f))
                Text(
                    text = gameRuleData.value!!.max,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End
                )

            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp))
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(easy, made)
                        )
                    ).padding(16.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.limitation),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "Reward  ", modifier = Modifier.weight(1f))
                Text(
                    text = gameRuleData.value!!.reward,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
