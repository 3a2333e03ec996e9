/*
 * Lists the games by calling GameResultRepo.getGameList, the repository that also supplies single
 * game results, and returns its response flow unchanged.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.game_list.GameListResponse
import com.cyrivan.ff111.domain.repository.GameResultRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class ListAllGamesUseCase @Inject constructor(
    private val gameResultRepo: GameResultRepo,
) {
    suspend operator fun invoke(): Flow<Response<GameListResponse>> = gameResultRepo.getGameList()
}
