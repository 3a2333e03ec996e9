/*
 * Response envelope carrying an error flag, a message and a list of GameDataRules.
 */
package com.cyrivan.ff111.domain.model.game_rule

data class GameRulesRes(
        val error: Boolean,
        val message: String,
        val data: List<GameDataRules>
)
