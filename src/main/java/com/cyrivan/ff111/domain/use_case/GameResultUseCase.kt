/*
 * Retrieves the result for one game by forwarding gameId and gameType to
 * GameResultRepo.getGameResult.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.game_result.GameResultResponse
import com.cyrivan.ff111.domain.repository.GameResultRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class GameResultUseCase @Inject constructor(
    private val gameResultRepo: GameResultRepo,
) {
    /**
     * Both arguments go through unvalidated, and the same repository also backs
     * ListAllGamesUseCase.
     */
    suspend operator fun invoke(
        gameId: String, gameType: String
    ): Flow<Response<GameResultResponse>> = gameResultRepo.getGameResult(gameId, gameType)
}
