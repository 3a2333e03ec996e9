/*
 * Shows the bazi entries of one game with pull-to-refresh, a loading overlay and an error
 * snackbar, and opens the bid screen for a chosen entry. GameDetailsScreen asks
 * GameDetailsViewModel for data once, collects its gameDetails flow, and turns each Loading,
 * Success or Error value into local state: a loading flag, a screen-owned copy of the entries, and
 * snackbar text. GameDetailsContent draws that copy as a sticky GameHeader followed by one
 * GameItem card per entry. A card's Start Bid button is enabled only while isBiddingOpen finds the
 * current time strictly between the entry's start and end. The ViewModel's refresh flag is set
 * back to false on both Success and Error, so the pull indicator stops after either outcome.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.cyrivan.ff111.domain.model.game_details.BaziInfo
import com.cyrivan.ff111.navigation.NavScreens
import com.cyrivan.ff111.presentation.common.EmptyItem
import com.cyrivan.ff111.presentation.viewmodel.GameDetailsViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.BetYellow
import com.cyrivan.ff111.ui.theme.BrightGreen
import com.cyrivan.ff111.ui.theme.Chartreuse
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.Grape
import com.cyrivan.ff111.ui.theme.ListOne
import com.cyrivan.ff111.ui.theme.ListTwo
import com.cyrivan.ff111.ui.theme.WhiteVariant
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.convertTime
import com.cyrivan.ff111.util.convertTimeToAMPMFormat

import java.util.Calendar

/**
 * Owns the screen state in remember blocks: snackbar host and text, the loading flag and the entry
 * list; ExperimentalMaterialApi is needed for the pullRefresh APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GameDetailsScreen(navController: NavHostController, userName: String, gameId: String, gameName: String) {
    val snackBarHostState = remember { SnackbarHostState() }
    var snackBarErrorText by remember { mutableStateOf("") }
    val snackBarActionLabel = "Dismiss"

    // The list is cleared and refilled on every Success; since it is held by remember rather than
    // rememberSaveable, it is lost on a configuration change until the ViewModel emits again.
    val baziList = remember { mutableStateListOf<BaziInfo>() }
    var loading by remember { mutableStateOf(false) }

    val gameDetailsViewModel: GameDetailsViewModel = hiltViewModel()
    val context = LocalContext.current

    val gameDetails by gameDetailsViewModel.gameDetails.collectAsStateWithLifecycle()
    // Read through .value while composing, so the pull indicator follows whatever the ViewModel
    // currently holds in this flag.
    val isRefreshing = gameDetailsViewModel.isRefreshing.value

    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { gameDetailsViewModel.refresh(context, userName, gameId) })

    // Keyed on Unit, so the first fetch runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        gameDetailsViewModel.getGameDetails(context, userName, gameId)
    }
    // Keyed on the response itself, so every new emission restarts this block; a snackbar still
    // being shown is cancelled when the next value arrives, because restarting cancels the old
    // coroutine.
    LaunchedEffect(gameDetails) {
        when (gameDetails) {
            is NetworkResponse.Error -> {
                loading = false
                gameDetailsViewModel.setRefreshState(false)
                // A null message falls back to a fixed text so the snackbar never shows empty.
                snackBarErrorText = gameDetails.message ?: "Unknown error"
                // showSnackbar suspends until the snackbar is dismissed or times out, keeping this
                // effect active meanwhile.
                snackBarHostState.showSnackbar(
                    snackBarErrorText,
                    snackBarActionLabel
                )
            }
            is NetworkResponse.Loading -> {
                loading = true
            }
            is NetworkResponse.Success -> {
                loading = false
                // Clearing first means a Success with null data leaves the list empty, which makes
                // GameDetailsContent show its empty message.
                baziList.clear()
                gameDetails.data?.forEach { baziInfo ->
                    baziList.add(baziInfo)
                }
                // Without this reset the pull indicator would keep spinning after a refresh that
                // succeeded.
                gameDetailsViewModel.setRefreshState(false)
            }
            else -> {}
        }
    }

    // Closes the snackbar on screen, if any; when none is showing the safe call makes this do
    // nothing.
    fun dismissErrorSnackBar() {
        snackBarHostState.currentSnackbarData?.dismiss()
    }

    Scaffold(topBar = {
        TopBar(onBackPress = { navController.popBackStack() })
    },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState),
                contentAlignment = Alignment.Center
            ) {
                // The second callback argument is ignored; the entry is looked up by index at tap
                // time, and the open flag is computed again at that moment, so it reflects the
                // time of the tap rather than of drawing.
                GameDetailsContent(
                    loading = loading,
                    gameName = gameName,
                    baziList = baziList,
                    navigateToBid = { index, _ ->
                        val bazi = baziList[index]
                        navController.navigate(
                            NavScreens.BidScreen.setupBidDetails(
                                userName, gameId, bazi.day_game_id.toString(), isBiddingOpen(bazi.stime, bazi.etime)
                            )
                        )
                    },
                )
                // Drawn over the list inside the same centered Box while a Loading response is
                // current.
                AnimatedVisibility(visible = loading) {
                    CircularIndicator()
                }
                ErrorSnackBar(
                    snackBarHostState,
                    Modifier.align(Alignment.BottomCenter)
                ) { dismissErrorSnackBar() }
                // scale = false keeps the indicator at full size instead of growing with the pull
                // distance.
                PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter), scale = false)
            }
        }
    )
}

/**
 * Shows the entries, or an empty message once loading has finished; stickyHeader needs
 * ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GameDetailsContent(
    loading: Boolean,
    modifier: Modifier = Modifier,
    gameName: String,
    baziList: SnapshotStateList<BaziInfo>,
    navigateToBid: (Int, Int) -> Unit
) {
    if (baziList.isNotEmpty()) {
        // The key holds the list instance, not its contents, yet changes still show because the
        // size and elements are read from the snapshot list inside the lazy scope.
        val content: LazyListScope.() -> Unit = remember(gameName, baziList, navigateToBid) {
            {
                stickyHeader {
                    GameHeader(gameName)
                }
                // bidable is worked out when the item is composed, so a card does not switch state
                // by itself as the clock passes its start or end; it changes only when the item is
                // composed again.
                items(baziList.size) { index ->
                    val baziInfo = baziList[index]
                    GameItem(
                        bidable = isBiddingOpen(baziInfo.stime, baziInfo.etime),
                        baziInfo = baziInfo,
                        navigateToBid = { navigateToBid(index, 0) }
                    )
                }
                // Adds 120dp of empty space after the last card.
                item {
                    Spacer(modifier = Modifier.height(120.dp))
                }
            }
        }
        LazyColumn(content = content, modifier = modifier.then(Modifier.padding(16.dp)))
    } else {
        // While loading with no entries, nothing is drawn here; the overlay indicator in the
        // screen covers that case.
        if (!loading)
            EmptyItem(text = "Nothing to show !")
    }
}

/**
 * Splits on single spaces and styles the first letter of the first word orange, and of the second
 * word yellow, at 28sp bold; words after the second are dropped. Example: "Kolkata Fotafot" gives
 * an orange K, "olkata ", a yellow F, then "otafot". Both used words must be non-empty for the [0]
 * lookups.
 */
@Composable
fun GameHeader(name: String) {
    val gameName = name.split(" ")
    // First letter of each word is highlighted
    val text = if(gameName.size > 1) {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = BetOrange, fontSize = 28.sp, fontWeight = FontWeight.Bold)) {
                append(gameName[0][0])
            }
            append(gameName[0].substring(1) + " ")
        } +
                buildAnnotatedString {
                    withStyle(style = SpanStyle(color = BetYellow, fontSize = 28.sp, fontWeight = FontWeight.Bold)) {
                        append(gameName[1][0])
                    }
                    append(gameName[1].substring(1))
                }
    }
    else
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = BetOrange, fontSize = 28.sp, fontWeight = FontWeight.Bold)) {
                append(gameName[0][0])
            }
            append(gameName[0].substring(1))
        }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 20sp applies only to the plain parts; the first letters keep the 28sp from their
        // SpanStyle.
        Text(text = text, fontSize = 20.sp)
    }
}

@Composable
fun TopBar(onBackPress: () -> Unit) {
    TopAppBar(
        title = { CommonTitle("Game Details") },
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars.only(WindowInsetsSides.Top)),
        navigationIcon = {
            IconButton(onClick = { onBackPress() }) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = FFYellow
    )
}

/**
 * One entry card: name and date, then start, end and result times. Each time shows "_ _" when
 * convertTimeToAMPMFormat gives null.
 */
@Composable
fun GameItem(bidable: Boolean, baziInfo: BaziInfo, navigateToBid: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        shape = RoundedCornerShape(
            topStart = 20.dp,
            bottomEnd = 20.dp
        ),
        elevation = 7.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            BaziHead(baziInfo.bazi_name, baziInfo.date)
            Spacer(modifier = Modifier.height(18.dp))
            Row(modifier = Modifier.padding(start = 8.dp)) {
                Box(modifier = Modifier
                    .width(5.dp)
                    .height(70.dp)
                    .background(BrightGreen)
                )
                Column {
                    Row {
                        Text(
                            text = "Start Time - ",
                            modifier = Modifier.padding(start = 8.dp)
                        )
                        Text(
                            text = convertTimeToAMPMFormat(baziInfo.stime) ?: "_ _",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row{
                        Text(text = "End Time - ", modifier = Modifier.padding(start = 8.dp))
                        Text(
                            text = convertTimeToAMPMFormat(baziInfo.etime) ?: "_ _",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row{
                        Text(
                            text = "Result Time - ",
                            modifier = Modifier.padding(start = 8.dp)
                        )
                        Text(
                            text = convertTimeToAMPMFormat(baziInfo.rtime) ?: "_ _",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 8.dp), textAlign = TextAlign.End
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The leading newline moves the label down inside the fixed 45dp height.
            Text(
                text = "\nStart Bid",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(
                        if (bidable) Brush.horizontalGradient(
                            listOf(
                                FFYellow,
                                ListOne,
                                ListTwo
                            )
                        ) else Brush.horizontalGradient(listOf(Color.LightGray, WhiteVariant))
                    )
                    .clickable(bidable) {
                        navigateToBid.invoke()
                    },
                textAlign = TextAlign.Center,
                color = if (bidable) Grape else Color.LightGray,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The defaults are used only by BaziHeadPrev; GameItem always passes real values.
 */
@Composable
fun BaziHead(baziName: String = "Bazi 1", baziDate: String = "01-Jan-2023") {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp)
            .background(Color.White)
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = baziName,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = baziDate,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Chartreuse)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            fontWeight = FontWeight.W500,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Renders one sample entry without a ViewModel or navigation, using a no-op callback.
 */
@Preview
@Composable
fun GamePrev() {
    GameDetailsContent(
        loading = false,
        gameName = "Kolkata Fotafot",
        baziList = mutableStateListOf(
            BaziInfo(
                123, "Bazi Fotafot", "12-Apr-2021", 12, "02-Apr-2024 10:15:00", 12, 0, 0, 0,
                1, "02-Apr-2024 10:15:00", "02-Apr-2024 10:15:00"
            ),
        ),
        navigateToBid = { _, _ -> }
    )
}

/**
 * Both comparisons are strict, so the exact start or end instant counts as closed. Example: start
 * 10:15, end 11:15; at 10:30 this gives true, at 11:15:00 it gives false. Uses the device clock
 * from Calendar.getInstance.
 */
private fun isBiddingOpen(startTime: String, endTime: String): Boolean {
    val date = Calendar.getInstance().time
    val start = convertTime(startTime)
    val end = convertTime(endTime)
    return date.after(start) && date.before(end)
}

/**
 * Shows BaziHead with its default name and date.
 */
@Preview
@Composable
fun BaziHeadPrev() {
    BaziHead()
}
