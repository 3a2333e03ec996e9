/*
 * Shows a success confirmation: a Lottie animation loaded from the "success.json" asset plays once
 * above a centered message and a back button. The caller supplies the message and the back action;
 * the screen holds no state of its own beyond the animation.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun SuccessScreen(text: String = "", navigateBack: () -> Unit) {
    // The delegated composition is null while the asset loads, so nothing is drawn in the 250dp
    // slot until it is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("success.json"))
    // With iterations = 1 the progress runs from 0 to 1 once and then holds, leaving the final
    // frame on screen instead of looping.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = 1,
    )
    Surface(
        modifier = Modifier.wrapContentSize()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LottieAnimation(
                composition,
                progress,
                Modifier.size(250.dp)
            )
            // Only an empty string, the default, falls back to the fixed message; a blank string
            // such as spaces is shown as given.
            Text(
                text = if (text.isEmpty()) "Balance request successfully" else text,
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            // The button only forwards the click to the caller's navigateBack.
            IconButton(
                onClick = { navigateBack() }
            ) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "back")
            }
        }
    }
}
