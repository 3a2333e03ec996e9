/*
 * Fetches and updates a user profile, and publishes each outcome as a NetworkResponse on one of
 * two separate state flows. Each operation first checks connectivity, then sets Loading on an IO
 * coroutine and collects the use case's flow. A null body, or a body whose error flag is set,
 * becomes Error; any other body becomes Success. Exceptions thrown before collect are turned into
 * Error, and socket timeouts get a fixed message. The two flows are independent, so a view and an
 * update can run at the same time.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.domain.use_case.UpdateProfileUseCase
import com.cyrivan.ff111.domain.use_case.ViewProfileUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val viewProfileUseCase: ViewProfileUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase
) : ViewModel() {

    /**
     * Starts in EmptyState so observers have a neutral value before the first call. Only this
     * class writes it, because the public flow below is read-only.
     */
    private val _viewProfileState =
        MutableStateFlow<NetworkResponse<ProfileResponse>>(NetworkResponse.EmptyState())
    val viewProfileState: StateFlow<NetworkResponse<ProfileResponse>> = _viewProfileState.asStateFlow()

    private val _updateProfileState =
        MutableStateFlow<NetworkResponse<String>>(NetworkResponse.EmptyState())
    val updateProfileState: StateFlow<NetworkResponse<String>> = _updateProfileState.asStateFlow()

    fun viewProfile(context: Context, userName: String) {
        // The check runs on the calling thread before any coroutine starts. An offline call sets
        // Error at once and never passes through Loading.
        if (!context.isConnectedToNetwork()) {
            _viewProfileState.value = NetworkResponse.Error("Network Unavailable")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            _viewProfileState.value = NetworkResponse.Loading()
            // The catch operator only intercepts exceptions from the use case flow upstream of it.
            // An exception thrown inside collect is not handled here.
            viewProfileUseCase.invoke(userName)
                .catch { exception ->
                    if (exception is SocketTimeoutException) {
                        _viewProfileState.value =
                            NetworkResponse.Error("Server is unreachable")
                    } else {
                        _viewProfileState.value =
                            NetworkResponse.Error(exception.message)
                    }
                }
                .collect { response ->
                    val body = response.body()
                    // Example: a body with error true and message "x" gives Error("x"). A null
                    // body falls back to the response's own message().
                    if (body == null || body.error) {
                        _viewProfileState.value =
                            NetworkResponse.Error(body?.message ?: response.message())
                    } else {
                        // Success holds the whole body, while updateProfile keeps only the
                        // message.
                        _viewProfileState.value = NetworkResponse.Success(body)
                    }
                }
        }
    }

    fun updateProfile(
        context: Context,
        userName: String,
        bankName: String,
        accountNumber: String,
        ifsc: String,
        payTm: String,
        phonePe: String,
        gPay: String
    ) {
        if (!context.isConnectedToNetwork()) {
            _updateProfileState.value = NetworkResponse.Error("Network Unavailable")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            _updateProfileState.value = NetworkResponse.Loading()
            updateProfileUseCase.invoke(userName, bankName, accountNumber, ifsc, payTm, phonePe, gPay)
                .catch { exception ->
                    if (exception is SocketTimeoutException) {
                        _updateProfileState.value =
                            NetworkResponse.Error("Server is unreachable")
                    } else {
                        _updateProfileState.value =
                            NetworkResponse.Error(exception.message)
                    }
                }
                .collect { response ->
                    val body = response.body()
                    if (body == null || body.error) {
                        _updateProfileState.value = NetworkResponse.Error(body?.message ?: response.message())
                    } else {
                        // Only the body's message string is published, not the updated profile.
                        _updateProfileState.value = NetworkResponse.Success(body.message)
                    }
                }
        }
    }
}
