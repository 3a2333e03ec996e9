/*
 * Rule limits and reward are kept as strings, with no numeric checks.
 */
package com.cyrivan.ff111.domain.model.game_rule

data class GameRuleData(
    val max: String,
    val max_ghor: String,
    val min: String,
    val reward: String
)
