/*
 * A Compose screen that fetches a profile, copies six saved values into text-field states, and
 * hands edits to a callback the caller supplies. On entry it calls loadProfileData once. Each new
 * profileData value then runs an effect that sets the loading flag and, on Success, stores the
 * profile and fills the fields. Each new updateProfileState runs a second effect that sets the
 * uploading flag and shows the result in a snackbar. The two flags, together with whether a
 * profile has arrived, choose which animated section of the column is visible.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.presentation.common.MyTextFieldState
import com.cyrivan.ff111.util.NetworkResponse

/**
 * The caller does the network work; this composable only reads profileData and updateProfileState
 * and calls the two lambdas. All other state lives in remember blocks, so it starts over whenever
 * the screen leaves composition.
 */
@Composable
fun UpdateProfile(
    navController: NavHostController,
    userName: String,
    profileData: State<NetworkResponse<ProfileResponse>?>?,
    loadProfileData: () -> Unit,
    updateProfile: (String, String, String, String, String, String) -> Unit,
    updateProfileState: NetworkResponse<String>
) {

    // Shared by the update effect, which posts messages to it, and by ErrorSnackBar at the bottom
    // of the Box, which displays them.
    val snackBarHostState = remember {SnackbarHostState()}
    // Holds the text of the last snackbar, whether the update failed or succeeded.
    var errorMessage: MutableState<String> = remember {
        mutableStateOf(value = "")
    }

    val snackBarLabel = "Dismiss"

    // Each field state sits inside a MutableState. The effects call setText on the held value
    // instead of assigning a new one, so the instances passed to UpdateProfileFields and
    // UpdateProfileButtonRow stay the ones being written.
    val bankName: MutableState<MyTextFieldState> = remember {
        mutableStateOf(value = MyTextFieldState())
    }

    val accountNumber: MutableState<MyTextFieldState> = remember {
        mutableStateOf(value = MyTextFieldState())
    }

    val ifsc: MutableState<MyTextFieldState> = remember {
        mutableStateOf(value = MyTextFieldState())
    }

    val paytm: MutableState<MyTextFieldState> = remember {
        mutableStateOf(value = MyTextFieldState())
    }

    val phonePe: MutableState<MyTextFieldState> = remember {
        mutableStateOf(value = MyTextFieldState())
    }

    val googlePay: MutableState<MyTextFieldState> = remember {
        mutableStateOf(value = MyTextFieldState())
    }

    // True while the profile fetch reports Loading; it gates the "Fetching Data" text.
    val loading = remember {
        mutableStateOf(value = false)
    }

    // True while the update reports Loading; it hides the form and shows the uploading text.
    val uploading = remember {
        mutableStateOf(value = false)
    }

    // Stays null until a Success arrives. The name line and the form's visibility both depend on
    // it.
    val profileInfo = remember {
        mutableStateOf<ProfileResponse?>(null)
    }


    // A Unit key makes this run once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        loadProfileData()
    }

    // The effect restarts each time the caller publishes a different response. If profileData
    // itself is null, as in the preview, the value is null and nothing changes.
    LaunchedEffect(key1 = profileData?.value) {
        // let passes a null value straight through, so the else branch handles both null and any
        // other response type, such as EmptyState.
        profileData?.value.let {
            when (it) {
                is NetworkResponse.Error -> {
                    loading.value = false
                }

                is NetworkResponse.Loading -> {
                    loading.value = true
                }

                is NetworkResponse.Success -> {
                    loading.value = false
                    // A Success can carry null data. orEmpty then turns every missing value into
                    // "", so a null ifsc becomes an empty field.
                    val data = it.data
                    profileInfo.value = data
                    bankName.value.setText(data?.bank_nm.orEmpty())
                    accountNumber.value.setText(data?.ac_no.orEmpty())
                    ifsc.value.setText(data?.ifsc.orEmpty())
                    paytm.value.setText(data?.pytm.orEmpty())
                    phonePe.value.setText(data?.phpay.orEmpty())
                    googlePay.value.setText(data?.gpay.orEmpty())
                }

                else -> {}
            }
        }
    }

    // A new key cancels the previous run. Because showSnackbar suspends until the snackbar is
    // dismissed or times out, a snackbar still on screen is cut short when the state changes.
    LaunchedEffect(key1 = updateProfileState) {
        updateProfileState.let {
            when (it) {
                is NetworkResponse.EmptyState -> {}

                is NetworkResponse.Error -> {
                    uploading.value = false
                    // A null message becomes "Unknown Error".
                    errorMessage.value = it.message ?: "Unknown Error"
                    snackBarHostState.showSnackbar(
                        message = errorMessage.value,
                        actionLabel = snackBarLabel
                    )
                }

                is NetworkResponse.Loading -> {
                    uploading.value = true
                }

                is NetworkResponse.Success -> {
                    uploading.value = false
                    // On success the payload string is the message. A null payload shows an empty
                    // snackbar.
                    errorMessage.value = it.data ?: ""
                    snackBarHostState.showSnackbar(
                        message = errorMessage.value,
                        actionLabel = snackBarLabel
                    )
                }
            }

        }
    }


    Scaffold(
        modifier = Modifier.statusBarsPadding()
    ) {

        // The Box stacks the main column and the snackbar, which is pinned to the bottom centre.
        // Bottom navigation-bar padding keeps the snackbar above the system bar.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .windowInsetsPadding(
                    WindowInsets.navigationBars.only(
                        WindowInsetsSides.Bottom
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            //Main Layout
            Column(
                modifier = Modifier
                    .padding(it)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // A fixed title above the profile name.
                Header()

                // Shows an empty line until a profile has arrived.
                Text(
                    text = profileInfo.value?.name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )

                // The form is hidden while an update is in flight, and the uploading text below
                // takes its place. This keeps a second submit from being sent mid-request. It
                // waits for the profile, whose saved values are the fields' placeholders.
                AnimatedVisibility(
                    visible = !uploading.value && profileInfo.value != null,
                    enter = fadeIn(animationSpec = tween(durationMillis = 300, easing = LinearEasing)),
                ) {


                    // The fields scroll in the height the buttons leave them.
                    Column {
                        // fill = false lets this box take only the height its content needs, up to
                        // the space left over. With short content the buttons then sit just below
                        // the fields instead of at the bottom.
                        Box(modifier = Modifier.weight(1f, fill = false)) {
                            UpdateProfileFields(
                                bankName, accountNumber, ifsc, paytm, phonePe, googlePay, profileInfo
                            )(this@AnimatedVisibility)
                        }
                        // Receives the same field states together with updateProfile and
                        // navController, so submitting a form goes through this row.
                        UpdateProfileButtonRow(
                            bankName, accountNumber, ifsc, paytm, phonePe, googlePay, updateProfile, navController
                        )(this@AnimatedVisibility)
                    }

                }




                // Takes the form's place while uploading is true. It uses the default enter and
                // exit transitions.
                AnimatedVisibility(
                    visible = uploading.value,
                ) {
                    Text(
                        text = AppStrings.uploading,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }


                AnimatedVisibility(
                    visible = !loading.value && profileInfo.value != null,
                    enter = fadeIn(animationSpec = tween(durationMillis = 300, easing = LinearEasing)),

                    ) {


                    bankName.value.setText(profileInfo.value?.bank_nm ?: "None")
                    accountNumber.value.setText(profileInfo.value?.ac_no ?: "None")
                    ifsc.value.setText(profileInfo.value?.ifsc ?: "None")
                    paytm.value.setText(profileInfo.value?.pytm ?: "None")
                    phonePe.value.setText(profileInfo.value?.phpay ?: "None")
                    googlePay.value.setText(profileInfo.value?.gpay ?: "None")


                }


                // Shown during the fetch. When loading becomes false it fades out over 300 ms at a
                // linear rate.
                AnimatedVisibility(
                    visible = loading.value,
                    exit = fadeOut(animationSpec = tween(durationMillis = 300, easing = LinearEasing)),
                ) {
                    Text(
                        text = "Please Wait! Fetching Data...",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }


            }


            // Dismisses whichever snackbar is current. If none is shown, currentSnackbarData is
            // null and the call is skipped.
            ErrorSnackBar(
                snackBarHostState = snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                onDismiss = {
                    snackBarHostState.currentSnackbarData?.dismiss()
                }
            )
        }
    }


}

/**
 * With profileData null and an EmptyState update, both effects stay idle. Loading stays false and
 * profileInfo stays null, so the preview shows only the header and an empty name line.
 */
@Preview(showBackground = true)
@Composable
fun UpdateProfilePrev() {
    UpdateProfile(
        navController = rememberNavController(),
        userName = "",
        profileData = null,
        loadProfileData = {},
        updateProfile = { _: String, _: String, _: String, _: String, _: String, _: String -> },
        updateProfileState = NetworkResponse.EmptyState()
    )
}

/**
 * The screen title, centred with 16 dp of vertical padding.
 */
@Composable
private fun Header() {
    Text(
        text = "Update Profile",
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall
    )
}

/**
 * Holds the text shown while an update is in progress.
 */
private object AppStrings {
    const val uploading = "Please Wait! Updating..."
}
