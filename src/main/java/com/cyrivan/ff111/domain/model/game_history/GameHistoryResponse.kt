/*
 * Gson reads the JSON "data" array into gameHistoryData, next to the error flag and message.
 */
package com.cyrivan.ff111.domain.model.game_history

import com.google.gson.annotations.SerializedName

data class GameHistoryResponse(
    @SerializedName("data")
    val gameHistoryData: List<GameHistoryData>,
    val error: Boolean,
    val message: String
)
