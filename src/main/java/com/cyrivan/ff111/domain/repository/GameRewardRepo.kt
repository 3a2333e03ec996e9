/*
 * Declares one non-suspending, parameterless call returning a Flow of game rewards responses.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.game_reward.GameRewardsResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface GameRewardRepo {
    fun fetchGameRewards():Flow<Response<GameRewardsResponse>>
}
