/*
 * Shows a full-width row with two equal-width buttons. Update is enabled only when all six shared
 * text-field states hold text, and it sends their values to updateProfile through
 * UpdateProfileSaveAction. Cancel is always enabled and navigates up through
 * UpdateProfileCancelAction.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.cyrivan.ff111.presentation.common.MyTextFieldState
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.Grape
import com.cyrivan.ff111.ui.theme.WhiteVariant

/**
 * Holds the same MutableState instances that the form's fields edit, so reading .value during
 * composition subscribes this row to their changes and keeps Update's enabled flag current.
 */
internal class UpdateProfileButtonRow(
    private val bankName: MutableState<MyTextFieldState>,
    private val accountNumber: MutableState<MyTextFieldState>,
    private val ifsc: MutableState<MyTextFieldState>,
    private val paytm: MutableState<MyTextFieldState>,
    private val phonePe: MutableState<MyTextFieldState>,
    private val googlePay: MutableState<MyTextFieldState>,
    private val updateProfile: (String, String, String, String, String, String) -> Unit,
    private val navController: NavHostController
){
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Row(
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f on both buttons splits the width left over after the 6 dp spacer evenly. A
            // field holding only spaces still counts as filled, because the check is length, not
            // content.
            CustomButton(
                modifier = Modifier.weight(1f),
                // Update is enabled only once every payment field is filled in
                enabled = bankName.value.text.isNotEmpty() && accountNumber.value.text.isNotEmpty() && ifsc.value.text.isNotEmpty() && paytm.value.text.isNotEmpty() && phonePe.value.text.isNotEmpty() && googlePay.value.text.isNotEmpty(),
                color = Brush.horizontalGradient(listOf(Grape, BetRed)),
                text = "Update",
                textColor = Color.White,
                onClick = remember(updateProfile) {
                    // Keyed on updateProfile alone, because the action holds the state holders
                    // rather than copies of their text. A cached instance therefore still sends
                    // the text current at click time.
                    UpdateProfileSaveAction(updateProfile, bankName, accountNumber, ifsc, paytm, phonePe, googlePay)
                }
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Cancel gets a new UpdateProfileCancelAction on each recomposition, unlike Update's
            // remembered action; it needs only the NavHostController.
            CustomButton(
                modifier = Modifier.weight(1f),
                enabled = true,
                color = Brush.horizontalGradient(listOf(WhiteVariant, Color.White)),
                text = "Cancel",
                textColor = Color.Black,
                onClick = UpdateProfileCancelAction(navController),
                borderStroke = 1.dp,
                borderColor = Color.Black.copy(alpha = 0.6f)
            )
        }
    }

}
