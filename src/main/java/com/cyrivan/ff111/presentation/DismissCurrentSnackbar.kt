/*
 * Callback that dismisses the snackbar currently shown, and does nothing when none is shown.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.material3.SnackbarHostState

class DismissCurrentSnackbar(private val snackBarHostState: SnackbarHostState) :
	() -> Unit {
	override fun invoke() {
		snackBarHostState.currentSnackbarData?.dismiss()
	}
}
