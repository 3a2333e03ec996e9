/*
 * Fetches game rewards and turns the outcome into one observable screen state. fetchGameRewards
 * first checks connectivity. When offline it records an error at once. Otherwise it launches work
 * in the view model's scope, marks the state as loading, and then maps each response or thrown
 * failure from the use case's flow to success or error. Only the private mutable flow is written
 * to; callers get a read-only view of it.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.game_reward.GameRewardsResponse
import com.cyrivan.ff111.domain.use_case.FetchGameRewardsUseCase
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
class GameRewardsViewModel @Inject constructor(
    private val fetchGameRewardsUseCase: FetchGameRewardsUseCase
) : ViewModel() {

    /**
     * Starts as EmptyState, so observers have a value before any fetch is made.
     */
    private val _gameRewardState =
        MutableStateFlow<NetworkResponse<GameRewardsResponse>>(NetworkResponse.EmptyState())
    val gameRewardState: StateFlow<NetworkResponse<GameRewardsResponse>> =
        _gameRewardState.asStateFlow()

    fun fetchGameRewards(context: Context) {
        if (context.isConnectedToNetwork().not()) {
            // This is set synchronously: there is no Loading step and no coroutine is launched.
            _gameRewardState.update { NetworkResponse.Error("You are not connected to any network") }
        } else {
            viewModelScope.launch {
                _gameRewardState.update {  NetworkResponse.Loading() }
                fetchGameRewardsUseCase()
                    .catch {
                        if (it is SocketTimeoutException) {
                            _gameRewardState.update { NetworkResponse.Error("Can not reach server") }
                        } else {
                            _gameRewardState.update { NetworkResponse.Error(it.message) }
                        }
                    }
                    .collect { response ->
                        if (response.body()?.error == true) {
                            _gameRewardState.update {
                                NetworkResponse.Error(
                                    response.body()?.message
                                )
                            }
                        } else {
                            _gameRewardState.update { NetworkResponse.Success(response.body()) }
                        }
                    }

            }
        }
    }
}
