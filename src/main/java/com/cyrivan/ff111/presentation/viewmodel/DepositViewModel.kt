/*
 * Submits a deposit and keeps two pieces of UI state: a StateFlow of NetworkResponse<String> for
 * the request and a Compose state for which DepositScreen is shown. When offline, deposit sets
 * Error at once. Otherwise it sets Loading and collects the use case's flow on the IO dispatcher,
 * ending in Success or Error carrying message text. setScreen only switches the screen and leaves
 * the request state untouched.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.use_case.DepositUseCase
import com.cyrivan.ff111.presentation.DepositScreen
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
class DepositViewModel @Inject constructor(
    private val depositUseCase: DepositUseCase
) : ViewModel() {

    private val _depositState = MutableStateFlow<NetworkResponse<String>>(NetworkResponse.EmptyState())
    /**
     * Each read wraps the same underlying flow in a new read-only view, so all collectors see the
     * same values.
     */
    val depositState: StateFlow<NetworkResponse<String>>
        get() = _depositState.asStateFlow()

    private val _screenState = mutableStateOf<DepositScreen>(DepositScreen.Deposit)
    /**
     * Reading this getter inside composition subscribes the caller, so setScreen triggers
     * recomposition.
     */
    val screenState: DepositScreen
        get() = _screenState.value

    fun setScreen(screens: DepositScreen) {
        _screenState.value = screens
    }


    fun deposit(context: Context, userId: String, amount: String, payMethod: String, ref: String) {
        // The connectivity check runs on the calling thread before any coroutine starts, so an
        // offline call never passes through Loading.
        if (!context.isConnectedToNetwork())
            _depositState.value = NetworkResponse.Error("Internet Unavailable")
        else {
            viewModelScope.launch(Dispatchers.IO) {
                _depositState.value = NetworkResponse.Loading()
                // A timeout gets a fixed message; other exceptions pass their own message, which
                // may be null.
                depositUseCase(userId, amount, payMethod, ref).catch { exception ->
                    if (exception is SocketTimeoutException) _depositState.value =
                        NetworkResponse.Error("Server is un reachable")
                    else _depositState.value = NetworkResponse.Error(exception.message)
                }.collect {
                    // Both outcomes carry the server's message text; a missing body (an
                    // unsuccessful HTTP status) or the error flag gives Error.
                    if (it.body()?.error != false)
                        _depositState.value = NetworkResponse.Error(it.body()?.message ?: it.message())
                    else
                        _depositState.value =
                            NetworkResponse.Success(it.body()?.message)
                }
            }
        }
    }
}
