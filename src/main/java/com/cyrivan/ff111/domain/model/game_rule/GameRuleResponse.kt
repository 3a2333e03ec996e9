/*
 * Response envelope in which Gson fills gameRuleData from the JSON "data" array.
 */
package com.cyrivan.ff111.domain.model.game_rule

import com.google.gson.annotations.SerializedName

data class GameRuleResponse(
    @SerializedName("data")
    val gameRuleData: List<GameRuleData>,
    val error: Boolean,
    val message: String
)
