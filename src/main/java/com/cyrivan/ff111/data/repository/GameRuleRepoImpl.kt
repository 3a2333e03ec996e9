/*
 * Exposes the game-rules request as a cold flow. Each collection makes one API call and emits its
 * Response, whatever its HTTP status.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.game_rule.GameRulesRes
import com.cyrivan.ff111.domain.repository.GameRuleRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class GameRuleRepoImpl @Inject constructor(
    private val apiService: ApiService
) : GameRuleRepo{
    override fun fetchGameRules(): Flow<Response<GameRulesRes>> {
        return flow {
            // Checking isSuccessful or the body is left to the collector.
            val response = apiService.fetchGameRules()
            emit(response)
        }
    }
}
