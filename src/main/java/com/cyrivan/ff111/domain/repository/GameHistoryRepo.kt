/*
 * Declares a suspend call fetching game history for a user id and game type as a Flow.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.game_history.GameHistoryResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface GameHistoryRepo {
    suspend fun gameHistory(userId:String,gameType:String): Flow<Response<GameHistoryResponse>>
}
