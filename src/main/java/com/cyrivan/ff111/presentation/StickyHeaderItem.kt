/*
 * Draws the lazy list's sticky header. While the shared loading flag is true it shows a
 * placeholder; otherwise it shows a heading whose three actions call the deposit, withdraw and
 * help-line callbacks.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class StickyHeaderItem(
    private val navigateToDepositAmount: () -> Unit,
    private val navigateToWithdrawAmount: () -> Unit,
    private val navigateToHelpLine: () -> Unit,
    private val loadingState:MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {

        if (loadingState.value) {
            LoadingHeader()
        } else {
            // Heading receives the three actions by position in this order, so reordering the
            // lambdas changes which callback each action triggers.
            Heading(
                Modifier,
                {
                    navigateToDepositAmount()
                },
                {
                    navigateToWithdrawAmount()
                },
                {
                    navigateToHelpLine()
                })
        }
    }
}
