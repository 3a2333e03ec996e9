/*
 * Holds one text field's value as Compose state and decides when its validation error may show. A
 * field becomes dirty once it gains focus. enableShowError then latches display on, but only for a
 * dirty field, and nothing here turns it off again. getError returns errorFor(text) only while
 * display is on and the current text fails the validator.
 */
package com.cyrivan.ff111.presentation.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Text of one field with its validator. The error shows only after the field has been focused
 * and then left, or after enableShowError.
 */
open class MyTextFieldState(
    private val validator: (String) -> Boolean = { true },
    private val errorFor: (String) -> String = { "" }
) {
    var text: String by mutableStateOf("")
    var isFocusedDirty: Boolean by mutableStateOf(false)
    private var displayErrors: Boolean by mutableStateOf(false)

    // Computed from the current text on every read, never cached.
    val isValid: Boolean
        get() = validator(text)

    @JvmName("changeText")
    fun setText(newText: String) {
        text = newText
    }

    fun onFocusChanged(focused: Boolean) {
        if (focused) isFocusedDirty = true
    }

    fun enableShowError() {
        if (isFocusedDirty) displayErrors = true
    }

    fun showErrors() = !isValid && displayErrors

    fun getError(): String? = if (showErrors()) errorFor(text) else null
}
