/*
 * Declares a parameterless, non-suspending fetch of game rules as a Flow of Retrofit responses.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.game_rule.GameRulesRes
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface GameRuleRepo {
    fun fetchGameRules():Flow<Response<GameRulesRes>>
}
