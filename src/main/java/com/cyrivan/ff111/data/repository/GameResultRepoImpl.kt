/*
 * Backs GameResultRepo with two unrelated API calls, the game list and per-game results, each
 * deferred into its own cold Flow with a single emission.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.game_list.GameListResponse
import com.cyrivan.ff111.domain.model.game_result.GameResultResponse
import com.cyrivan.ff111.domain.repository.GameResultRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class GameResultRepoImpl @Inject constructor(private val apiService: ApiService) : GameResultRepo {

    override suspend fun getGameList(): Flow<Response<GameListResponse>> {
        // The list request takes no arguments and emits one Response each time the Flow is
        // collected.
        return flow { emit(apiService.getGames()) }
    }

    override suspend fun getGameResult(
        gameId: String,
        gameType: String
    ): Flow<Response<GameResultResponse>> {
        // gameId comes before gameType in the API call.
        return flow { emit(apiService.gameResult(gameId, gameType)) }
    }
}
