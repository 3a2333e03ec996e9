/*
 * Renders six labelled profile text fields: bank name, account number, IFSC, Paytm, PhonePe and
 * Google Pay. Each field's state is read from a caller-held MutableState on every composition, so
 * replacing a state's value swaps the field that is shown. Placeholders show the loaded
 * ProfileResponse values and fall back to fixed hint text when a value is empty. The profile and
 * its six fields must be non-null before the composable runs.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.presentation.common.MyTextField
import com.cyrivan.ff111.presentation.common.MyTextFieldState

/**
 * Holds caller-owned MutableStates rather than their values; invoke only reads them, so the caller
 * keeps ownership and control of every update.
 */
class UpdateProfileFields(
    private val bankName: MutableState<MyTextFieldState>,
    private val accountNumber: MutableState<MyTextFieldState>,
    private val ifsc: MutableState<MyTextFieldState>,
    private val paytm: MutableState<MyTextFieldState>,
    private val phonePe: MutableState<MyTextFieldState>,
    private val googlePay: MutableState<MyTextFieldState>,
    private val profileInfo: MutableState<ProfileResponse?>
) {
    // Content shown inside the AnimatedVisibility of the profile update screen
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Padding comes before verticalScroll, so the 16dp inset stays fixed around the scrolling
        // area instead of scrolling with the content; rememberScrollState keeps the scroll offset
        // across recompositions.
        Column(Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start) {
            Text(text = "Bank Name*",
                style = MaterialTheme.typography.titleMedium,
                color = Color.Black.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium)
            // Each label is followed by 4dp before its field, and each field by 16dp before the
            // next label, so one label and field pair adds 20dp of spacing.
            Spacer(modifier = Modifier.height(4.dp))
            // The placeholder shows the saved bank_nm, or the hint when it is an empty string; a
            // null profile or a null bank_nm throws a NullPointerException, because ?. yields null
            // and !! rejects it.
            MyTextField(
                textFieldState = bankName.value,
                placeHolder = profileInfo.value?.bank_nm!!.ifEmpty { "bank name" },
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next)
            Spacer(modifier = Modifier.height(16.dp))

            Text(text = "Account Number*",
                style = MaterialTheme.typography.titleMedium,
                color = Color.Black.copy(alpha = .6f),
                fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(4.dp))
            // This is the only field with a Number keyboard, while the others use Text; here !! is
            // applied to the profile itself, so a null profile fails before ac_no is read.
            MyTextField(
                textFieldState = accountNumber.value,
                placeHolder = profileInfo.value!!.ac_no.ifEmpty { "account Number" },
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next)
            Spacer(modifier = Modifier.height(16.dp))

            Text(text = "IFSC*",
                style = MaterialTheme.typography.titleMedium,
                color = Color.Black.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(4.dp))
            MyTextField(textFieldState = ifsc.value,
                placeHolder = profileInfo.value?.ifsc!!.ifEmpty { "IFSC code" },
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next)
            Spacer(modifier = Modifier.height(16.dp))

            Text(text = "Paytm*",
                style = MaterialTheme.typography.titleMedium,
                color = Color.Black.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(4.dp))
            MyTextField(textFieldState = paytm.value,
                placeHolder = profileInfo.value?.pytm!!.ifEmpty { "PayTM" },
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next)
            Spacer(modifier = Modifier.height(16.dp))

            Text(text = "PhonePe*",
                style = MaterialTheme.typography.titleMedium,
                color = Color.Black.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(4.dp))
            MyTextField(
                textFieldState = phonePe.value,
                placeHolder = profileInfo.value?.phpay!!.ifEmpty { "PhonePe" },
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next)
            Spacer(modifier = Modifier.height(16.dp))

            Text(text = "Google Pay*",
                style = MaterialTheme.typography.titleMedium,
                color = Color.Black.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(4.dp))
            // This is the last field, so it uses ImeAction.Done instead of Next and ends the
            // form's keyboard sequence.
            MyTextField(textFieldState = googlePay.value,
                placeHolder = profileInfo.value?.gpay!!.ifEmpty { "Google Pay" },
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
