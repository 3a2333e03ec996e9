/*
 * Loads a user's dashboard and exposes the result as a StateFlow of NetworkResponse, which starts
 * at EmptyState. getDashBoard checks connectivity first. It then sets Loading, collects the use
 * case's flow on the IO dispatcher and turns each emission or exception into Success or Error. On
 * success it also copies the wallet balance into a separate Compose state.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.dashboard.DashboardResponse
import com.cyrivan.ff111.domain.use_case.GetDashboardUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val dashboardUseCase: GetDashboardUseCase
) : ViewModel() {

    private val _dashboardFlow =
        MutableStateFlow<NetworkResponse<DashboardResponse>>(NetworkResponse.EmptyState())

    val dashboardFlow = _dashboardFlow.asStateFlow()
    /**
     * Compose double state holding the last successful wallet balance. It keeps its old value when
     * a later load ends in Error.
     */
    val balanceState = mutableDoubleStateOf(0.0)


    fun getDashBoard(context: Context, uid: String) {
        viewModelScope.launch {
            if (!context.isConnectedToNetwork())
                _dashboardFlow.value = NetworkResponse.Error("Internet unavailable")
            else {
                viewModelScope.launch(Dispatchers.IO) {
                    _dashboardFlow.value = NetworkResponse.Loading()
                    // A SocketTimeoutException becomes a fixed message; any other exception passes
                    // its own message, which may be null.
                    dashboardUseCase.invoke(uid)
                        .catch { exception -> if (exception is SocketTimeoutException) _dashboardFlow.value = NetworkResponse.Error("Server unreachable") else _dashboardFlow.value = NetworkResponse.Error(exception.message) }
                        .collect {
                            // Only an error flag of true gives Error. A null body fails this
                            // check, so it yields Success(null) and a balance of 0.0.
                            if (it.body()?.error == true) _dashboardFlow.value = NetworkResponse.Error(it.body()?.message)
                            else {
                                _dashboardFlow.value = NetworkResponse.Success(it.body())
                                balanceState.doubleValue = it.body()?.walet_bal ?: 0.0
                            }
                        }
                }
            }
        }
    }
}
