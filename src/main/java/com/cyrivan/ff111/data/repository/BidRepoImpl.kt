/*
 * Exposes bid placement and game-rule lookup as one-shot cold flows. Each flow emits the single
 * Retrofit Response of its API call when collected, and leaves the status for the caller to check.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.BidResponse
import com.cyrivan.ff111.domain.model.game_rule.GameRuleResponse
import com.cyrivan.ff111.domain.repository.BidRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class BidRepoImpl @Inject constructor(private val apiService: ApiService) :BidRepo {
    override suspend fun bid(
        userName: String,
        gameId: String,
        gameType: String,
        bidDetails: String
    ): Flow<Response<BidResponse>> = flow {
        // bidDetails is passed through as one already-built string; this layer does no parsing or
        // validation of it.
        val response = apiService.bid(userName,gameId,gameType, bidDetails )
        emit(response)
    }

    override suspend fun bidRule(gameId: String, gameType: String): Flow<Response<GameRuleResponse>> = flow {
        val response = apiService.bidRule(gameId,gameType)
        emit(response)
    }
}
