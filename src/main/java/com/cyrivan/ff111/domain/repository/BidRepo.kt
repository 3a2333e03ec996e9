/*
 * Declares placing a bid and fetching the rule for a game id and type, each as a suspend call
 * returning a Flow of Retrofit responses.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.BidResponse
import com.cyrivan.ff111.domain.model.game_rule.GameRuleResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface BidRepo {
    suspend fun bid(
        userName: String,
        gameId: String,
        gameType: String,
        bidDetails: String,
    ): Flow<Response<BidResponse>>


    suspend fun bidRule(gameId: String,gameType: String): Flow<Response<GameRuleResponse>>
}
