/*
 * Shows the loaded profile inside an animated-visibility block. The content fills the available
 * space, inset by 20dp on the left and right and 10dp on the top and bottom.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrivan.ff111.domain.model.profile.ProfileResponse

internal class ProfileInfoItem(private val profileState: MutableState<ProfileResponse?>) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 10.dp)

        // The profile state must already hold a response before this content is composed, because
        // the value is unwrapped without a null check.
        DisplayInformation(modifier, profileState.value!!)
    }
}
