/*
 * Exposes a notification list to the UI as a StateFlow of NetworkResponse and loads it through
 * NotificationUseCase. refresh raises isRefreshing and delegates to getAllNotifications, which
 * checks connectivity, emits Loading, then collects the use case's flow on the IO dispatcher.
 * Every outcome ends in one final state and clears isRefreshing.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.NotificationItem
import com.cyrivan.ff111.domain.use_case.NotificationUseCase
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
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notificationUseCase: NotificationUseCase
) : ViewModel() {

    /**
     * Starts as EmptyState, so the UI sees neither Loading nor Error before the first fetch.
     */
    private val _notificationState = MutableStateFlow<
            NetworkResponse<List<NotificationItem>>>(NetworkResponse.EmptyState())

    val notificationState: StateFlow<NetworkResponse<List<NotificationItem>>> =
        _notificationState.asStateFlow()

    val isRefreshing = mutableStateOf(false)

    fun refresh(context: Context, userName: String) {
        // Set before fetching; the offline, catch and collect branches clear it.
        isRefreshing.value = true
        getAllNotifications(context, userName)
    }

    fun getAllNotifications(context: Context, userName: String) {
        // The connectivity check runs on the caller's thread before any coroutine starts, so an
        // offline call sets Error at once.
        if (!context.isConnectedToNetwork()) {
            _notificationState.value = NetworkResponse.Error("Network unavailable")
            isRefreshing.value = false
        } else {
            // Loading is set only inside the coroutine, after the connectivity check has passed.
            viewModelScope.launch(Dispatchers.IO) {
                _notificationState.value = NetworkResponse.Loading()

                notificationUseCase(userName)
                    .catch { err ->
                        isRefreshing.value = false
                        // A SocketTimeoutException gets a fixed message; any other error passes
                        // err.message, which may be null.
                        when (err) {
                            is SocketTimeoutException -> {
                                _notificationState.value =
                                    NetworkResponse.Error("Server unreachable")
                            }
                            else -> {
                                _notificationState.value =
                                    NetworkResponse.Error(err.message)
                            }
                        }
                    }
                    .collect { response ->
                        val isError = response.body()?.error
                        val message = response.body()?.message
                        val notifications = response.body()?.notificationItem

                        // Comparing with false treats a missing body or a null error field as
                        // failure; for example, a null body gives Error carrying
                        // response.message().
                        if (isError != false) {
                            isRefreshing.value = false
                            _notificationState.value = NetworkResponse.Error(message ?: response.message())
                        } else {
                            isRefreshing.value = false
                            // notifications may be null when the body has no notificationItem, and
                            // Success carries it as is.
                            _notificationState.value = NetworkResponse.Success(notifications)
                        }
                    }
            }
        }
    }
}
