/*
 * Shows game results in a pager of result-type tabs under a back button, with data from
 * GameResultViewModel. GameResultScreen asks the view model for the results of gid, then copies
 * each NetworkResponse into local loading and resultList state, which picks between a spinner, the
 * result list and an error snackbar. The tab row built by gameTabsContent reads and drives the
 * same PagerState as the HorizontalPager in gameResultContent, so the selected tab and the shown
 * page stay in step. Every page draws the same resultList, and the page index only decides which
 * fields each result cell shows.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cyrivan.ff111.domain.model.game_result.Result
import com.cyrivan.ff111.domain.model.game_result.ResultData
import com.cyrivan.ff111.presentation.common.EmptyItem
import com.cyrivan.ff111.presentation.viewmodel.GameResultViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import com.cyrivan.ff111.ui.theme.ListColor
import com.cyrivan.ff111.util.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Creates the pager, snackbar host and fetch state for one game id, then hands them to the child
 * composables, so the tab bar and the pager work from one PagerState.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GameResultScreen(navController: NavHostController, gid: String) {
    val snackBarHostState = remember { SnackbarHostState() }
    // Set only in the Error branch below, where it holds the message shown in the snackbar.
    var errorMessage by remember { mutableStateOf("") }
    val snackBarLabel = "Dismiss"
    val coroutineScope = rememberCoroutineScope()

    val tabs = GameResultTabs.entries
    // Opens on SinglePatti's page, and the pageCount lambda returns the number of enum entries,
    // giving one page per tab.
    val pagerState = rememberPagerState(
        initialPage = GameResultTabs.SinglePatti.ordinal,
        pageCount = {
            tabs.size
        }
    )

    val gameResultViewModel = hiltViewModel<GameResultViewModel>()
    val context = LocalContext.current
    val response = gameResultViewModel.gameResult.collectAsStateWithLifecycle()

    var loading by remember {  mutableStateOf(false) }
    var resultList by remember {  mutableStateOf<List<ResultData>?>(null) }

    // Keyed on Unit, so the fetch runs once when the screen enters composition. It sends the
    // current page's ordinal plus one as text, so ordinal 0 sends "1". A later tab change does not
    // start another fetch here.
    LaunchedEffect(key1 = Unit ) {
        gameResultViewModel.getGameResult(context, gid, (pagerState.currentPage + 1).toString() )
    }

    // Restarts on each new response value, which cancels any showSnackbar call still suspended for
    // an earlier error.
    LaunchedEffect(key1 = response.value) {
        when(response.value) {
            is NetworkResponse.EmptyState -> {}
            is NetworkResponse.Loading -> {
                loading = true
            }
            is NetworkResponse.Success -> {
                loading = false
                resultList = response.value.data
            }
            is NetworkResponse.Error -> {
                // resultList is not cleared here, so earlier results stay on screen behind the
                // snackbar.
                loading = false
                // A null message falls back to a fixed text.
                errorMessage = response.value.message ?: "Unknown Error"
                // Suspends this effect until the snackbar is dismissed or times out.
                snackBarHostState.showSnackbar(
                    errorMessage,
                    snackBarLabel
                )
            }
        }
    }

    Scaffold(
       modifier = Modifier.statusBarsPadding(),
       topBar = {
           GameTypeTabBarForResult(
               navigateBack = { navigateBackAction(navController = navController) },
               children = gameTabsContent(
                   tabs, pagerState, coroutineScope
               )
           )
       },
        content = { contentPadding ->
            Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The list and the spinner follow opposite values of loading, so one fades out as
                // the other appears. The list fades over 200 ms with linear easing.
                AnimatedVisibility(
                    visible = !loading,
                    enter = fadeIn(
                        animationSpec = tween(200, easing = LinearEasing)
                    ),
                    exit = fadeOut(
                        animationSpec = tween(200, easing = LinearEasing)
                    )
                ) {
                    gameResultContent(pagerState, resultList)
                }
                AnimatedVisibility(
                    visible = loading,
                    content = { CircularProgressIndicator() }
                )
                // Uses the same host state that the error branch posts to. Dismissing the current
                // snackbar lets the suspended showSnackbar call return.
                ErrorSnackBar(
                    snackBarHostState = snackBarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onDismiss = { snackBarHostState.currentSnackbarData?.dismiss() }
                )
            }
        }
    )
}

/**
 * Highlights the tab at selectedTab's ordinal. A click maps its index back through
 * GameResultTabs.entries, so titles must be in entry order.
 */
@Composable
fun GameTabForResult(
    modifier: Modifier = Modifier,
    titles: List<String>,
    selectedTab: GameResultTabs,
    onTabSelected: (GameResultTabs) -> Unit,
) {
    // The indicator is a rounded border box placed over the selected tab's position, and the
    // divider is empty, so no line is drawn under the row.
    TabRow(
        modifier = modifier.height(50.dp),
        selectedTabIndex = selectedTab.ordinal,
        backgroundColor = FFYellow,
        indicator = { tabPositions ->
            Box(
                Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab.ordinal])
                    .fillMaxSize()
                    .padding(horizontal = 8.dp, vertical = 6.dp)
                    .border(
                        BorderStroke(2.dp, FFYellowVariant),
                        RoundedCornerShape(12.dp)
                    )
            )
        },
        divider = { }
    ) {
        titles.forEachIndexed { index, title ->
            Tab(
                modifier = Modifier.padding(vertical = 8.dp),
                selected = index == selectedTab.ordinal,
                onClick = { onTabSelected(GameResultTabs.entries[index]) },
                content = {
                    Text(
                        title,
                        color = FFYellowVariant,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            )
        }
    }
}

/**
 * Places a back button at the start and gives the rest of the width to children.
 */
@Composable
fun GameTypeTabBarForResult(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    children: @Composable (Modifier) -> Unit
) {
    Row(modifier = modifier) {
        Row(
            modifier = Modifier
                .background(FFYellow)
                .padding(start = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button is shrunk to 20 dp, which keeps the bar close to the tab row's height.
            IconButton(
                onClick = { navigateBack() },
                modifier = Modifier.size(20.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        tint = Color.Black,
                        contentDescription = "Back",
                    )
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight and align exist only inside RowScope, so this Row builds the modifier and
            // passes it to children. This makes the tab row fill the width left after the button
            // and spacer.
            children(
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
            )
        }
    }
}

/**
 * Draws one rounded card per date. It gets the whole list plus an index, shows that entry's date,
 * and passes currentPage to every result cell to choose what the cell displays.
 */
@Composable
fun GameResultItem(resultList: List<ResultData>, index: Int, currentPage: Int) {
    // Clipping before the inner background rounds the card's colored corners.
    Box(
        Modifier
            .clip(RoundedCornerShape(20.dp))
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ListColor)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = resultList[index].date,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(
                modifier = Modifier
                    .height(18.dp)
            )
            val gameResultList = resultList[index].result

            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // An empty result list gives a card with only the date, as the preview below
                // shows.
                items(gameResultList.size) { row ->
                    GameItem(gameResultList[row], currentPage)
                }
            }


        }
    }
}

/**
 * Draws a fixed 30 by 35 dp orange cell for one result. What it shows depends on the pager page.
 */
@Composable
fun GameItem(
    result: Result,
    page: Int
) {
    Surface(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(8.dp),
        color = BetOrange
    ) {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .width(30.dp)
                .height(35.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Page 0 stacks rslt_sing above rslt_patti. Page 1 or any higher index shows rslt_jodi
            // alone, so swiping away from the first page switches every cell to jodi.
            if(page == 0) {
                Text(
                    text = result.rslt_sing,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption
                )

                Text(
                    text = result.rslt_patti,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption
                )
            }
            else {
                Text(
                    text = result.rslt_jodi,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

@Preview
@Composable
fun GameItemPrev() {
   // Previews one dated card that has no results.
   GameResultItem(listOf(ResultData("12-Mar-2024", emptyList())), 0, 0)
}

@Preview
@Composable
fun GameResult() {
    // Previews the whole screen with a blank gid and a fresh NavController.
    GameResultScreen(navController = rememberNavController(), gid = "")
}

private const val TAB_SWITCH_ANIM_DURATION = 220

/**
 * Removes the current destination from the back stack, which returns to the screen that opened
 * this one.
 */
private fun navigateBackAction(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * The tab row of the result types; a tap scrolls the pager to that tab's page.
 */
private fun gameTabsContent(
    tabs: List<GameResultTabs>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope
): @Composable (Modifier) -> Unit = { modifier ->
    GameTabForResult(
        modifier = modifier,
        titles = tabs.map { it.name },
        selectedTab = tabs[pagerState.currentPage],
        onTabSelected = { tab -> coroutineScope.launch { pagerState.animateScrollToPage(tab.ordinal) } }
    )
}

/**
 * One page per result type, each listing the results by date.
 */
@Composable
private fun gameResultContent(pagerState: PagerState, resultList: List<ResultData>?) {
    // Each page gets the same resultList, and only the page index passed down changes which fields
    // GameItem shows.
    HorizontalPager(state = pagerState) { page ->
        if (resultList.isNullOrEmpty()) {
            // Shown both before the first Success, while resultList is still null, and when the
            // list is empty.
            EmptyItem(text = "Nothing to show !")
        } else {
            // Each date gets one card followed by an 8 dp spacer, and the column is padded 16 dp
            // inside the page.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                items(resultList.size) { index ->
                    GameResultItem(resultList, index, page)
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
