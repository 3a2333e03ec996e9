/*
 * Shows a scrollable list of game reward cards. The list is loaded through an injected view model
 * whose network state is collected as Compose state. GameRewardScreen asks for the rewards once,
 * converts each NetworkResponse into a loading flag and a nullable list of games, and passes both
 * to the stateless GameReward. GameReward lays out a top bar with a back button and one RewardItem
 * card per reward, across all games. The top bar and each card only read the values passed to
 * them.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.domain.model.game_reward.GameData
import com.cyrivan.ff111.domain.model.game_reward.Reward
import com.cyrivan.ff111.presentation.viewmodel.GameRewardsViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.BetYellow
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.debugLog

/**
 * Stateful entry point that owns the loading flag and the last received game list, and hands them
 * to the stateless GameReward.
 */
@Composable
fun GameRewardScreen(
    onNavigateBack: () -> Unit,
){
    val context= LocalContext.current
    // Obtained with hiltViewModel, so the view model is scoped to the current navigation
    // destination or owner rather than to this composition.
    val gameRewardViewModel: GameRewardsViewModel= hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, so state changes made while the
    // screen is hidden only show up once it becomes visible again.
    val gameRewardState by gameRewardViewModel.gameRewardState.collectAsStateWithLifecycle()

    // Both locals are held with remember, so they survive recomposition but not leaving the
    // composition; the view model's state refills them on return.
    var isLoading by remember { mutableStateOf(false) }
    // A null value means no Success has arrived yet, which is a different case from a Success that
    // carried an empty list.
    var gameData by remember { mutableStateOf<List<GameData>?>(null) }

    // Keyed on Unit, so the fetch starts once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect (Unit){
        gameRewardViewModel.fetchGameRewards(context)
    }
    // Mirror the network state into the local loading flag and reward list
    LaunchedEffect(gameRewardState) {
        // EmptyState changes nothing, so whatever flag and list were already shown stay on screen.
        when (val state = gameRewardState) {
            is NetworkResponse.EmptyState -> {
            }
            is NetworkResponse.Loading -> {
                isLoading = true
            }
            is NetworkResponse.Success -> {
                isLoading = false
                val result = state.data
                // A Success whose data is null clears the list to null, so any earlier rewards
                // disappear.
                gameData = result?.gameData
            }
            is NetworkResponse.Error -> {
                // An Error only clears the spinner and keeps the previous gameData, so rewards
                // that were already loaded stay visible after a failed refresh.
                isLoading = false
            }
        }
    }
    // Only the status bar inset is applied here; the Scaffold padding inside GameReward accounts
    // for the top bar.
    GameReward(
        modifier = Modifier.statusBarsPadding(),
        onNavigateBack = onNavigateBack,
        isLoading = isLoading,
        gameData = gameData
    )
}
/**
 * Stateless layout. It can be previewed or reused by passing the loading flag and the list
 * directly.
 */
@Composable
fun GameReward(
    modifier: Modifier=Modifier,
    onNavigateBack:() ->Unit,
    isLoading: Boolean,
    gameData: List<GameData>?
){
    Scaffold(
        modifier=modifier,
        topBar = { GameRewardTopBar{onNavigateBack()} },
        ) { paddingValues ->
        debugLog("GameData", gameData.toString())
        // The Scaffold padding is applied so the first item is not drawn under the top bar.
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
        ) {
            // The spinner is a list item placed above the rewards, so it scrolls with the content
            // and can appear together with data that is already there.
            if (isLoading) {
                item { CircularProgressIndicator() }
            }
            // Every game's rewards are appended to one flat list in order. For example, games with
            // 3 and 2 rewards give 5 cards in a row and no game headers. A null list adds nothing.
            gameData?.forEach { game ->
                items(game.reward) { reward ->
                    RewardItem(reward)
                }
            }
        }
    }
}

/**
 * Red top app bar whose only action is the back arrow, which calls onNavigateBack.
 */
@Composable
fun GameRewardTopBar(onNavigateBack:()->Unit){
    // Only the container colour is overridden; title and icon colours keep the defaults.
    val barColors = TopAppBarDefaults.topAppBarColors(
        containerColor = BetRed
    )
    TopAppBar(
        title = { Text(text = "Game Rewards") },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = barColors
    )
}

/**
 * Card showing the four text fields of one Reward as label/value rows.
 */
@Composable
fun RewardItem(r: Reward) {
    // RoundedCornerShape takes its corners as topStart, topEnd, bottomEnd, bottomStart, so only
    // the top-end and bottom-start corners are rounded by 20dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 16.dp, end = 16.dp, bottom = 6.dp),
        shape = RoundedCornerShape(0.dp, 20.dp, 0.dp, 20.dp),
        elevation = 7.dp
    ) {
        // The gradient is applied before the inner padding, so it fills the whole card and the 8dp
        // padding sits inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(listOf(Color.Red, BetOrange)))
                .padding(8.dp)
        ) {
            Row(modifier = Modifier.padding(start = 10.dp, bottom = 8.dp)) {
                // Decorative accent bar with a fixed 120dp height. It does not follow the height
                // of the rows beside it, so longer values can make the text taller than the bar.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(120.dp)
                        .background(Brush.verticalGradient(listOf(BetRed, BetYellow)))
                )
                Column() {
                    Row(
                    ) {
                        Text(
                            text="Game Type- ",
                            modifier = Modifier.padding(start = 8.dp),
                            color= Color.Black.copy(0.5f)
                        )
                        // With fillMaxWidth the value takes the rest of the row after the label,
                        // and TextAlign.End pushes it to the right edge of that space.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            text = r.gm_typ,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                    // The same 8dp gap separates each pair of rows, and the remaining rows repeat
                    // the label/value pattern for the amount and ghor fields.
                    Spacer(Modifier.height(8.dp))
                    Row(
                    ) {
                        Text(
                            text="Minimum Amount - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color= Color.Black.copy(0.5f)
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            text = r.min_amount,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Row(
                    ) {
                        Text(
                            text="Maximum Amount - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color= Color.Black.copy(0.5f)
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            text = r.max_amount,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Row(
                    ) {
                        Text(
                            text="Maximum Ghor- ",
                            modifier = Modifier.padding(start = 8.dp),
                            color= Color.Black.copy(0.5f)
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            text = r.max_ghor,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                }
            }
        }
    }
}
