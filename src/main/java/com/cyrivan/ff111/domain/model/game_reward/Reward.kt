/*
 * Reward bounds are held as raw strings and nothing here parses them as numbers.
 */
package com.cyrivan.ff111.domain.model.game_reward

data class Reward(
    val gm_typ: String,
    val max_amount: String,
    val max_ghor: String,
    val min_amount: String
)
