/*
 * Immutable holder pairing a name with its list of Reward entries.
 */
package com.cyrivan.ff111.domain.model.game_reward

data class GameData(
    val name: String,
    val reward: List<Reward>
)
