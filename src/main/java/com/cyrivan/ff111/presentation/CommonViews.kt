/*
 * Small shared composables: a snackbar host that renders each snackbar with an action button, a
 * fixed-size loading spinner and a bold black title. Callers own the SnackbarHostState and post
 * messages with showSnackbar; ErrorSnackBar only renders them and passes button taps to onDismiss.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.FFYellowVariant

/**
 * Shows the snackbars of snackBarHostState; the action button calls onDismiss.
 */
@Composable
fun ErrorSnackBar(
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    SnackbarHost(hostState = snackBarHostState, modifier = modifier) { data ->
        Snackbar(
            action = {
                TextButton(onClick = onDismiss) {
                    // Falls back to "Dismiss" when showSnackbar was called without an action
                    // label. The button does nothing by itself beyond calling onDismiss.
                    Text(text = data.visuals.actionLabel ?: "Dismiss", color = FFYellowVariant)
                }
            }
        ) {
            Text(text = data.visuals.message)
        }
    }
}

/**
 * A 25 dp spinner with a 2 dp stroke, shown in place of a button or content while a request is
 * loading.
 */
@Composable
fun CircularIndicator() {
    CircularProgressIndicator(modifier = Modifier.size(25.dp), color = BetOrange, strokeWidth = 2.dp)
}

@Composable
fun CommonTitle(title: String) {
    // Always black and bold in titleLarge, whatever the theme's content colour.
    Text(text = title, color = Color.Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
}
