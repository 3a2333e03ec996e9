/*
 * Fetches game history for a user id and game type, returning it to GameHistoryRepo callers as a
 * cold Flow of the Retrofit Response.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.game_history.GameHistoryResponse
import com.cyrivan.ff111.domain.repository.GameHistoryRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class GameHistoryRepoImpl @Inject constructor(private val apiService: ApiService) : GameHistoryRepo {

    override suspend fun gameHistory(
        userId: String,
        gameType: String
    ): Flow<Response<GameHistoryResponse>> {
        return flow {
            // Collecting the Flow twice sends the request twice, because results are not cached
            // here.
            emit(apiService.gameHistory(userId, gameType))
        }
    }
}
