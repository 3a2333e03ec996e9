/*
 * Fetches a user's wallet transactions and exposes the result as a StateFlow of NetworkResponse
 * states. fetchWalletTransaction checks connectivity first, then in viewModelScope sets Loading
 * and collects the use case's flow. A body with its error flag set becomes Error, any other body
 * becomes Success, and a missing body becomes Error with the response message. Thrown exceptions
 * also become Error.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.user_wallet.WalletTransactionResponse
import com.cyrivan.ff111.domain.use_case.FetchWalletTransactionUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WalletTransactionViewModel @Inject constructor(
    private val fetchWalletTransactionUseCase: FetchWalletTransactionUseCase
) : ViewModel() {

    /**
     * Starts as EmptyState, so collectors get a value before any fetch runs; only this class
     * writes to it.
     */
    private val _walletTransaction =
        MutableStateFlow<NetworkResponse<WalletTransactionResponse>>(NetworkResponse.EmptyState())
    val walletTransaction = _walletTransaction.asStateFlow()

    /**
     * When offline, Error is set synchronously and no coroutine starts. Each call launches its own
     * collection without cancelling earlier ones.
     */
    fun fetchWalletTransaction(context: Context, userId: String) {
        if (!isConnectedToNetwork(context)) {
            _walletTransaction.update { NetworkResponse.Error("You are not connected to any network.") }
            return
        }
        viewModelScope.launch {
            // Loading is set inside the coroutine, just before collection begins.
            _walletTransaction.update { NetworkResponse.Loading() }
            // catch sees only exceptions from upstream of it. A timeout gets a fixed message; any
            // other cause passes cause.message, which may be null.
            fetchWalletTransactionUseCase(userId).catch { cause ->
                if (cause is SocketTimeoutException)
                    _walletTransaction.update { NetworkResponse.Error("Unable to connect to server. Try some times latter.") }
                else
                    _walletTransaction.update { NetworkResponse.Error(cause.message) }
            }.collect { response ->
                response.body()?.let { walletTransactionResponse ->
                    if (walletTransactionResponse.error) {
                        // Example: a body with error = true yields Error carrying that body's
                        // message instead of Success.
                        _walletTransaction.update {
                            NetworkResponse.Error(
                                walletTransactionResponse.message
                            )
                        }
                    } else {
                        _walletTransaction.update { NetworkResponse.Success(walletTransactionResponse) }
                    }
                } ?: _walletTransaction.update { NetworkResponse.Error(response.message()) }
            }
        }
    }
}
