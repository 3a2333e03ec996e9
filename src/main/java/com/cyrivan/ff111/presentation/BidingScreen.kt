package com.cyrivan.ff111.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.bottomSheetShape
import kotlinx.coroutines.launch

private const val TAB_SWITCH_ANIM_DURATION = 220

/**
 * The entry point for the top level Biding screen.
 */
@Composable fun BidingScreen(
  navController: NavHostController,
  userName: String,
  gameId: String,
  dayGameId: String,
  status: Boolean
) {
  val scaffoldState = rememberScaffoldState()
  // Status-bar padding keeps the tab bar from drawing under the system bar.
  Scaffold(
    modifier = Modifier.statusBarsPadding(),
    scaffoldState = scaffoldState
  ) { contentPadding ->
    MainContent(
      modifier = Modifier.padding(contentPadding),
      status = status,
      userName = userName,
      gameId = gameId,
      dayGameId = dayGameId,
      navigateBack = { navController.popBackStack() }
    )
  }
}

/**
 * Main content (bottom layer + tabs and contents) layout for the Biding screen.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun MainContent(
  modifier: Modifier = Modifier,
  status: Boolean,
  userName: String,
  gameId: String,
  dayGameId: String,
  navigateBack: () -> Unit
) {
  // a container composable to render all the tabs defined in `AllBidingTabs`
  val tabValues = AllBidingTabs.entries
  val coroutineScope = rememberCoroutineScope()
  // Cancelled when MainContent leaves composition, so a pending tab animation does not outlive the
  // screen.
  val pagerState = rememberPagerState(
    initialPage = AllBidingTabs.SINGLE.ordinal,
    pageCount = { tabValues.size })

  // Start with the back layer revealed.
  val state = rememberBackdropScaffoldState(
    initialValue = BackdropValue.Revealed)
  // The back layer reads `currentPage`, so its rules switch to whichever tab the pager settles on,
  // including after a swipe.
  BackdropScaffold(
    appBar = {
      BidTabBar(navigateBack, Modifier.wrapContentWidth().sizeIn(max = 500.dp),
        {
          // a mapping to the `Tabs` composable.
          Tabs(
            modifier = Modifier,
            tabList = tabValues,
            tabIndex = pagerState.currentPage,
            onSelection = { index ->
              coroutineScope.launch {
                // A newer tap starts another scroll that cancels one still running, so the pager
                // ends on the last tab chosen.
                pagerState.animateScrollToPage(index)
              }
            }, tabMod = Modifier.wrapContentWidth().sizeIn(max = 500.dp)
          )
        }
      )
    },
    backLayerContent = {
      GameRule(tabValues[pagerState.currentPage], gameId = gameId)
    },
    frontLayerContent = {
      HorizontalPager(
        state = pagerState,
        pageContent = { page ->
          BidingTabContent(
            tabValues[page], userName, dayGameId, status
          )
        }
      )
    },
    modifier = modifier,
    scaffoldState = state,
    backLayerBackgroundColor = FFYellow,
    frontLayerShape = bottomSheetShape,
    frontLayerScrimColor = Color.Unspecified,
  )
}
