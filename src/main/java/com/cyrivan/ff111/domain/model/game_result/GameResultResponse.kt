/*
 * Gson maps the JSON "data" array to resultData, alongside the error flag and message.
 */
package com.cyrivan.ff111.domain.model.game_result

import com.google.gson.annotations.SerializedName

data class GameResultResponse(
    @SerializedName("data")
    val resultData: List<ResultData>,
    val error: Boolean,
    val message: String
)
