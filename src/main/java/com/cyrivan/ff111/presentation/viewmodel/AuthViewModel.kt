/*
 * Drives the sign-in, sign-up, registration OTP and password-recovery screens by running domain
 * use cases and publishing each remote call's progress as a StateFlow of NetworkResponse that
 * starts at EmptyState. Every network method first checks connectivity and returns early with an
 * Error when offline; otherwise it launches on viewModelScope with Dispatchers.IO, collects the
 * use case's flow, turns thrown exceptions into Error, and maps the response body to Success or
 * Error. Login also writes the user name, display name and wallet balance through the update use
 * cases. Compose MutableState holds the splash state, the current auth screen and the registration
 * details entered so far, while the read methods pass stored values to callbacks.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrivan.ff111.domain.model.LoginResponse
import com.cyrivan.ff111.domain.model.registration.RegistrationData
import com.cyrivan.ff111.domain.use_case.CheckOtpAtTheTimeOfRegistrationUseCase
import com.cyrivan.ff111.domain.use_case.ForgetPasswordUseCase
import com.cyrivan.ff111.domain.use_case.LoginUseCase
import com.cyrivan.ff111.domain.use_case.ReadNameUseCase
import com.cyrivan.ff111.domain.use_case.ReadUserInfoUseCase
import com.cyrivan.ff111.domain.use_case.ReadUserName
import com.cyrivan.ff111.domain.use_case.ReadWalletBalance
import com.cyrivan.ff111.domain.use_case.RegistrationUseCase
import com.cyrivan.ff111.domain.use_case.ResetPasswordUseCase
import com.cyrivan.ff111.domain.use_case.UpdateNameUseCase
import com.cyrivan.ff111.domain.use_case.UpdateUserName
import com.cyrivan.ff111.domain.use_case.UpdateWalletBalanceUseCase
import com.cyrivan.ff111.presentation.SignInSignUp
import com.cyrivan.ff111.presentation.SplashState
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork

import java.net.SocketTimeoutException

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt supplies every constructor use case, and all coroutines launched below run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val registrationUseCase: RegistrationUseCase,
    private val updateUserName: UpdateUserName,
    private val updateName: UpdateNameUseCase,
    private val readUser: ReadUserName,
    private val readNameUseCase: ReadNameUseCase,
    private val readUserInfoUseCase: ReadUserInfoUseCase,
    private val readUserBalance: ReadWalletBalance,
    private val updateWalletBalanceUseCase: UpdateWalletBalanceUseCase,
    private val checkOtpAtTheTimeOfRegistrationUseCase: CheckOtpAtTheTimeOfRegistrationUseCase,
    private val forgetPasswordUseCase: ForgetPasswordUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
) : ViewModel() {

    /**
     * Starts as SplashState.Shown and is a Compose MutableState, so composables reading it
     * recompose when it is reassigned; nothing in this class assigns it.
     */
    val shownSplash: MutableState<SplashState> = mutableStateOf<SplashState>(SplashState.Shown)

    /**
     * The mutable flow stays private and the UI observes the read-only view; EmptyState means no
     * login has been attempted yet.
     */
    private val _loginFlow =
        MutableStateFlow<NetworkResponse<LoginResponse>>(NetworkResponse.EmptyState())
    val loginFlow: StateFlow<NetworkResponse<LoginResponse>> = _loginFlow.asStateFlow()

    private val _registrationState =
        MutableStateFlow<NetworkResponse<RegistrationData>>(NetworkResponse.EmptyState())
    val registrationState: StateFlow<NetworkResponse<RegistrationData>> =
        _registrationState.asStateFlow()

    /**
     * The OTP check reuses the LoginResponse type and, on success, publishes the whole response
     * body.
     */
    private val _checkOtpAtTheTimeOfRegistrationState =
        MutableStateFlow<NetworkResponse<LoginResponse>>(NetworkResponse.EmptyState())
    val checkOtpAtTheTimeOfRegistrationState: StateFlow<NetworkResponse<LoginResponse>> =
        _checkOtpAtTheTimeOfRegistrationState.asStateFlow()

    /**
     * On success this carries the server's message text; reset() returns it to EmptyState.
     */
    private val _forgetPasswordState =
        MutableStateFlow<NetworkResponse<String>>(NetworkResponse.EmptyState())
    val forgetPassword: StateFlow<NetworkResponse<String>> =
        _forgetPasswordState.asStateFlow()

    private val _resetPasswordState =
        MutableStateFlow<NetworkResponse<String>>(NetworkResponse.EmptyState())
    val resetPasswordState: StateFlow<NetworkResponse<String>> =
        _resetPasswordState.asStateFlow()

    /**
     * The current sign-in or sign-up screen, defaulting to Login; the getter reads .value, so
     * composables that read screenState recompose after setScreen.
     */
    private val _screenState = mutableStateOf<SignInSignUp>(SignInSignUp.Login)
    val screenState: SignInSignUp get() = _screenState.value
    fun setScreen(screens: SignInSignUp) {
        _screenState.value = screens
    }

    /**
     * Holds the registration details collected across screens; it is replaced as a whole through
     * setRegistration, starting from a default RegistrationInfo.
     */
    private val _registration = mutableStateOf(RegistrationInfo())
    val registration: RegistrationInfo get() = _registration.value

    fun setRegistration(reg: RegistrationInfo) {
        _registration.value = reg
    }

    /**
     * For every value the stored user-name flow emits, onUser is called; collection lasts until
     * the view model is cleared, so each call to this method adds another collector.
     */
    fun readUserName(onUser: (username: String?) -> Unit) {
        readUser.invoke().onEach {
            onUser(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Works like readUserName but forwards the stored wallet balance, which may be null.
     */
    fun readUserBalance(onBal: (balance: Double?) -> Unit) {
        readUserBalance.invoke().onEach {
            onBal(it)
        }.launchIn(viewModelScope)
    }

    /**
     * When nothing is stored, the callback gets null for both the user name and the name.
     */
    fun readUserInfo(onUser: (username: String?, name: String?) -> Unit) {
        // Each emitted info object is split into its userName and name fields before the callback
        // runs.
        readUserInfoUseCase.invoke().onEach {
            onUser(it.userName, it.name)
        }.launchIn(viewModelScope)
    }

    /**
     * Only the stored user name is overwritten with an empty string; the display name and wallet
     * balance keep their stored values.
     */
    fun logout() {
        viewModelScope.launch {
            updateUserName("")
        }
    }

    fun login(context: Context, mobile: String, pass: String, devId: String) {
        // When offline, the flow goes straight to Error and no coroutine starts, so Loading is
        // never emitted for that attempt.
        if (!isConnectedToNetwork(context)) {
            _loginFlow.value = NetworkResponse.Error("Internet unavailable")
            return
        }

        // A StateFlow's value can be assigned from any thread, so states are set directly from
        // this IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            _loginFlow.value = NetworkResponse.Loading()
            // catch only intercepts exceptions thrown upstream in the use case's flow, not ones
            // raised inside the collect block below; a timeout maps to a fixed message, and any
            // other exception passes on its own message, which may be null.
            loginUseCase.invoke(
                mobile = mobile,
                pass = pass,
                devId = devId
            ).catch { exception ->
                if (exception is SocketTimeoutException) {
                    _loginFlow.value = NetworkResponse.Error("Server unreachable")
                } else {
                    _loginFlow.value = NetworkResponse.Error(exception.message)
                }

            }.collect {
                // The body may be null; a null body skips the error check below and ends in the
                // else branch with "No user found".
                val data = it.body()
                // The comparison with true means a missing body or an error flag of false both
                // continue to the user checks.
                if (data?.error == true) {
                    _loginFlow.value = NetworkResponse.Error(data.message)
                    return@collect
                }
                val userName = data?.username
                val name = data?.nm
                val bal = data?.walet_bal

                Log.d("USER_DEBUG", "login: $userName")

                // Store the user only when both the user name and the display name came back
                if (data != null && !userName.isNullOrEmpty() && !name.isNullOrEmpty()) {
                    // For example, username "abc" with nm "" stores nothing and publishes
                    // Error("No user found"); when both are present they are written before
                    // Success is published, so observers reacting to Success see the saved values.
                    updateUserName(userName)
                    updateName(name)
                    updateWalletBalanceUseCase.invoke(bal!!)
                    _loginFlow.value = NetworkResponse.Success(data)
                } else {
                    _loginFlow.value = NetworkResponse.Error("No user found")
                }
            }
        }
    }

    fun registration(context: Context, name: String, mobile: String, pass: String, devId: String) {
        if (!isConnectedToNetwork(context)) {
            _registrationState.value = NetworkResponse.Error("Internet unavailable")
            return
        }

        // Loading is published before the request, so observers can show progress until a result
        // or error replaces it.
        viewModelScope.launch(Dispatchers.IO) {

            _registrationState.value = NetworkResponse.Loading()

            registrationUseCase(
                name = name,
                mobile = mobile,
                password = pass,
                devId = devId
            ).catch { exception ->
                if (exception is SocketTimeoutException) {
                    _registrationState.value = NetworkResponse.Error("Server unreachable")
                } else {
                    _registrationState.value = NetworkResponse.Error(exception.message)
                }

            }.collect {
                // With a null body or an error flag, the message falls back to the response's own
                // status message; for example, a null body yields Error(it.message()).
                val data = it.body()
                if (data == null || data.error) {
                    _registrationState.value =
                        NetworkResponse.Error(data?.message ?: it.message())

                } else {
                    // Success carries only the regData part of the body, not the whole response.
                    _registrationState.value =
                        NetworkResponse.Success(data.regData)
                }
            }
        }
    }

    fun checkOtpAtTheTimeOfRegistration(context: Context, mobile: String, otp: String) {

        // Offline input is rejected without launching a coroutine, leaving the previous Loading or
        // result untouched.
        if (!isConnectedToNetwork(context)) {
            _checkOtpAtTheTimeOfRegistrationState.value =
                NetworkResponse.Error("Server unreachable")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _checkOtpAtTheTimeOfRegistrationState.value = NetworkResponse.Loading()
            checkOtpAtTheTimeOfRegistrationUseCase(
                mobile = mobile,
                otp = otp
            ).catch { exception ->
                if (exception is SocketTimeoutException) {
                    _checkOtpAtTheTimeOfRegistrationState.value =
                        NetworkResponse.Error("Server unreachable")
                } else {
                    _checkOtpAtTheTimeOfRegistrationState.value =
                        NetworkResponse.Error(exception.message)
                }
            }.collect {
                // Same mapping as registration, but Success wraps the entire body.
                val data = it.body()
                if (data == null || data.error) {
                    _checkOtpAtTheTimeOfRegistrationState.value =
                        NetworkResponse.Error(data?.message ?: it.message())
                } else {
                    _checkOtpAtTheTimeOfRegistrationState.value =
                        NetworkResponse.Success(data)
                }
            }
        }

    }

    /**
     * Returns the Job from launch, so a caller can join or cancel the balance write.
     */
    fun updateBalance(balance: Double) = viewModelScope.launch(Dispatchers.IO) {
        updateWalletBalanceUseCase.invoke(balance)
    }

    fun forgetPassword(context: Context, mobileNumber: String) {
        if (!isConnectedToNetwork(context)) {
            _forgetPasswordState.value = NetworkResponse.Error("Network Unavailable")
            return
        }

        // No Loading is published here, so observers keep the previous value, EmptyState or the
        // last result, until this request finishes.
        viewModelScope.launch(Dispatchers.IO) {
            forgetPasswordUseCase(mobileNumber)
                .catch { exception ->
                    if (exception is SocketTimeoutException) {
                        _forgetPasswordState.value = NetworkResponse.Error("Server is unreachable")
                    } else {
                        _forgetPasswordState.value = NetworkResponse.Error(exception.message)
                    }
                }.collect { response ->
                    val responseBody = response.body()
                    // A body with error set to false publishes its message as the Success value;
                    // otherwise the body's message is used, falling back to the response's status
                    // message when there is no body.
                    if (responseBody == null || responseBody.error) {
                        _forgetPasswordState.value = NetworkResponse.Error(responseBody?.message ?: response.message())
                    } else {
                        _forgetPasswordState.value = NetworkResponse.Success(responseBody.message)
                    }
                }
        }
    }

    fun resetPassword(context: Context, mobileNumber: String, otp: String, password: String) {
        if (!isConnectedToNetwork(context)) {
            _resetPasswordState.value = NetworkResponse.Error("Network Unavailable")
            return
        }
        // Mirrors forgetPassword: no Loading state, with the same timeout and body-to-result
        // mapping applied to the reset-password flow.
        viewModelScope.launch(Dispatchers.IO) {
            resetPasswordUseCase(mobileNumber, otp, password)
                .catch { exception ->
                    if (exception is SocketTimeoutException) {
                        _resetPasswordState.value = NetworkResponse.Error("Server is unreachable")
                    } else {
                        _resetPasswordState.value = NetworkResponse.Error(exception.message)
                    }
                }.collect { response ->
                    val responseBody = response.body()
                    if (responseBody == null || responseBody.error) {
                        _resetPasswordState.value = NetworkResponse.Error(responseBody?.message ?: response.message())
                    } else {
                        _resetPasswordState.value = NetworkResponse.Success(responseBody.message)
                    }
                }
        }
    }

    /**
     * Only the forget-password state goes back to EmptyState, after which its collectors see
     * EmptyState instead of the last result; the other flows keep their last values.
     */
    fun reset() {
        _forgetPasswordState.value = NetworkResponse.EmptyState()
    }

}
