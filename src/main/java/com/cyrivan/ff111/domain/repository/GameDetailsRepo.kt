/*
 * Declares a suspend call fetching one game's details for a user name and game id.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.game_details.GameDetailsResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface GameDetailsRepo {
   suspend fun getGameDetails(userName: String,gameId: String): Flow<Response<GameDetailsResponse>>
}
