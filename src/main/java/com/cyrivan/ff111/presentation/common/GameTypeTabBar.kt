/*
 * A full-width row with the FFYellow background that lays out the caller's tab composables with
 * equal space before, between and after them; because the receiver is RowScope, the tabs may use
 * weight or align.
 */
package com.cyrivan.ff111.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyrivan.ff111.ui.theme.FFYellow

/**
 * The bar that holds the game-type tabs, spread over its width.
 */
@Composable
fun GameTypeTabBar(modifier: Modifier = Modifier, tabContent: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(FFYellow),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        tabContent()
    }
}
