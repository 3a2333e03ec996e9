/*
 * Loads two remote data sets, a game list and one game's results, and exposes each as a StateFlow
 * of NetworkResponse that starts in EmptyState. Each loader first checks connectivity on the
 * calling thread and, when offline, publishes Error without starting any work. Otherwise it
 * launches on the IO dispatcher in viewModelScope, publishes Loading, collects the use case's flow
 * and turns each emitted response into Success or Error. The two flows share no state, so the
 * loaders can be called in any order.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.game_list.Games
import com.cyrivan.ff111.domain.model.game_result.Result
import com.cyrivan.ff111.domain.model.game_result.ResultData
import com.cyrivan.ff111.domain.use_case.GameResultUseCase
import com.cyrivan.ff111.domain.use_case.ListAllGamesUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class GameResultViewModel @Inject constructor(
    private val gameResultUseCase: GameResultUseCase,
    private val listAllGamesUseCase: ListAllGamesUseCase
) : ViewModel() {

    private val _gameResult = MutableStateFlow<NetworkResponse<List<ResultData>>>(NetworkResponse.EmptyState())
    val gameResult: StateFlow<NetworkResponse<List<ResultData>>>
        get() = _gameResult.asStateFlow()

    private val _gameListResponse = MutableStateFlow<NetworkResponse<List<Games>>>(NetworkResponse.EmptyState())
    val gameListResponse: StateFlow<NetworkResponse<List<Games>>>
        get() = _gameListResponse.asStateFlow()

    private val headerMap = mutableStateMapOf<String, List<Result>>()
    private val headingSet = mutableSetOf<String>()

    fun getGameList(context: Context) {
        if (!context.isConnectedToNetwork()) {
            _gameListResponse.value = NetworkResponse.Error("Internet unavailable")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _gameListResponse.value = NetworkResponse.Loading()
            // catch only sees failures thrown by the use case's flow; it publishes Error with the
            // throwable's message, which may be null, and no Success follows for that call.
            listAllGamesUseCase().catch {
                _gameListResponse.value = NetworkResponse.Error(it.message)
            }.collect {
                val body = it.body()
                // The error text comes from the body's message, or from the response's own message
                // when the body is absent or its message is null.
                if (body == null || body.error) _gameListResponse.value = NetworkResponse.Error(body?.message ?: it.message())
                else _gameListResponse.value = NetworkResponse.Success(body.listOfGames)
            }
        }
    }

    /**
     * Earlier calls are not cancelled, so when calls overlap, the last response to arrive sets the
     * final state.
     */
    fun getGameResult(context: Context, gameId: String, gameType: String) {
        if (!context.isConnectedToNetwork()) {
            _gameResult.value = NetworkResponse.Error("Internet Unavailable")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _gameResult.value = NetworkResponse.Loading()
            // Loading is published before this 200 ms pause, so observers see Loading for at least
            // that long before any result.
            delay(200L)
            gameResultUseCase(gameId = gameId, gameType = gameType).catch {
                // A socket timeout gets a fixed message; every other exception passes its own
                // message through.
                if (it is SocketTimeoutException) _gameResult.value = NetworkResponse.Error("Server is un reachable")
                else _gameResult.value = NetworkResponse.Error(it.message)
            }.collect {
                val body = it.body()
                // A missing body (an unsuccessful HTTP status) or the response's error flag gives
                // Error; otherwise Success.
                if (body == null || body.error) {
                    _gameResult.value = NetworkResponse.Error(body?.message ?: it.message())
                } else {
                    _gameResult.value = NetworkResponse.Success(body.resultData)
                }
            }
        }
    }
}
