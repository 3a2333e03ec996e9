/*
 * Shows a screen of game rules fetched through GameRulesVM. GameRulesScreen starts the fetch once.
 * It turns each NetworkResponse the view model emits into a loading flag and a nullable list of
 * GameDataRules, both held in local Compose state, and hands them to the stateless GameRules.
 * GameRules builds a Scaffold with a red top bar and a LazyColumn whose rows come from
 * gameRulesItems, which flattens every game's rules into RulesItem cards. Going back is only a
 * callback from the caller, so the navigation owner decides what leaving the screen does.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.domain.model.game_rule.GameDataRules
import com.cyrivan.ff111.domain.model.game_rule.Rules
import com.cyrivan.ff111.presentation.viewmodel.GameRulesVM
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.BetYellow
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.debugLog

@Composable
fun GameRulesScreen(onNavigateBack: () -> Unit) {
    // Read during composition so it can be handed to fetchGameRule inside the effect below.
    val context = LocalContext.current
    val gameRuleVm: GameRulesVM = hiltViewModel()
    // The flow is collected only while the lifecycle is at least STARTED, and reading .value makes
    // this composable recompose on every new response.
    val gameRuleState = gameRuleVm.gameRuleState.collectAsStateWithLifecycle().value

    // Both values are derived from gameRuleState by the effect below and use remember rather than
    // rememberSaveable.
    var isLoading by remember { mutableStateOf(false) }
    var gameData: List<GameDataRules>? by remember { mutableStateOf(null) }

    // The Unit key makes the fetch run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        gameRuleVm.fetchGameRule(context)
    }

    // Keyed on the response, so this block reruns for each new state object. EmptyState changes
    // nothing. Error stops the spinner but keeps the last gameData, so earlier rules stay visible.
    LaunchedEffect(gameRuleState) {
        when (gameRuleState) {
            is NetworkResponse.EmptyState -> Unit
            is NetworkResponse.Loading -> {
                isLoading = true
            }
            is NetworkResponse.Success -> {
                isLoading = false
                // Smart-cast to Success; a null outer or inner data sets gameData to null, which
                // gameRulesItems renders as no rule rows.
                gameData = gameRuleState.data?.data
            }
            is NetworkResponse.Error -> {
                isLoading = false
            }
        }
    }

    // Status bar inset is applied to the whole Scaffold, so the red top bar starts below the
    // system status bar.
    GameRules(
        modifier = Modifier.statusBarsPadding(),
        onNavigateBack = onNavigateBack,
        isLoading = isLoading,
        gameData = gameData
    )
}

@Composable
fun GameRules(
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit,
    isLoading: Boolean,
    gameData: List<GameDataRules>?
) {

    // The back callback is wrapped in a lambda for the top bar; a press only forwards to
    // onNavigateBack.
    Scaffold(modifier = modifier,
        topBar = {
            GameRulesTopBar { onNavigateBack() }
        }) { innerPadding ->

        debugLog("GameData", "$gameData")

        // innerPadding from the Scaffold keeps the first row from sliding under the top bar.
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
        ) {

            // The spinner and the rules are added independently, so both can show at once.
            gameRulesItems(gameData = gameData, isLoading)
        }
    }
}

@Composable
fun GameRulesTopBar(onNavigateBack: () -> Unit) {

    // Title and back icon are split into their own composables; the bar itself only sets BetRed as
    // container colour.
    TopAppBar(title = {
        gameRulesTitle()
    }, navigationIcon = {
        IconButton(onClick = onNavigateBack) {
            gameRulesBackIcon()
        }
    },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = BetRed
        )
    )
}

@Composable
fun RulesItem(r: Rules) {

    // Only the top-end and bottom-start corners are rounded, giving the card its slanted look;
    // elevation adds the shadow.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 16.dp, top = 16.dp, bottom = 6.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 20.dp,
            bottomEnd = 0.dp,
            bottomStart = 20.dp
        ),
        elevation = 7.dp
    ) {

        // The background is applied before padding, so the red-to-orange gradient covers the full
        // card and the 8dp padding only insets the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color.Red,
                            BetOrange
                        )
                    ),
                )
                .padding(8.dp)
        ) {

            Row(modifier = Modifier.padding(start = 10.dp, bottom = 8.dp), verticalAlignment = Alignment.Top) {
                // Accent bar with a fixed 120dp height; it does not follow the text height, so
                // long values can run past it or leave it taller than the text.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(120.dp)
                        .background(brush = Brush.verticalGradient(listOf(BetRed, BetYellow))),
                )

                Column() {
                    Row(verticalAlignment = Alignment.Top) {
                        // Each row puts a dimmed label at its natural width, then a value that
                        // fills the remaining width with end alignment, pushing the value to the
                        // right edge.
                        Text(
                            text = "Game Type- ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        Text(
                            text = r.gtyp_nm,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))


                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = "Reward- ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        Text(
                            text = r.reward,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(verticalAlignment = Alignment.Top) {

                        Text(
                            text = "Bid Amount - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        // Shown as a range, for example min 10 and max 500 give "10-500".
                        Text(
                            text = "${r.min}-${r.max}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = "Maximum Ghor- ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        Text(
                            text = r.max_ghor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                }
            }
        }
    }
}

/**
 * A spinner while loading, then the rules of every game in game order.
 */
fun LazyListScope.gameRulesItems(gameData: List<GameDataRules>?, isLoading: Boolean) {
    // During a reload that follows an earlier success, gameData is still set, so the spinner
    // appears above the old list rather than replacing it.
    if (isLoading) {
        item { CircularProgressIndicator() }
    }
    // A null list adds no rows, and a game with an empty rules list adds nothing. Items have no
    // key, so rows are identified by position.
    gameData?.forEach { game ->
        items(game.rules) { rule ->
            RulesItem(rule)
        }
    }
}

@Composable
fun gameRulesTitle() {
    // Fixed title text shown in the top bar.
    Text(text = "Game Rules")
}

@Composable
fun gameRulesBackIcon() {
    // Filled back arrow drawn inside the top bar's IconButton, which handles the click.
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
}
