/*
 * Groups result lookup by game id and type with fetching the game list; both suspend and return
 * Flows of Retrofit responses.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.game_list.GameListResponse
import com.cyrivan.ff111.domain.model.game_result.GameResultResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface GameResultRepo {

    suspend fun getGameResult(gameId:String,gameType:String): Flow<Response<GameResultResponse>>

    suspend fun getGameList(): Flow<Response<GameListResponse>>

}
