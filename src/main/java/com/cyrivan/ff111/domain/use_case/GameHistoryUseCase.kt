/*
 * Looks up a user's game history for one game type through GameHistoryRepo.gameHistory, passing
 * userId then gameType and returning the resulting response flow without change.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.game_history.GameHistoryResponse
import com.cyrivan.ff111.domain.repository.GameHistoryRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class GameHistoryUseCase @Inject constructor(
    private val gameHistoryRepo: GameHistoryRepo,
) {
    suspend operator fun invoke(userId: String, gameType: String): Flow<Response<GameHistoryResponse>> = gameHistoryRepo.gameHistory(userId, gameType)
}
