/*
 * The Profile tab and the layout of a ProfileResponse. ProfileScreen asks ProfileViewModel for the
 * profile each time it enters composition and keeps the last successful result in local state. It
 * shows that result once present, shows a centred spinner only during a first load, and reports
 * errors in a bottom snackbar. DisplayInformation and InformationRow lay a profile out as a title
 * followed by label-value rows.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.presentation.viewmodel.ProfileViewModel
import com.cyrivan.ff111.util.NetworkResponse

/**
 * The Profile tab: the player's profile as the server has it.
 */
@Composable
fun ProfileScreen(userId: String) {
    val context = LocalContext.current
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val profileState by profileViewModel.viewProfileState.collectAsStateWithLifecycle()
    // Kept apart from profileState, so a later Loading or Error does not blank the shown profile;
    // only a Success replaces it.
    val profile = remember { mutableStateOf<ProfileResponse?>(null) }
    val snackBarHostState = remember { SnackbarHostState() }

    // Each time the tab is shown, so it has what an update saved.
    LaunchedEffect(Unit) {
        profileViewModel.viewProfile(context, userId)
    }
    // Keyed on the state, so each new response is handled once. An Error suspends this block in
    // showSnackbar until the snackbar is dismissed or the key changes.
    LaunchedEffect(profileState) {
        when (val state = profileState) {
            is NetworkResponse.Success -> profile.value = state.data
            is NetworkResponse.Error -> snackBarHostState.showSnackbar(state.message ?: "Unknown error", "Dismiss")
            else -> {}
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Fades the details in on the first Success. They stay visible afterwards because nothing
        // here sets profile back to null.
        AnimatedVisibility(visible = profile.value != null) {
            ProfileInfoItem(profile)(this)
        }
        // The spinner appears only for a first load. When a profile is already shown, a reload
        // keeps the old data on screen without a spinner.
        if (profileState is NetworkResponse.Loading && profile.value == null) {
            Box(modifier = Modifier.align(Alignment.Center)) { CircularIndicator() }
        }
        // Drawn last in the Box, so it overlays the details. Its button dismisses the current
        // snackbar.
        ErrorSnackBar(snackBarHostState, Modifier.align(Alignment.BottomCenter)) {
            snackBarHostState.currentSnackbarData?.dismiss()
        }
    }
}

/**
 * The player's name, mobile, username and wallet, then the bank and wallet-app details.
 */
@Composable
fun DisplayInformation(modifier: Modifier, profile: ProfileResponse) {
    // verticalScroll lets the title and nine rows scroll when they are taller than the space the
    // caller's modifier gives.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Text(
            text = profile.name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        InformationRow("Mobile", profile.mob)
        InformationRow("Username", profile.username)
        InformationRow("Wallet", profile.walet.toString())
        InformationRow("Bank Name", profile.bank_nm)
        InformationRow("Account Number", profile.ac_no)
        InformationRow("IFSC", profile.ifsc)
        InformationRow("Paytm", profile.pytm)
        InformationRow("PhonePe", profile.phpay)
        InformationRow("Google Pay", profile.gpay)
    }
}

/**
 * A label and its value, on one line.
 */
@Composable
fun InformationRow(label: String, value: String?) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(text = label, modifier = Modifier.weight(1f), color = Color.Black.copy(alpha = 0.6f))
        // Both sides take weight 1f, so label and value split the row in half, and a null value
        // shows as empty rather than "null".
        Text(text = value ?: "", modifier = Modifier.weight(1f), textAlign = TextAlign.End)
    }
    // The spacer is emitted after the Row into the caller's Column, so every row is followed by 12
    // dp of space.
    Spacer(modifier = Modifier.height(12.dp))
}
