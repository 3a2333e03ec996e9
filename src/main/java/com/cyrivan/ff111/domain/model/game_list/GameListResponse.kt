/*
 * Gson maps the JSON "data" array to listOfGames, with the error flag and message.
 */
package com.cyrivan.ff111.domain.model.game_list

import com.google.gson.annotations.SerializedName

data class GameListResponse(
    @SerializedName("data")
    val listOfGames: List<Games>,
    val error: Boolean,
    val message: String
)
