/*
 * Fetches game rules and exposes the outcome as an observable state of empty, loading, error or
 * success. fetchGameRule needs the Context only for the connectivity test. It then runs the use
 * case inside the view model's scope, so the work ends when the view model is cleared. Every state
 * change goes through update on the private flow, and the public property is a read-only view of
 * it.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.game_rule.GameRulesRes
import com.cyrivan.ff111.domain.use_case.FetchGameRulesUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GameRulesVM @Inject constructor(
    private val fetchGameRulesUseCase: FetchGameRulesUseCase
) : ViewModel() {

    private val _gameRuleState =
        MutableStateFlow<NetworkResponse<GameRulesRes>>(NetworkResponse.EmptyState())
    val gameRuleState: StateFlow<NetworkResponse<GameRulesRes>> =
        _gameRuleState.asStateFlow()


    fun fetchGameRule(context: Context) {
        if (context.isConnectedToNetwork().not()) {
            _gameRuleState.update { NetworkResponse.Error("You are not connected to any network") }
        } else {
            viewModelScope.launch {
                _gameRuleState.update { NetworkResponse.Loading() }
                fetchGameRulesUseCase()
                    .catch {
                        if (it is SocketTimeoutException) {
                            _gameRuleState.update { NetworkResponse.Error("Can not reach server") }
                        } else {
                            _gameRuleState.update { NetworkResponse.Error(it.message) }
                        }
                    }
                    .collect { response ->
                        if (response.body()?.error == true) {
                            _gameRuleState.update {
                                NetworkResponse.Error(
                                    response.body()?.message
                                )
                            }
                        } else {
                            _gameRuleState.update { NetworkResponse.Success(response.body()) }
                        }
                    }

            }
        }
    }
}
