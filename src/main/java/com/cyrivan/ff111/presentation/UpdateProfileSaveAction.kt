/*
 * Builds a click callback that reads the six field states when invoked and passes their text, in a
 * fixed order, to updateProfile.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.runtime.MutableState
import com.cyrivan.ff111.presentation.common.MyTextFieldState

internal class UpdateProfileSaveAction(
    private val updateProfile: (String, String, String, String, String, String) -> Unit,
    private val bankName: MutableState<MyTextFieldState>,
    private val accountNumber: MutableState<MyTextFieldState>,
    private val ifsc: MutableState<MyTextFieldState>,
    private val paytm: MutableState<MyTextFieldState>,
    private val phonePe: MutableState<MyTextFieldState>,
    private val googlePay: MutableState<MyTextFieldState>
) : () -> Unit {
    override fun invoke() {
        // All six arguments are String, so the order bankName, accountNumber, ifsc, paytm,
        // phonePe, googlePay is matched by position only and a swap would not fail to compile.
        updateProfile(
            bankName.value.text,
            accountNumber.value.text,
            ifsc.value.text,
            paytm.value.text,
            phonePe.value.text,
            googlePay.value.text
        )
    }
}
