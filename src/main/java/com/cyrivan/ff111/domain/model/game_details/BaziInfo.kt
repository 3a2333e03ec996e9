/*
 * One entry of GameDetailsResponse's "data" list; date, time and result fields stay raw Strings
 * and Ints, unparsed.
 */
package com.cyrivan.ff111.domain.model.game_details

data class BaziInfo(
    val bazi_id: Int,
    val bazi_name: String,
    val date: String,
    val day_game_id: Int,
    val etime: String,
    val game_id: Int,
    val is_active: Int,
    val rslt_jodi: Int,
    val rslt_patti: Int,
    val rslt_sing: Int,
    val rtime: String,
    val stime: String
)
