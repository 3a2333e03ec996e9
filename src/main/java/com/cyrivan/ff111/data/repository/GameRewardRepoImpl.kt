/*
 * Wraps the game-reward request in a cold flow. Each collection makes one API call, emits its
 * Response and then completes.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.game_reward.GameRewardsResponse
import com.cyrivan.ff111.domain.repository.GameRewardRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class GameRewardRepoImpl @Inject constructor(
    private val apiService: ApiService
) : GameRewardRepo {
    override fun fetchGameRewards(): Flow<Response<GameRewardsResponse>> {
        // Nothing catches here, so an exception from the call reaches the collector.
        return flow {
            val response = apiService.fetchGameReward()
            emit(response)
        }
    }
}
