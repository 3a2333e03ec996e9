/*
 * Groups a game string with its list of Rules entries.
 */
package com.cyrivan.ff111.domain.model.game_rule

data class GameDataRules(
    val game: String,
    val rules: List<Rules>
)
