/*
 * Fetches a user's game history for one game type and groups the entries by gane_name into a map
 * from each name to its entries, published as a StateFlow of NetworkResponse. getGameHistory
 * checks connectivity, then on the IO dispatcher emits Loading, waits 200 ms and collects the use
 * case's flow. Exceptions and error bodies become Error, while a good body rebuilds the shared
 * headerMap and headingSet and emits Success. Every Success wraps that same map instance, which is
 * cleared and refilled by later loads. reset returns the state to EmptyState.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.game_history.GameHistoryData
import com.cyrivan.ff111.domain.use_case.GameHistoryUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

@HiltViewModel
class GameHistoryViewModel @Inject constructor(
    private val gameHistoryUseCase: GameHistoryUseCase
) : ViewModel() {

    private val _gameHistory =
        MutableStateFlow<NetworkResponse<SnapshotStateMap<String, List<GameHistoryData>>>>(NetworkResponse.EmptyState())
    val gameHistory get() = _gameHistory.asStateFlow()

    /**
     * This single map lives as long as the view model and is reused by every successful load.
     */
    private val headerMap = mutableStateMapOf<String, List<GameHistoryData>>()
    private val headingSet = mutableSetOf<String>()

    fun getGameHistory(context: Context, userId: String, gameType: String) {
        if (!isConnectedToNetwork(context)) {
            _gameHistory.value = NetworkResponse.Error("Internet Unavailable")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _gameHistory.value = NetworkResponse.Loading()
            // The request starts only after this pause, so Loading stays visible for at least 200
            // ms.
            delay(200)
            gameHistoryUseCase(userId, gameType).catch { e -> if (e is SocketTimeoutException) {
                _gameHistory.value = NetworkResponse.Error("Server is un reachable")
            } else{
                _gameHistory.value = NetworkResponse.Error(e.message)
            }}
                .collect {
                // A missing body, or an error flag that is not false, yields Error. Its message
                // comes from the body, or otherwise from the HTTP status message.
                if (it.body()?.error != false) {
                    _gameHistory.value = NetworkResponse.Error(it.body()?.message ?: it.message())
                } else {
                    // Both are cleared first, so a success holds only names from the latest
                    // response and none from an earlier game type.
                    headerMap.clear()
                    headingSet.clear()
                    val list = it.body()!!.gameHistoryData
                    list.forEach { gameHistoryData ->
                        headingSet.add(gameHistoryData.gane_name)
                    }
                    // For example, entries named A, B, A give the headings {A, B} and the map A →
                    // [first, third], B → [second]. Each heading rescans the whole list.
                    headingSet.forEach { heading ->
                        val data = mutableListOf<GameHistoryData>()
                        list.forEach { gameHistoryData ->
                            if (gameHistoryData.gane_name == heading) {
                                data.add(gameHistoryData)
                            }
                        }
                        if(!headerMap.containsKey(heading)){
                            headerMap[heading] = data
                        }
                    }
                    headerMap.forEach { (key, value) ->
                        Log.d(
                            "HEADER_MAP",
                            "$key-> $value"
                        )
                    }
                    _gameHistory.value = NetworkResponse.Success(headerMap)
                }
            }
        }
    }


    fun reset(){
        // headerMap and headingSet are left as they are until the next successful load clears
        // them.
        _gameHistory.value = NetworkResponse.EmptyState()
    }
}
