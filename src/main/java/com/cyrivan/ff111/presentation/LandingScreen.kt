/*
 * Shows a splash screen with a yellow-to-white gradient, the logo and the app name, then reads the
 * stored user info through AuthViewModel and calls exactly one of two callbacks. The wait runs in
 * a LaunchedEffect keyed on Unit, so it starts once per entry into composition. It is not
 * restarted when the screen recomposes with new callbacks. Because of rememberUpdatedState, the
 * effect still calls the latest onTimeout, and through it the latest onSuccess and onFailure.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cyrivan.ff111.R
import com.cyrivan.ff111.presentation.viewmodel.AuthViewModel
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.WhiteVariant
import kotlinx.coroutines.delay

@Composable
fun LandingScreen(
    modifier: Modifier = Modifier,
    onSuccess: (String, String) -> Unit,
    onFailure: () -> Unit
) {
    val context = LocalContext.current
    // Hilt supplies the view model from the nearest ViewModelStoreOwner, so the same instance
    // survives recomposition.
    val authViewModel: AuthViewModel = hiltViewModel()
    // Succeeds only when both stored user name and name are present
    val onTimeout = {
        authViewModel.readUserInfo { userName, name ->
            if (!userName.isNullOrEmpty() && !name.isNullOrEmpty()) {
                onSuccess(userName, name)
            } else {
                // Reached on null or empty values, e.g. userName "ann" with name "" lands here.
                onFailure()
            }
        }
    }
    // Without this, the Unit-keyed effect would keep the first lambda and the callbacks it
    // captured.
    val currentOnTimeout by rememberUpdatedState(onTimeout)
    // Show the landing screen briefly before checking the stored user info
    LaunchedEffect(Unit) {
        // 1500 ms; if the screen leaves composition sooner, the coroutine is cancelled and neither
        // callback runs.
        delay(1500L)
        currentOnTimeout()
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(listOf(FFYellow, WhiteVariant))
            ),
        contentAlignment = Alignment.Center
    ) {

        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip the logo; the app name
            // text below carries the meaning.
            Image(
                painter = painterResource(R.drawable.ff111),
                contentDescription = null,
                modifier = Modifier
                    .size(130.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // getText returns a CharSequence; toString drops any styling spans from the
                // resource.
                Text(
                    text = context.getText(R.string.app_name).toString(),
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

@Composable
@Preview
fun LandingScreenPrev() {
    Surface {
        // Empty callbacks, so nothing navigates when the preview's timer ends.
        LandingScreen(
            onFailure = {},
            onSuccess = { _, _ -> }
        )
    }
}
