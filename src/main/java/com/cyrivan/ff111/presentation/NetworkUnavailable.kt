/*
 * Shows an offline placeholder (a cloud image and an "offline" message) and swaps in HomeScreen
 * once a pull-to-refresh finds a network connection. A pull sets loading, which re-keys a
 * LaunchedEffect that runs isConnectedToNetwork, may set isNetworkAvailable and then clears
 * loading. The same loading flag drives the PullRefreshIndicator. All navigation and balance
 * callbacks pass straight through to HomeScreen and are unused while offline.
 */
package com.cyrivan.ff111.presentation

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cyrivan.ff111.R
import com.cyrivan.ff111.ui.theme.WhiteVariant
import com.cyrivan.ff111.util.isConnectedToNetwork

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NetworkUnavailable(
    userId: String,
    navigateToGameDetails: (String, String?) -> Unit = { _, _ -> },
    updateBalance: (Double) -> Unit = {},
    navigateToHelpLine: () -> Unit = {},
    navigateToDepositAmount: () -> Unit = {},
    navigateToWithdrawAmount: () -> Unit = {},
) {
    // Shared by the pull-refresh state, the effect key and the indicator, so one flag starts the
    // check and shows the spinner.
    var loading by remember { mutableStateOf(false) }
    // Starts false, so the offline view is shown first even when a connection already exists; only
    // a refresh can flip it, and nothing here sets it back to false.
    var isNetworkAvailable by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // onRefresh only raises the flag; the connectivity check happens in the LaunchedEffect keyed
    // on loading.
    val pullRefreshState = rememberPullRefreshState(
        loading,
        onRefresh = {
            loading = true
        },
    )
    // On refresh, switch to the home screen if the network is back, and stop refreshing either way.
    LaunchedEffect(loading) {
        // The effect also restarts when loading returns to false, and this guard makes that second
        // run do nothing.
        if (loading) {
            // If still offline the flag is left unchanged, so the placeholder stays and the user
            // can pull again.
            if (isConnectedToNetwork(context)) isNetworkAvailable = true
            // Clearing loading hides the indicator and re-keys the effect once more, which the
            // guard above skips.
            loading = false
        }
    }

    Surface {
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
        ) {
            // HomeScreen stays inside the pullRefresh Box, so pulling there runs the check again
            // but cannot return to the offline view.
            if (!isNetworkAvailable) {
                // verticalScroll makes the column a nested-scroll source, which pullRefresh needs
                // to receive the drag even though the content fits on screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.linearGradient(
                                listOf(WhiteVariant, Color.White)
                            )
                        )
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.cloud),
                        contentDescription = "",
                        modifier = Modifier.size(80.dp)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = "You are offline.",
                        color = Color.Black.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.subtitle2,
                    )
                }
            } else HomeScreen(userId = userId,
                navigateToGameDetails = navigateToGameDetails,
                updateBalance = updateBalance,
                navigateToHelpLine = navigateToHelpLine,
                navigateToDepositAmount = navigateToDepositAmount,
                navigateToWithdrawAmount = navigateToWithdrawAmount)

            // Placed after the content so it draws on top, pinned to the top centre of the Box.
            PullRefreshIndicator(loading, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

@Preview(uiMode = UI_MODE_NIGHT_NO, device = "id:pixel_5")
@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    device = "id:pixel_5",
    name = "dark"
)
@Composable
fun NetworkUnavailablePrev() {
    // Uses the default no-op callbacks, so previews show only the offline view.
    NetworkUnavailable(userId = "")
}
