/*
 * Shows a loading placeholder in a lazy-list banner slot while the shared flag is true, and the
 * banner once it turns false.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class BannerItem(private val loadingState:MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope){
        if (loadingState.value) {
            BannerLoading()
        } else {
            Banner()
        }
    }
}
