package com.cyrivan.ff111.presentation.common

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * The save list order (text, then focus flag) must match the indices read back in restore.
 */
fun textFieldSaver(state: MyTextFieldState): Saver<MyTextFieldState, Any> = listSaver(
    save = { listOf(it.text, it.isFocusedDirty) },
    // Restores into the given state instance instead of creating a new one
    restore = {
        state.text = it[0] as String
        state.isFocusedDirty = it[1] as Boolean
        state
    }
)
