/*
 * Exposes the app link and contact info request as a state flow for the UI to observe. A request
 * checks connectivity first, then sets Loading on the IO dispatcher and collects the use case's
 * responses, mapping each to Success or Error; exceptions become Error with a timeout-specific
 * message.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.AppLinkAndContact
import com.cyrivan.ff111.domain.use_case.AppLinkAndContactUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class AppLinkAndContactViewModel @Inject constructor(
    private val appLinkAndContactUseCase: AppLinkAndContactUseCase
): ViewModel() {
    /**
     * Starts as EmptyState so observers see no result before the first request; only this class
     * writes it, while the UI reads the read-only view below.
     */
    private val _appLinkAndContactState = MutableStateFlow<NetworkResponse<AppLinkAndContact?>>(
        NetworkResponse.EmptyState()
    )
    val appLinkAndContactState: StateFlow<NetworkResponse<AppLinkAndContact?>> =
        _appLinkAndContactState.asStateFlow()

    fun getAppLinkAndContactInfo(context: Context) {
        // The offline case sets Error at once on the caller's thread and launches no coroutine.
        if (!context.isConnectedToNetwork()) {
            _appLinkAndContactState.value =
                NetworkResponse.Error("Unable to connect to network")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _appLinkAndContactState.value = NetworkResponse.Loading()
            appLinkAndContactUseCase()
                .catch {
                    // A timeout gets a fixed message; any other exception passes on its own
                    // message, which may be null.
                    if (it is SocketTimeoutException) {
                        _appLinkAndContactState.value =
                            NetworkResponse.Error("Server unreachable")
                    } else {
                        _appLinkAndContactState.value =
                            NetworkResponse.Error(it.message)
                    }
                }.collect {
                    val body = it.body()
                    // A missing body (e.g. an unsuccessful HTTP response) is treated as an error
                    if (body?.error != false) {
                        _appLinkAndContactState.value = NetworkResponse.Error("Something went wrong! Contact Admin")
                    } else {
                        _appLinkAndContactState.value = NetworkResponse.Success(body)
                    }
                }
        }
    }
}
