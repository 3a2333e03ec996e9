/*
 * Holds two pieces of state for the withdraw flow. One is a Compose state naming which
 * WithdrawEnum screen is shown, changed only through setScreen. The other is a StateFlow of the
 * withdrawal request's NetworkResponse. withDrawBalance checks connectivity, then on the IO
 * dispatcher sets Loading, collects the use case's flow and maps each response to Success or
 * Error. Thrown exceptions become Error, and a timeout gets a fixed message.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.WithdrawalBalResponse
import com.cyrivan.ff111.domain.use_case.WithdrawBalanceUseCase
import com.cyrivan.ff111.presentation.WithdrawEnum
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class WithdrawViewModel @Inject constructor(
    private val withdrawBalanceUseCase: WithdrawBalanceUseCase
) : ViewModel() {

    /**
     * Backed by Compose state, so composables reading screenState recompose when setScreen changes
     * it. It starts at WithdrawEnum.Withdraw.
     */
    private val _screenState = mutableStateOf(WithdrawEnum.Withdraw)
    val screenState: WithdrawEnum get() = _screenState.value

    private val _withdrawState =
        MutableStateFlow<NetworkResponse<WithdrawalBalResponse>>(NetworkResponse.EmptyState())
    val withdrawState = _withdrawState.asStateFlow()

    fun setScreen(withdrawEnum: WithdrawEnum) {
        _screenState.value = withdrawEnum
    }


    /**
     * userName, amount and payMode are handed to the use case as the strings given, with no
     * parsing or checks here.
     */
    fun withDrawBalance(context: Context, userName: String, amount: String, payMode: String) {
        if (!isConnectedToNetwork(context)) {
            _withdrawState.value = NetworkResponse.Error("Network unavailable")
            return
        }
        // Collection runs on Dispatchers.IO. MutableStateFlow accepts value writes from any
        // thread, so no switch back to the main dispatcher is made.
        viewModelScope.launch(Dispatchers.IO) {
            _withdrawState.value = NetworkResponse.Loading()
            withdrawBalanceUseCase(userName, amount, payMode).catch { cause ->
                if (cause is SocketTimeoutException)
                    _withdrawState.value = NetworkResponse.Error("Server unreachable")
                else
                    _withdrawState.value = NetworkResponse.Error(cause.message)
            }.collect { response ->
                with(response) {
                    // A missing body or the body's error flag gives Error carrying the message;
                    // otherwise Success carries the whole body.
                    if (body()?.error != false) {
                        // Example: a null body makes body()?.error null, and null != false is
                        // true, so Error takes message(). A body with error = true gives its own
                        // message, or message() if that is null.
                        _withdrawState.value = NetworkResponse.Error(body()?.message ?: message())
                    } else {
                        // Reached only when body()?.error was exactly false, which needs body() to
                        // have been non-null on the check.
                        _withdrawState.value = NetworkResponse.Success(body()!!)
                    }
                }
            }
        }
    }
}
