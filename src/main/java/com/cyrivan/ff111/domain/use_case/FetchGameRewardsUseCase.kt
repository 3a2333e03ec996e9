/*
 * Returns the game rewards flow from GameRewardRepo.fetchGameRewards, taking no input.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.game_reward.GameRewardsResponse
import com.cyrivan.ff111.domain.repository.GameRewardRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class FetchGameRewardsUseCase @Inject constructor(
    private val gameRewardRepo: GameRewardRepo
) {
    /**
     * Unlike most use cases here, invoke is not suspend, so it can be called outside a coroutine,
     * though collecting the flow still needs one.
     */
    operator fun invoke(): Flow<Response<GameRewardsResponse>> =
        gameRewardRepo.fetchGameRewards()
}
