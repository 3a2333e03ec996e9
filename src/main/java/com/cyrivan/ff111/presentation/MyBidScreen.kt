/*
 * Shows a user's bid history for each game type, one tab per GameTabs entry over a horizontal
 * pager. Settling on a page asks GameHistoryViewModel for that tab's history, and the view model's
 * NetworkResponse flow is copied into local state: a loading flag, a map from heading to history
 * list, and snackbar text for errors. Each handled Success or Error is followed by reset() on the
 * view model, so the local map keeps the list after that. The list draws each map key through
 * GameHeaderName, followed by one GameHistoryItem card per entry.
 */
package com.cyrivan.ff111.presentation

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.domain.model.game_history.GameHistoryData
import com.cyrivan.ff111.presentation.common.GameTabs
import com.cyrivan.ff111.presentation.common.GameTypeTabBar
import com.cyrivan.ff111.presentation.viewmodel.GameHistoryViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.BetYellow
import com.cyrivan.ff111.ui.theme.WhiteVariant
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.debugLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAB_SWITCH_ANIM_DURATION = 220

@Composable
fun MyBidScreen(
    gameHistoryViewModel: GameHistoryViewModel = hiltViewModel(), userId: String
) {

    val snackBarHostState = remember { SnackbarHostState() }
    // Holds the text of the last error shown, falling back to "Unknown Error" when the response
    // has no message.
    var snackBarErrorText by remember { mutableStateOf("") }
    val snackBarActionLabel = "Dismiss"

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Tab index, pager page and enum ordinal are the same number, so the page count follows the
    // number of GameTabs entries.
    val myBidScreenTabs = GameTabs.entries
    val pagerState = rememberPagerState(
        initialPage = GameTabs.SINGLE.ordinal, pageCount = { myBidScreenTabs.size })

    // Stops collecting while the lifecycle is below the started state, so results that arrive in
    // the background are only seen once the screen is visible again.
    val gameHistory = gameHistoryViewModel.gameHistory.collectAsStateWithLifecycle()

    // Drives the spinner in the pager body and is set only by the response handler below.
    val loading = remember { mutableStateOf(false) }

    // Keyed by the heading string drawn by GameHeaderName; being a state map, each change
    // recomposes the list.
    val gameHistoryData = remember {
        mutableStateMapOf<String, List<GameHistoryData>>()
    }

    LaunchedEffect(Unit) {
        gameHistoryData.clear()
    }

    // Tapping a tab and swiping both change currentPage, so this one effect handles every tab
    // switch.
    LaunchedEffect(
        key1 = pagerState.currentPage,
    ) {
        // A new page restarts this effect and cancels the old one during the delay. Paging quickly
        // from tab 1 to tab 3 therefore fetches only tab 3 once it has stayed current for 250 ms.
        delay(250L)
        // The tab is sent as its one-based position as a string, e.g. page 0 sends "1".
        gameHistoryViewModel.getGameHistory(
            context, userId, "${pagerState.currentPage + 1}"
        )
    }

    // Keyed on the response value, so each new state object runs this block once.
    LaunchedEffect(gameHistory.value) {
        when (gameHistory.value) {
            is NetworkResponse.EmptyState -> {}
            is NetworkResponse.Loading -> {
                // Only the flag changes here; the map keeps the previous list, but it is hidden
                // behind the spinner.
                loading.value = true
            }

            is NetworkResponse.Success -> {
                debugLog("MY_BID", "Success")
                loading.value = false
                // A Success is expected to carry non-null data. Its entries replace the map's, so
                // only the games of this tab's bids are listed.
                gameHistoryData.clear()
                for ((key, value) in gameHistory.value.data!!) {
                    gameHistoryData[key] = value
                }
                // Logs every entry now held in the map.
                gameHistoryData.forEach { key, value ->
                    debugLog("MY_BID", "$key -> $value")
                }
                // Called only after the data has been copied, so nothing is lost from the list
                // when the view-model state is reset.
                gameHistoryViewModel.reset()
            }

            is NetworkResponse.Error -> {
                loading.value = false
                // Logs the payload as well as the message, since an Error may still carry data.
                debugLog("MY_BID", "Error ${gameHistory.value.data}")
                debugLog("MY_BID", "Error ${gameHistory.value.message}")
                snackBarErrorText = gameHistory.value.message ?: "Unknown Error"
                // Suspends until the snackbar is dismissed or times out, so reset below runs only
                // after that. If a new response arrives first, this coroutine is cancelled before
                // reset.
                snackBarHostState.showSnackbar(snackBarErrorText, snackBarActionLabel)
                gameHistoryViewModel.reset()
            }
        }
    }

    // The tabs animate the pager on tap; the pager then reports the new currentPage, which
    // triggers the fetch above.
    Scaffold(topBar = {
        GameTypeTabBar(modifier = Modifier, tabContent = {
            myBidScreenTabs.forEachIndexed { index, tab ->
                Tab(
                    modifier = Modifier.weight(1f),
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    text = { Text(text = tab.name) }
                )
            }
        }
        )
    }, snackbarHost = { SnackbarHost(hostState = snackBarHostState) }, content = { paddingValues ->
        HorizontalPager(state = pagerState) { _ ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The pager ignores its page index, so every page draws the same loading flag and
                // map.
                if (loading.value) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Each map entry adds a header item, followed by one item per history
                        // entry; an empty list shows only its header.
                        gameHistoryData.forEach { (heading, historyList) ->
                            item { GameHeaderName(heading) }
                            items(historyList) { GameHistoryItem(it) }
                        }
                    }
                }
            }
        }
    })

}

/**
 * Draws a group heading with the first letter of the first word in BetOrange and, when there is a
 * second word, that word's first letter in BetYellow after a space. Both letters are bold at 28
 * sp, and each word's remaining letters use the h6 style. Splitting is on single spaces and only
 * the first two words are used, so "Alpha Beta Gamma" shows as "Alpha Beta". The heading must be
 * non-empty and the words used must not be empty (e.g. from a double space), since each one's
 * first character is indexed.
 */
@Composable
fun GameHeaderName(heading: String) {
    val gameName = heading.split(" ")
    val text = if (gameName.size > 1) {
        val part1 = buildAnnotatedString {
            withStyle(style = SpanStyle(color = BetOrange, fontSize = 28.sp, fontWeight = FontWeight.Bold)) {
                append(gameName[0][0])
            }
            append(gameName[0].substring(1))
        }
        val part2 = buildAnnotatedString {
            withStyle(style = SpanStyle(color = BetYellow, fontSize = 28.sp, fontWeight = FontWeight.Bold)) {
                append(" ${gameName[1][0]}")
            }
            append(gameName[1].substring(1))
        }
        // Joins the two styled strings, keeping each one's spans.
        part1.plus(part2)
    } else {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = BetOrange, fontSize = 28.sp, fontWeight = FontWeight.Bold)) {
                append(gameName[0][0])
            }
            append(gameName[0].substring(1))
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(WhiteVariant),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp),
            style = MaterialTheme.typography.h6,
        )
    }
}

/**
 * Draws one bid as an elevated card with rounded opposite corners. bazi_nm is the title, and a
 * red-to-orange bar runs beside five label/value rows: date, bid_ghor, bid_amm, win_amm and
 * win_nm. Each value fills the rest of its row and is right-aligned, so labels line up on the left
 * and values on the right.
 */
@Composable
fun GameHistoryItem(gameHistoryData: GameHistoryData) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 16.dp, end = 16.dp, bottom = 6.dp),
        shape = RoundedCornerShape(topEnd = 20.dp, bottomStart = 20.dp),
        elevation = 7.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = gameHistoryData.bazi_nm,
                modifier = Modifier.padding(start = 10.dp, bottom = 4.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            Row(
                modifier = Modifier.padding(start = 10.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bar has a fixed 145 dp height rather than following the rows, so it does not
                // grow or shrink with their text.
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(145.dp)
                        .background(Brush.verticalGradient(listOf(BetRed, BetOrange)))
                )
                Column {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Date - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        Text(
                            text = gameHistoryData.date,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Ghor - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        // bid_ghor, bid_amm and win_amm are shown through toString(), unformatted.
                        Text(
                            text = gameHistoryData.bid_ghor.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Bid Amount - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        Text(
                            text = gameHistoryData.bid_amm.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Win Amount - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        Text(
                            text = gameHistoryData.win_amm.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Result - ",
                            modifier = Modifier.padding(start = 8.dp),
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                        Text(
                            text = gameHistoryData.win_nm,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the full screen with an empty userId and the view model from hiltViewModel(), so the
 * first fetch runs with that empty id.
 */
@Composable
fun MyBidPrev() {
    MyBidScreen(userId = "")
}
