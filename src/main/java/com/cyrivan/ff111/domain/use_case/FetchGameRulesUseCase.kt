/*
 * Returns GameRuleRepo.fetchGameRules unchanged; invoke is not suspend and takes no arguments, so
 * any caller can get the flow directly and collect it in a coroutine.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.game_rule.GameRulesRes
import com.cyrivan.ff111.domain.repository.GameRuleRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class FetchGameRulesUseCase @Inject constructor(
    private val gameRuleRepo: GameRuleRepo,
) {
    operator fun invoke(): Flow<Response<GameRulesRes>> = gameRuleRepo.fetchGameRules()
}
