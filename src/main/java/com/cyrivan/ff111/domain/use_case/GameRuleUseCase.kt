/*
 * Fetches the rules for one game and type from BidRepo.bidRule, not from GameRuleRepo, which
 * FetchGameRulesUseCase uses for its parameterless rule list.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.game_rule.GameRuleResponse
import com.cyrivan.ff111.domain.repository.BidRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class GameRuleUseCase @Inject constructor(
    private val bidRepo: BidRepo
) {
    suspend operator fun invoke(
        gameId: String, gameType: String
    ): Flow<Response<GameRuleResponse>> {
        return bidRepo.bidRule(gameId, gameType)
    }
}
