/*
 * Response envelope whose JSON "data" array Gson maps into the gameData list.
 */
package com.cyrivan.ff111.domain.model.game_reward

import com.google.gson.annotations.SerializedName

data class GameRewardsResponse(
    @SerializedName("data")
    val gameData: List<GameData>,
    val error: Boolean,
    val message: String
)
