/*
 * Serves game details for a user name and game id through GameDetailsRepo, deferring the API call
 * into a Flow with a single emission.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.game_details.GameDetailsResponse
import com.cyrivan.ff111.domain.repository.GameDetailsRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class GameDetailsRepoImpl @Inject constructor(private val apiService: ApiService) : GameDetailsRepo {

    override suspend fun getGameDetails(
        userName: String,
        gameId: String
    ): Flow<Response<GameDetailsResponse>> {
        return flow {
            // This runs in the collector's coroutine context, because no flowOn is applied.
            emit(apiService.getGameDetails(userName, gameId))
        }
    }
}
