/*
 * Acts as a no-argument function that dismisses the snackbar the host is showing, and does nothing
 * when no snackbar is shown.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.material3.SnackbarHostState

internal class SnackbarDismissAction(private val snackBarHostState: SnackbarHostState) : () -> Unit {
    override fun invoke() {
        snackBarHostState.currentSnackbarData?.dismiss()
    }
}
