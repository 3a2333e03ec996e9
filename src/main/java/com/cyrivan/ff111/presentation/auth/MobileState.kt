/*
 * Backs a mobile-number field, validating by length and reporting one fixed error message.
 */
package com.cyrivan.ff111.presentation.auth

import com.cyrivan.ff111.presentation.common.MyTextFieldState

class MobileState(val mobile: String? = null) : MyTextFieldState(::isPhoneValid, ::phoneNumberValidationError) {
    init {
        mobile?.let { text = mobile }
    }
}

private fun isPhoneValid(phone: String): Boolean {
    // Counts characters only, so "12345abcde" passes while an 11-digit number fails.
    return phone.length == 10
}

private fun phoneNumberValidationError(phone: String): String {
    return "Invalid mobile number"
}
