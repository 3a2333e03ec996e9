/*
 * The forms of the sign-in flow, one per SignInSignUp step, all driven by AuthViewModel. setScreen
 * picks the form, the request methods start network calls, and each form watches its state flow in
 * LaunchedEffect to move on or to show an error. Sign up stores a RegistrationInfo and opens the
 * OTP form; a checked OTP then logs in with the stored mobile, password and device id. Forgot
 * password first sends an OTP, then resets the password, then calls reset and returns to login.
 */
package com.cyrivan.ff111.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.presentation.auth.MobileState
import com.cyrivan.ff111.presentation.auth.PasswordState
import com.cyrivan.ff111.presentation.common.MyCustomTextField
import com.cyrivan.ff111.presentation.common.MyTextFieldState
import com.cyrivan.ff111.presentation.common.MyTextField
import com.cyrivan.ff111.presentation.viewmodel.AuthViewModel
import com.cyrivan.ff111.presentation.viewmodel.RegistrationInfo
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.util.NetworkResponse

/**
 * The number of OTP blocks and the exact length Verify waits for. With 4, a three-digit entry
 * keeps Verify disabled.
 */
private const val OTP_LENGTH = 4

/**
 * The sign-in content for each SignInSignUp state. Login errors show in the screen's snackbar;
 * the other forms show theirs in their own.
 */
@Composable
fun signInContent(
    targetState: SignInSignUp,
    onSuccess: (String, String) -> Unit,
    loading: Boolean,
    authVm: AuthViewModel,
    context: Context
) {
    // Remembered outside the when, so switching between forms keeps the same host, and the
    // ErrorSnackBar below renders for every branch.
    val snackBarHostState = remember { SnackbarHostState() }
    Column(modifier = Modifier.padding(16.dp)) {
        when (targetState) {
            SignInSignUp.Login -> LoginForm(loading, authVm, context)
            SignInSignUp.SignUp -> SignUpForm(authVm, context, snackBarHostState)
            SignInSignUp.OtpScreen -> OtpForm(authVm, context, snackBarHostState)
            SignInSignUp.ForgetPasswordScreen -> ForgetPasswordForm(authVm, context, snackBarHostState)
        }
        ErrorSnackBar(snackBarHostState) { snackBarHostState.currentSnackbarData?.dismiss() }
    }
}

@Composable
private fun LoginForm(loading: Boolean, authVm: AuthViewModel, context: Context) {
    // Remembered within this branch only, so typed text survives recomposition but is lost when
    // another form replaces it. Coming back from sign up starts empty.
    val mobile = remember { MobileState() }
    val password = remember { PasswordState() }
    Field(mobile, "Mobile number", KeyboardType.Phone)
    Field(password, "Password", KeyboardType.Password, ImeAction.Done)
    // loading comes from the caller, so the button is disabled while a login is already in flight.
    CustomButton(text = "Login", enabled = mobile.isValid && password.isValid && !loading) {
        authVm.login(context, mobile.text, password.text, deviceId(context))
    }
    LinkButton("Forgot password?") { authVm.setScreen(SignInSignUp.ForgetPasswordScreen) }
    LinkButton("New user? Sign up") { authVm.setScreen(SignInSignUp.SignUp) }
}

@Composable
private fun SignUpForm(authVm: AuthViewModel, context: Context, snackBarHostState: SnackbarHostState) {
    val name = remember { MyTextFieldState({ it.isNotBlank() }, { "Enter your name" }) }
    val mobile = remember { MobileState(authVm.registration.mobile) }
    val password = remember { PasswordState() }
    val registrationState by authVm.registrationState.collectAsStateWithLifecycle()

    LaunchedEffect(registrationState) {
        when (val state = registrationState) {
            is NetworkResponse.Success -> {
                // A result already handled (the OTP is kept) does not open the OTP form again.
                if (state.data?.otp != authVm.registration.otp) {
                    // Stores what was typed plus the OTP from the response. OtpForm shows and logs
                    // in with these values, and the stored otp is what the check above compares
                    // against. Example: a first Success with otp "1234" differs from the stored
                    // null, so the form advances; re-entering with the same "1234" matches and
                    // nothing happens.
                    authVm.setRegistration(
                        RegistrationInfo(name.text, mobile.text, password.text, deviceId(context), state.data?.otp)
                    )
                    authVm.setScreen(SignInSignUp.OtpScreen)
                }
            }
            is NetworkResponse.Error -> snackBarHostState.showSnackbar(state.message ?: "Unknown error", "Dismiss")
            else -> {}
        }
    }

    Field(name, "Name", KeyboardType.Text)
    Field(mobile, "Mobile number", KeyboardType.Phone)
    Field(password, "Password", KeyboardType.Password, ImeAction.Done)
    // Disabled while the request is Loading, so a second sign up cannot be sent.
    CustomButton(
        text = "Sign up",
        enabled = name.isValid && mobile.isValid && password.isValid && registrationState !is NetworkResponse.Loading
    ) {
        authVm.registration(context, name.text, mobile.text, password.text, deviceId(context))
    }
    LinkButton("Already registered? Login") { authVm.setScreen(SignInSignUp.Login) }
}

@Composable
private fun OtpForm(authVm: AuthViewModel, context: Context, snackBarHostState: SnackbarHostState) {
    val otp = remember { MyTextFieldState() }
    // Holds what SignUpForm stored before switching here, so mobile, password and devId come from
    // the sign-up entry.
    val registration = authVm.registration
    val otpState by authVm.checkOtpAtTheTimeOfRegistrationState.collectAsStateWithLifecycle()

    // A checked OTP activates the user, who is then logged in with what was entered at sign up.
    LaunchedEffect(otpState) {
        when (val state = otpState) {
            is NetworkResponse.Success ->
                authVm.login(context, registration.mobile!!, registration.password!!, registration.devId!!)
            is NetworkResponse.Error -> snackBarHostState.showSnackbar(state.message ?: "Unknown error", "Dismiss")
            else -> {}
        }
    }

    Text(text = "Enter the OTP sent to ${registration.mobile}", style = MaterialTheme.typography.bodyMedium)
    MyCustomTextField(textFieldState = otp, numberOfBlocks = OTP_LENGTH)
    Spacer(modifier = Modifier.height(16.dp))
    // Enabled only at exactly OTP_LENGTH characters, and never while a check is Loading.
    CustomButton(
        text = "Verify",
        enabled = otp.text.length == OTP_LENGTH && otpState !is NetworkResponse.Loading
    ) {
        authVm.checkOtpAtTheTimeOfRegistration(context, registration.mobile!!, otp.text)
    }
    LinkButton("Back to login") { authVm.setScreen(SignInSignUp.Login) }
}

@Composable
private fun ForgetPasswordForm(authVm: AuthViewModel, context: Context, snackBarHostState: SnackbarHostState) {
    val mobile = remember { MobileState() }
    val otp = remember { MyTextFieldState() }
    val password = remember { PasswordState() }
    val forgetState by authVm.forgetPassword.collectAsStateWithLifecycle()
    val resetState by authVm.resetPasswordState.collectAsStateWithLifecycle()
    // Derived on every recomposition. A Success from forgetPassword switches the form to the OTP
    // and new-password step.
    val otpSent = forgetState is NetworkResponse.Success

    // Only errors need handling here; a Success shows up through otpSent.
    LaunchedEffect(forgetState) {
        (forgetState as? NetworkResponse.Error)?.let {
            snackBarHostState.showSnackbar(it.message ?: "Unknown error", "Dismiss")
        }
    }
    // A reset left from an earlier visit is ignored until an OTP is sent again.
    LaunchedEffect(resetState, otpSent) {
        when (val state = resetState) {
            is NetworkResponse.Success -> if (otpSent) {
                authVm.reset()
                authVm.setScreen(SignInSignUp.Login)
            }
            is NetworkResponse.Error -> snackBarHostState.showSnackbar(state.message ?: "Unknown error", "Dismiss")
            else -> {}
        }
    }

    Field(mobile, "Mobile number", KeyboardType.Phone)
    // Before an OTP is sent, only the mobile field and Send OTP show. Afterwards the mobile field
    // stays editable, and its current text is what resetPassword receives.
    if (!otpSent) {
        CustomButton(text = "Send OTP", enabled = mobile.isValid) {
            authVm.forgetPassword(context, mobile.text)
        }
    } else {
        // Shows the text the forget-password response carried in data, or nothing when it is null.
        Text(text = forgetState.data ?: "", style = MaterialTheme.typography.bodyMedium)
        Field(otp, "OTP", KeyboardType.Number)
        Field(password, "New password", KeyboardType.Password, ImeAction.Done)
        // Any non-empty OTP enables the button; only the password goes through its own isValid
        // check.
        CustomButton(text = "Reset password", enabled = otp.text.isNotEmpty() && password.isValid) {
            authVm.resetPassword(context, mobile.text, otp.text, password.text)
        }
    }
    // Leaves in the same reset-then-Login order as a successful reset.
    LinkButton("Back to login") {
        authVm.reset()
        authVm.setScreen(SignInSignUp.Login)
    }
}

/**
 * A text field with the state's error below it.
 */
@Composable
private fun Field(
    state: MyTextFieldState,
    placeHolder: String,
    keyboardType: KeyboardType,
    imeAction: ImeAction = ImeAction.Next
) {
    MyTextField(
        modifier = Modifier.fillMaxWidth(),
        textFieldState = state,
        placeHolder = placeHolder,
        keyboardType = keyboardType,
        imeAction = imeAction,
        visualTransformation = if (keyboardType == KeyboardType.Password) {
            // Password keyboards get masked input; every other keyboard type shows plain text.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }
    )
    // A null from getError shows no message. The spacer follows either way, keeping fields 12 dp
    // apart.
    state.getError()?.let { Text(text = it, color = BetRed, style = MaterialTheme.typography.bodySmall) }
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
private fun LinkButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = text, color = Color.Black)
    }
}

/**
 * The id the server records with a login or sign up.
 */
@SuppressLint("HardwareIds")
private fun deviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
