/*
 * Backs a Ghor field that accepts a single integer from 0 through 9, optionally prefilled from a
 * given value.
 */
package com.cyrivan.ff111.presentation.bid

import com.cyrivan.ff111.presentation.common.MyTextFieldState

class GhorState(val ghor: String? = null) : MyTextFieldState(::isGhorNumberValid, ::ghorValidationError) {
    init {
        ghor?.let { text = ghor }
    }
}

private fun isGhorNumberValid(ghor: String): Boolean {
    return if (ghor.isNotEmpty()) {
        // Non-numeric input is treated as invalid rather than failing
        val ghorNumber = ghor.toIntOrNull()
        // Parses the whole string, so "07" passes as 7 while "10" or "-1" fails the range.
        ghorNumber != null && ghorNumber in 0..9
    } else {
        false
    }
}

private fun ghorValidationError(ghor: String): String {
    return "Invalid Ghor. Must be between 0 and 9"
}
