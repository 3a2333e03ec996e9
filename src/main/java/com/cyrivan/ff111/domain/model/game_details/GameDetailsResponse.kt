/*
 * Gson-parsed game details reply where the JSON key "data" fills baziInfo, and other keys match
 * property names.
 */
package com.cyrivan.ff111.domain.model.game_details

import com.google.gson.annotations.SerializedName

data class GameDetailsResponse(
    @SerializedName("data")
    val baziInfo: List<BaziInfo>,
    val error: Boolean,
    val message: String,
    val username: String,
    val last_bazi_id: Int
)
