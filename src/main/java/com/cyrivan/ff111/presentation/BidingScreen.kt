/*
 * Builds the bidding screen as a Material backdrop: the app bar holds a back button and a tab row,
 * the back layer shows the rule of the selected game, and the front layer is a pager with one bid
 * form per tab. The selected tab exists only in pagerState. The tab row, the rule panel and the
 * pager all read pagerState.currentPage, and a tab click animates the pager, so the three stay in
 * step. The SINGLE, PATTI, JODI and CP tabs map to game types "1" to "4", used both to fetch a
 * rule and to place a bid. Rule panels and bid forms get their view models from hiltViewModel(),
 * so within one ViewModelStoreOwner they share one BidViewModel and its response flows.
 */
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
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.cyrivan.ff111.presentation.bid.GhorState
import com.cyrivan.ff111.presentation.common.MyTextFieldState
import com.cyrivan.ff111.presentation.common.MyTextField
import com.cyrivan.ff111.presentation.viewmodel.AllBids
import com.cyrivan.ff111.presentation.viewmodel.AuthViewModel
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.BottomSheetShape
import kotlinx.coroutines.launch
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.ui.Alignment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.R
import com.cyrivan.ff111.domain.model.game_rule.GameRuleData
import com.cyrivan.ff111.presentation.viewmodel.BidViewModel
import com.cyrivan.ff111.ui.theme.ListColor
import com.cyrivan.ff111.ui.theme.ListOne
import com.cyrivan.ff111.ui.theme.Yellow
import com.cyrivan.ff111.util.NetworkResponse
import androidx.compose.runtime.MutableState
import com.cyrivan.ff111.ui.theme.Easy
import com.cyrivan.ff111.ui.theme.Made
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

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
  // Only this scaffold's own state is kept here. Bid answers are shown through the
  // SnackbarHostState that BidingTabContent creates, not through this scaffold's host.
  val scaffoldState = rememberScaffoldState()
  // statusBarsPadding keeps the screen below the status bar, and the Scaffold's contentPadding is
  // applied to MainContent. The back action pops this screen off navController's back stack.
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
  // A scope tied to this composition, needed because animateScrollToPage suspends and a click
  // callback is not a coroutine.
  val coroutineScope = rememberCoroutineScope()
  // Page index and enum ordinal are used interchangeably: page i shows tabValues[i] and a tab
  // click scrolls to tab.ordinal. So the tab order is the declaration order of AllBidingTabs, and
  // the screen opens on SINGLE.
  val pagerState = rememberPagerState(
    initialPage = AllBidingTabs.SINGLE.ordinal,
    pageCount = { tabValues.size })

  // Start with the back layer revealed.
  val state = rememberBackdropScaffoldState(
    initialValue = BackdropValue.Revealed)
  // The app bar holds the tab row, the back layer shows the rule of the current page and the front
  // layer holds the pager. With Color.Unspecified as frontLayerScrimColor, no scrim is drawn over
  // the front layer while the back layer is revealed, so the forms stay usable.
  BackdropScaffold(
    appBar = {
      BidTabBar(navigateBack, Modifier.wrapContentWidth().sizeIn(maxWidth = 500.dp),
        {
          // a mapping to the `BidingTabs` composable.
          BidingTabs(
            modifier = Modifier.wrapContentWidth().sizeIn(maxWidth = 500.dp),
            titles = tabValues.map { it.name },
            tabSelected = tabValues[pagerState.currentPage],
            onTabSelected = { tab ->
              coroutineScope.launch {
                // A click only starts the scroll. tabSelected and the back layer read
                // pagerState.currentPage, which changes as the pager moves, so the highlight also
                // follows a swipe.
                pagerState.animateScrollToPage(tab.ordinal)
              }
            }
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
    frontLayerShape = BottomSheetShape,
    frontLayerScrimColor = Color.Unspecified,
  )
}

// The BidingTabs composable: a tab row whose tabs are built from a list of titles,
// with a yellow indicator drawn around the selected tab.

@Composable
fun BidingTabs(
    modifier: Modifier = Modifier,
    titles: List<String>,
    tabSelected: AllBidingTabs,
    onTabSelected: (AllBidingTabs) -> Unit,
) {

    // selectedTabIndex and the indicator both use tabSelected.ordinal, so tabPositions must have
    // an entry at that index. tabIndicatorOffset places the indicator over the selected tab's
    // bounds, where it draws a 2 dp border with 16 dp rounded corners, inset 8 dp on each side.
    // divider = {} removes the default divider line.
    TabRow(selectedTabIndex = tabSelected.ordinal,
           modifier = modifier,
           backgroundColor = FFYellow,
           contentColor = Color.White,
           indicator = { tabPositions: List<TabPosition> ->
                Box(modifier = Modifier
                    .tabIndicatorOffset(tabPositions[tabSelected.ordinal])
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
                    .border(
                        BorderStroke(2.dp, FFYellowVariant),
                        RoundedCornerShape(16.dp),
                    ))
           },
           divider = {})
    {
        // Titles are matched to tabs by position: index i sends AllBidingTabs.entries[i]. Titles
        // must therefore list the tabs in enum order and never outnumber entries. MainContent
        // meets this by mapping entries to their names.
        titles.forEachIndexed { index, title ->

            //To avoid unnecessary recompositions, we use ‘remember’ with a key
            val onClick = remember(onTabSelected, index) {
                { onTabSelected(AllBidingTabs.entries[index]) }
            }

            Tab(selected = index == tabSelected.ordinal,
                onClick = onClick,
                modifier = Modifier.padding(vertical = 4.dp)) {
                // MainContent passes enum names, so tabs read as written in the enum, for example
                // SINGLE.
                Text(text = title)
            }
        }
    }

}

// Tab bar with a back button; the remaining space is handed to the children.
@Composable
fun BidTabBar(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    children: @Composable (modifier: Modifier) -> Unit
) {
    // The outer Row applies the caller's size limits. The inner Row does the layout, because the
    // weight and align used below are RowScope modifiers of that inner Row.
    Row(modifier= modifier) {

        Row(modifier = Modifier.padding( 8.dp)) {

            // Tapping calls navigateBack, which BidingScreen wires to popBackStack.
            IconButton(onClick = { navigateBack() }, modifier = Modifier.size(20.dp)) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // This modifier gives the child the width left after the 8 dp padding, the 20 dp
            // button and the 8 dp spacer, and centers it vertically. A child gets this only if it
            // applies the modifier it receives.
            children(Modifier
                .weight(1f)
                .align(Alignment.CenterVertically))

        }
    }
}


// Shows the rules of the game for the selected tab.
@Composable
fun GameRule(tabSelected : AllBidingTabs, gameId : String){
    // AnimatedContent keeps the outgoing panel composed while it fades out and the new one fades
    // in. The new panel enters composition fresh, so its LaunchedEffect(Unit) fetches its rule
    // again each time its tab becomes current.
    AnimatedContent(
        modifier = Modifier.fillMaxWidth().padding(25.dp),
        targetState = tabSelected,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) { tabSelectedState ->
        when(tabSelectedState){
            // Each panel passes its game type to getBidRules: "1" Single, "2" Patti, "3" Jodi and
            // "4" CP. These are the same strings BidingTabContent uses when placing bids.
            AllBidingTabs.SINGLE -> { SingleGameRule(gameId = gameId) }
            AllBidingTabs.PATTI -> { PattiGameRule(gameId = gameId) }
            AllBidingTabs.JODI -> { JodiGameRule(gameId = gameId) }
            AllBidingTabs.CP -> { CPGameRule(gameId = gameId) }
            else -> {}
        }
    }
}

// Loads the rule of the given game and shows its minimum amount, maximum amount and reward.
@Composable
fun SingleGameRule(
    bidViewModel: BidViewModel = hiltViewModel(),
    gameId: String,
) {

    val context = LocalContext.current;

    // The rule response comes from the BidViewModel shared with the other panels. While two panels
    // are composed during a fade, both see whichever rule response was emitted last.
    val bidRuleResponse = bidViewModel.bidRuleResponse.collectAsStateWithLifecycle();

    var loading by remember {
        mutableStateOf(false);
    }

    // Holds the rule being shown. It stays null until a Success arrives, and the cards below
    // render only when it is non-null, so until then the panel shows just its title.
    var gameRuleData by remember { mutableStateOf<GameRuleData?>(null) };
    // Keyed on Unit, so the request runs once when the panel enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        bidViewModel.getBidRules(
            context,
            gameId,
            "1",
        )

    }

    // Re-runs for every new response value. EmptyState changes nothing, Error keeps the last rule
    // shown, and Success replaces it with the first rule in the list. A null or empty list yields
    // null through firstOrNull, which hides the cards.
    LaunchedEffect(bidRuleResponse.value) {
        when (bidRuleResponse.value) {
            is NetworkResponse.EmptyState -> {
            }

            is NetworkResponse.Error -> {
                loading = false;
            }

            is NetworkResponse.Loading -> {
                loading = true;
            }

            is NetworkResponse.Success -> {
                loading = false;
                gameRuleData = bidRuleResponse.value.data?.firstOrNull();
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
        // gameRuleData!! is used below because a delegated var cannot be smart-cast, even inside
        // this null check.
        if (gameRuleData != null) {
            // Each card shows an icon, a label and a value. The two weighted texts split equally
            // the width left after the 16 dp icon and 6 dp spacer; the label sits at the start and
            // the value is end-aligned. clip comes before background, so the left-to-right
            // gradient is drawn inside the rounded 8 dp corners.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = Brush.horizontalGradient(colors = listOf(Yellow, FFYellowVariant)))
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

                Text(
                    "Minimum amount  ",
                    modifier = Modifier.weight(1F),
                )
                Text(
                    gameRuleData!!.min,
                    modifier = Modifier.weight(1F),
                    textAlign = TextAlign.End,
                )

            }

            Spacer(modifier = Modifier.height(12.dp));

            // Same layout as the minimum card, showing the maximum over the ListColor-to-ListOne
            // gradient.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = Brush.horizontalGradient(colors = listOf(ListColor, ListOne)))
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
                    gameRuleData!!.max,
                    modifier = Modifier.weight(1F),
                    textAlign = TextAlign.End
                )
            }


            Spacer(modifier = Modifier.height(12.dp));


            // Same layout again for the reward, with the limitation icon.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = Brush.horizontalGradient(colors = listOf(ListColor, ListOne)))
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
                    gameRuleData!!.reward,
                    modifier = Modifier.weight(1F),
                    textAlign = TextAlign.End
                )


            }
        }

    }
}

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

    // Runs once per entry into composition, with "2" as the game type.
    LaunchedEffect(Unit) {
        bidViewModel.getBidRules(context, gameId,"2")
    }
    // Success takes the element at index 0 whenever data is non-null. EmptyState and Error keep
    // the rule already shown.
    LaunchedEffect(key1 = bidRuleResponse.value) {
        when (bidRuleResponse.value) {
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
        // The cards show only once a rule is loaded. gameRuleData!! is still needed inside,
        // because the delegated var cannot be smart-cast.
        gameRuleData?.let {
            // RoundedCornerShape(0.dp, 12.dp, 0.dp, 12.dp) rounds only the top-end and
            // bottom-start corners; the other two stay square.
            Row(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(0.dp, 12.dp, 0.dp, 12.dp))
                        .background(
                            brush =
                                Brush.horizontalGradient(
                                    listOf(ListColor, ListOne),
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
                Text(
                    "Minimum amount  ",
                    modifier = Modifier.weight(1f),
                )
                Text(
                    gameRuleData!!.min,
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
                                    listOf(
                                        Yellow,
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
                                    listOf(ListColor, ListOne),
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

// Game rule card of the bidding screen: loads the rule for a game and shows
// its minimum, maximum and reward.
@Composable
fun JodiGameRule(
    gameId: String,
    bidViewModel : BidViewModel = hiltViewModel()
){
    val context = LocalContext.current
    var gameRuleData by remember { mutableStateOf<GameRuleData?>(null) }
    // Read through by, so bidRuleResponse here is the NetworkResponse value itself and the when
    // below matches on it directly.
    val bidRuleResponse by bidViewModel.bidRuleResponse.collectAsStateWithLifecycle()
    var loading by remember{mutableStateOf(false)}

    // Runs once per entry into composition, with "3" as the game type.
    LaunchedEffect(Unit) {
        bidViewModel.getBidRules(context,gameId,"3")
    }

    // Keyed on the response value itself. Success takes data's element at index 0, while
    // EmptyState and Error leave the shown rule as it was.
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
        // gameRuleData!! is needed in this block because a delegated var cannot be smart-cast.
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

                Text(
                    text = "Minimum amount  ",
                    modifier = Modifier.weight(1f)
                )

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

            // In this panel the reward card carries the yellow gradient, and the minimum and
            // maximum cards use ListColor to ListOne.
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

// Loads the rules of the given game and shows its minimum amount, maximum amount and reward.
@Composable
fun CPGameRule(
    gameId: String,
    bidViewModel: BidViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val bidRuleResponse = bidViewModel.bidRuleResponse.collectAsStateWithLifecycle()

    // These are held as MutableState objects rather than delegated vars, so they are read and
    // written through .value.
    val loading = remember { mutableStateOf(false) }

    val gameRuleData: MutableState<GameRuleData?> = remember { mutableStateOf(null) }
    // Runs once per entry into composition, with "4" as the game type.
    LaunchedEffect(key1 = Unit) {
        bidViewModel.getBidRules(context, gameId, "4")
    }

    // Same handling as the other panels: Error and EmptyState leave the shown rule as it is.
    // Success takes firstOrNull, so a null or empty list hides the cards.
    LaunchedEffect(key1 = bidRuleResponse.value) {
        when (bidRuleResponse.value) {
            is NetworkResponse.Error -> {
                loading.value = false
            }

            is NetworkResponse.Loading -> {
                loading.value = true
            }

            is NetworkResponse.EmptyState -> {}
            is NetworkResponse.Success -> {
                loading.value = false
                gameRuleData.value = bidRuleResponse.value.data?.firstOrNull()
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text("Game Rule", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        // gameRuleData.value!! is needed below because State.value is a property with a getter,
        // and this check cannot smart-cast it.
        if (gameRuleData.value != null) {
            // RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp) rounds two opposite corners
            // and leaves the other two square.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp))
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(Yellow, FFYellowVariant)
                        )
                    ).padding(16.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.rupee),
                    contentDescription = "limit",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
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
                            colors = listOf(ListColor, ListOne)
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
            // The reward card uses its own Easy-to-Made gradient, unlike the two cards above.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp))
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(Easy, Made)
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

/**
 * Preview with a fresh nav controller, empty user and game ids, and status false. Each tab
 * therefore shows the closed-session message instead of the bid button.
 */
@Composable
@Preview(showSystemUi = false)
fun BidingScreenPrev() {
    BidingScreen(
        rememberNavController(),
        "",
        "",
        "",
        status = false
    )
}

/**
 * The bid form of the selected tab, for the session dayGameId. A bid goes out with the game type
 * of its tab ("1" Single, "2" Patti, "3" Jodi, "4" CP); the server's answer shows in the snackbar
 * and the balance shown follows the stored one.
 */
@Composable
fun BidingTabContent(tab: AllBidingTabs, userName: String, dayGameId: String, status: Boolean) {
    val context = LocalContext.current
    // hiltViewModel() without a key returns the instance held by the current ViewModelStoreOwner.
    // Every pager page, and the rule panels, therefore use the same BidViewModel and see the same
    // bidResponse.
    val bidViewModel: BidViewModel = hiltViewModel()
    val authViewModel: AuthViewModel = hiltViewModel()
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Stays empty until readUserBalance calls back, and a null balance also becomes empty. In that
    // case the form reads "Balance: " with no number.
    var balance by remember { mutableStateOf("") }
    val bidState by bidViewModel.bidResponse.collectAsStateWithLifecycle()

    // Keyed on Unit, so the balance is read once each time this page enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        authViewModel.readUserBalance { balance = it?.toString() ?: "" }
    }
    // The answer is shown once: the state is reset so another tab does not show it again.
    LaunchedEffect(bidState) {
        // Only Success and Error produce a message; any other state returns from the effect and
        // shows nothing. On Success the text is the response's data, on Error its message, and a
        // null text shows as "Unknown error".
        val message = when (val state = bidState) {
            is NetworkResponse.Success -> state.data
            is NetworkResponse.Error -> state.message
            else -> return@LaunchedEffect
        }
        // showSnackbar suspends until the snackbar is gone, so it runs in the composition scope
        // and reset() is called at once. If reset() changes bidState, this effect restarts and
        // cancels its own coroutine; a snackbar launched inside it would be cancelled too. Because
        // an action label is passed, Material 3 defaults the duration to Indefinite, so the
        // snackbar stays until dismissed. A second message waits in the host's queue until then.
        scope.launch { snackBarHostState.showSnackbar(message ?: "Unknown error", "Dismiss") }
        bidViewModel.reset()
    }

    // status true means the session is open and gives an empty isClose. BidForm treats any
    // non-empty text as closed and shows that text in place of the button.
    val isClose = if (status) "" else "Bidding is closed for this session"
    // place(gameType) builds a tab's onBid callback. For example, place("2") returns a function
    // that sends its AllBids value as a one-element list with game type "2", this user's name and
    // dayGameId.
    val place = { gameType: String ->
        { bid: AllBids -> bidViewModel.bid(context, userName, dayGameId, gameType, listOf(bid)) }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        when (tab) {
            AllBidingTabs.SINGLE -> Single(isClose, balance, place("1"))
            AllBidingTabs.PATTI -> Patti(isClose, balance, place("2"))
            AllBidingTabs.JODI -> Jodi(isClose, balance, place("3"))
            AllBidingTabs.CP -> Cp(isClose, balance, place("4"))
        }
        // Drawn after the form in the Box, so the snackbar overlays it at the bottom center. The
        // callback dismisses whatever snackbar is current, which ends the pending showSnackbar
        // call and lets a queued message show.
        ErrorSnackBar(snackBarHostState, Modifier.align(Alignment.BottomCenter)) {
            snackBarHostState.currentSnackbarData?.dismiss()
        }
    }
}

@Composable
fun Single(isClose: String, balance: String, onBid: (AllBids) -> Unit = {}) {
    // GhorState goes to BidForm as the number field's MyTextFieldState, and ghor.isValid governs
    // the button. toInt runs only from the button's click, which BidForm enables only while that
    // state is valid and an amount is entered.
    val ghor = remember { GhorState() }
    BidForm("Ghor (0-9)", ghor, isClose, balance) { amount ->
        onBid(AllBids.SingleBids(ghor.text.toInt(), amount))
    }
}

@Composable
fun Patti(isClose: String, balance: String, onBid: (AllBids) -> Unit = {}) {
    // remember keeps the typed text across recompositions of this page. The button is enabled only
    // after the validator accepts exactly 3 digits, so toInt sees digits only; leading zeros are
    // dropped, for example "045" is sent as 45.
    val patti = remember { digitsState(3..3, "Patti must be 3 digits") }
    BidForm("Patti (3 digits)", patti, isClose, balance) { amount ->
        onBid(AllBids.Patti(patti.text.toInt(), amount))
    }
}

@Composable
fun Jodi(isClose: String, balance: String, onBid: (AllBids) -> Unit = {}) {
    // Exactly 2 digits: "7" and "7a" fail, while "07" passes and goes on as the Int 7.
    val jodi = remember { digitsState(2..2, "Jodi must be 2 digits") }
    BidForm("Jodi (2 digits)", jodi, isClose, balance) { amount ->
        onBid(AllBids.Jodi(jodi.text.toInt(), amount))
    }
}

/**
 * A CP number of four or five digits; BidViewModel expands it into its ten pattis.
 */
@Composable
fun Cp(isClose: String, balance: String, onBid: (AllBids) -> Unit = {}) {
    // 4 or 5 digits, so the largest accepted value is 99999, which fits in an Int, and toInt
    // cannot overflow.
    val cp = remember { digitsState(4..5, "CP must be 4 or 5 digits") }
    BidForm("CP (4 or 5 digits)", cp, isClose, balance) { amount ->
        onBid(AllBids.CP(cp.text.toInt(), amount))
    }
}

/**
 * Builds a field state from a predicate and an error function. Text is accepted only if its length
 * is in the range and every char is a digit: with 4..5, "1234" passes while "123" and "12a4" fail,
 * and "" fails any range that starts above 0. The error lambda ignores its input and returns the
 * fixed message.
 */
private fun digitsState(length: IntRange, error: String) =
    MyTextFieldState({ it.length in length && it.all(Char::isDigit) }, { error })

/**
 * A number and an amount. The bid button shows only while the session is open (isClose empty) and
 * is enabled once the number is valid and an amount is entered.
 */
@Composable
private fun BidForm(
    numberLabel: String,
    number: MyTextFieldState,
    isClose: String,
    balance: String,
    onBid: (amount: String) -> Unit
) {
    // The amount field uses MyTextFieldState's defaults and is remembered per form. Apart from
    // being non-empty, its text is not checked here.
    val amount = remember { MyTextFieldState() }
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = "Balance: $balance", fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        MyTextField(
            textFieldState = number,
            placeHolder = numberLabel,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        )
        // A non-null getError() result is shown in red under the number field; null shows nothing.
        number.getError()?.let { Text(text = it, color = BetRed) }
        Spacer(modifier = Modifier.height(12.dp))
        MyTextField(textFieldState = amount, placeHolder = "Amount", keyboardType = KeyboardType.Number)
        Spacer(modifier = Modifier.height(24.dp))
        // In a closed session the reason replaces the button, so no bid can be sent. In an open
        // session the button needs a valid number and any non-empty amount, and the amount goes to
        // onBid as raw text, for example "50".
        if (isClose.isNotEmpty()) {
            Text(text = isClose, color = BetRed)
        } else {
            CustomButton(text = "Place Bid", enabled = number.isValid && amount.text.isNotEmpty()) {
                onBid(amount.text)
            }
        }
    }
}
