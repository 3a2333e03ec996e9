/*
 * Shows a list of games fetched through GameResultViewModel, together with a loading spinner, an
 * error snackbar and a network-unavailable view. ResultScreen asks the view model for the list
 * once. It then reacts to each NetworkResponse emitted on gameListResponse by updating local state
 * (loading, networkUnavailable, gameList), and that state decides what the Scaffold body draws.
 * Each row is drawn by GameItemForResult, whose button hands the game's gid back up so
 * ResultScreen can navigate to the game result route.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.cyrivan.ff111.R
import com.cyrivan.ff111.domain.model.game_list.Games
import com.cyrivan.ff111.navigation.NavScreens
import com.cyrivan.ff111.presentation.common.EmptyItem
import com.cyrivan.ff111.presentation.viewmodel.GameResultViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.ListOne
import com.cyrivan.ff111.ui.theme.ListTwo
import com.cyrivan.ff111.util.NetworkResponse

@Composable
fun ResultScreen(userId: String, navController: NavHostController) {
    // The host state is remembered so the same snackbar queue survives recomposition, and both the
    // Scaffold's snackbarHost and the error branch use it.
    val snackBarHostState = remember {
        SnackbarHostState()
    }
    // Starts empty and is only set in the Error branch, just before the snackbar is shown.
    var snackBarErrorText by remember {
        mutableStateOf("")
    }
    val snackBarActionLabel = "Dismiss"

    val context = LocalContext.current

    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so it outlives
    // recompositions of this screen.
    val gameResultViewModel: GameResultViewModel = hiltViewModel()
    var loading by remember {
        mutableStateOf(false)
    }
    var networkUnavailable by remember {
        mutableStateOf(false)
    }
    // Null means no successful response has arrived yet, so the body draws no list at all. An
    // empty list instead draws the single EmptyItem row.
    var gameList: List<Games>? by remember {
        mutableStateOf(null)
    }
    // By default collection pauses while the lifecycle is below STARTED, so responses are only
    // observed while the screen is visible.
    val gameListResponse by gameResultViewModel.gameListResponse.collectAsStateWithLifecycle()

    LaunchedEffect(key1 = Unit) { // loads the game list once
        gameResultViewModel.getGameList(context)
    }

    // Keyed on the response, so the block restarts for every new value. A snackbar still waiting
    // in showSnackbar is cancelled when the next response arrives.
    LaunchedEffect(key1 = gameListResponse) {
        // EmptyState changes nothing, so the previous flags and list stay as they were.
        when (gameListResponse) {
            is NetworkResponse.EmptyState -> {
            }

            is NetworkResponse.Error -> {
                loading = false
                val msg = gameListResponse.message
                // Only an exact match swaps the body to NetworkUnavailable, with no snackbar. Any
                // other message is shown in a snackbar with the Dismiss label, and a null message
                // is shown as "Unknown error".
                if (msg == "Internet unavailable") {
                    networkUnavailable = true
                } else {
                    networkUnavailable = false
                    snackBarErrorText = msg ?: "Unknown error"
                    snackBarHostState.showSnackbar(snackBarErrorText, snackBarActionLabel)
                }
            }

            is NetworkResponse.Loading -> {
                // Only loading changes here, so a list or network view drawn earlier stays visible
                // under the spinner.
                loading = true
            }

            is NetworkResponse.Success -> {
                loading = false
                networkUnavailable = false
                // If data is null, the body goes back to drawing nothing.
                gameList = gameListResponse.data
            }
        }
    }

    // The host's dismiss callback closes whichever snackbar is current.
    Scaffold(
        snackbarHost = { ErrorSnackBar(snackBarHostState) { snackBarHostState.currentSnackbarData?.dismiss() } }
    ) {
        Box(modifier = Modifier.padding(it), contentAlignment = Alignment.TopStart) {
            // The network view takes precedence over a list that was already loaded.
            if (networkUnavailable) {
                NetworkUnavailable(userId)
            } else if (gameList != null) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // An empty list still renders one EmptyItem item rather than a blank
                    // column.
                    if (gameList.isNullOrEmpty()) {
                        item {
                            EmptyItem(text = "Nothing to show !")
                        }
                    } else {
                        // Rows are built by index. A row's button navigates with that game's gid
                        // converted to a string for the route.
                        items(gameList!!.size) { i ->
                            GameItemForResult(
                                gameData = gameList!![i],
                                navigateToGameResult = {
                                    navController.navigate(NavScreens.GameResult.setupGameId(it.toString()))
                                })
                        }
                    }
                }
            }

            // The spinner sits over the centre of the Box, on top of whatever body is drawn, and
            // fades in and out with loading.
            androidx.compose.animation.AnimatedVisibility(
                visible = loading,
                modifier = Modifier.align(Alignment.Center)
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(25.dp),
                    color = BetOrange,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

@Composable
fun GameItemForResult(modifier: Modifier = Modifier, gameData: Games, navigateToGameResult: (Int) -> Unit) {
    // The caller's modifier is reused for several nested children, so anything passed in is
    // applied more than once.
    Box(modifier = modifier.padding(start = 8.dp), contentAlignment = Alignment.TopStart) {
        Row {
            // The strip has weight 0.1 against the gradient row's weight of 1, so it takes about
            // 1/11 of the width.
            Box(
                modifier = modifier
                    .weight(0.1f)
                    .background(Color.White)
            )

            // SpaceBetween pushes the game name to the start and the button to the end of the 55
            // dp gradient row.
            Row(
                modifier = modifier
                    .padding(start = 16.dp, top = 6.dp, end = 25.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(bottomEnd = 12.dp))
                    .height(55.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                ListOne, ListTwo
                            )
                        )
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = modifier.padding(start = 25.dp),
                    text = gameData.game_nm,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )

                // Only this button triggers navigation; the rest of the row has no click handler.
                IconButton(onClick = {
                    navigateToGameResult(gameData.gid)
                }) {
                    Icon(imageVector = Icons.Outlined.Add, contentDescription = "add")
                }
            }
        }

        // The logo is declared after the Row inside the Box, so it is drawn on top of the row at
        // its top-left corner.
        Image(
            painter = painterResource(R.drawable.list_logo),
            contentDescription = "logo",
            modifier = Modifier
                .size(80.dp)
                .padding(top = 3.dp), alignment = AbsoluteAlignment.TopLeft
        )
    }
}


@Preview(showBackground = true)
@Composable
fun ResultScreenPrev() {
    // Renders the screen with an empty user id and a nav controller created just for the preview.
    ResultScreen(userId = "", rememberNavController())
}
