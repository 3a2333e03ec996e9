/*
 * Requests the details of a game for a given user by passing userName and gameId, in that order,
 * to GameDetailsRepo.getGameDetails and returning its response flow directly.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.game_details.GameDetailsResponse
import com.cyrivan.ff111.domain.repository.GameDetailsRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class GetGameDetailsUseCase @Inject constructor(
    private val gameDetailsRepo: GameDetailsRepo
) {
    suspend operator fun invoke(
        userName: String, gameId: String
    ): Flow<Response<GameDetailsResponse>> = gameDetailsRepo.getGameDetails(userName, gameId)
}
