/*
 * Loads the bazi info for one user name and game id and publishes it as a StateFlow of
 * NetworkResponse states. getGameDetails checks connectivity, then on the IO dispatcher emits
 * Loading and collects the use case's flow, turning thrown exceptions and error bodies into Error
 * and a good body into Success. refresh sets isRefreshing to true before reloading, but no code
 * here sets it back to false, so callers must call setRefreshState.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrivan.ff111.domain.model.game_details.BaziInfo
import com.cyrivan.ff111.domain.use_case.GetGameDetailsUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

@HiltViewModel
class GameDetailsViewModel @Inject constructor(
    private val getGameDetailsUseCase: GetGameDetailsUseCase
) : ViewModel() {

    /**
     * The UI reads this Compose state; it stays true after refresh until setRefreshState(false) is
     * called.
     */
    var isRefreshing = mutableStateOf(false)

    /**
     * Starts as EmptyState, so collectors see neither data nor Loading before the first load.
     */
    private val _gameDetails = MutableStateFlow<NetworkResponse<List<BaziInfo>>>(NetworkResponse.EmptyState())
    val gameDetails get() = _gameDetails.asStateFlow()

    fun refresh(context: Context, userName: String, gameId: String){
        isRefreshing.value = true
        getGameDetails(context,userName, gameId)
    }

    fun setRefreshState(isRefreshing: Boolean){
        this.isRefreshing.value = isRefreshing
    }


    fun getGameDetails(context: Context, userName: String, gameId: String) {
        // The connectivity check runs before any coroutine starts, so offline calls set Error at
        // once and never show Loading.
        if (!isConnectedToNetwork(context)) {
            _gameDetails.value = NetworkResponse.Error("Internet Unavailable")
            return
        }
        // Each call launches a new coroutine and earlier ones are not cancelled, so whichever flow
        // emits last sets the final state.
        viewModelScope.launch(Dispatchers.IO) {
            _gameDetails.value = NetworkResponse.Loading()
            getGameDetailsUseCase(userName,gameId)
                .catch { e ->
                    if(e is SocketTimeoutException){
                        _gameDetails.value = NetworkResponse.Error("Server is Unreachable")
                    } else {
                        // Any exception other than a timeout passes its own message, which can be
                        // null.
                        _gameDetails.value = NetworkResponse.Error(e.message)
                    }
                }
                .collect{
                    // A missing body or the body's error flag makes the message an Error,
                    // otherwise baziInfo becomes Success.
                    if(it.body()?.error != false){
                        _gameDetails.value = NetworkResponse.Error(it.body()?.message ?: it.message())
                    } else {
                        // This branch runs only when body() gave a non-null body whose error is
                        // false.
                        _gameDetails.value = NetworkResponse.Success(it.body()!!.baziInfo)
                    }
                }
        }

    }
}
