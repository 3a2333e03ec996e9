/*
 * Backs a password field that accepts five or more characters and shows one fixed error.
 */
package com.cyrivan.ff111.presentation.auth

import com.cyrivan.ff111.presentation.common.MyTextFieldState

class PasswordState : MyTextFieldState(::isPasswordValid, ::passwordValidationError)

fun isPasswordValid(pass: String): Boolean {
    return pass.length >= 5
}

private fun passwordValidationError(pass: String): String {
    return "Invalid password(5 chars)"
}
