/*
 * One history entry with bid and win amounts, names, a date and a status.
 */
package com.cyrivan.ff111.domain.model.game_history

data class GameHistoryData(
    val bazi_nm: String,
    val bid_amm: Int,
    val bid_ghor: Int,
    val date: String,
    val gane_name: String,
    val win_amm: Double,
    val win_nm: String,
    val win_stat: Int
)
