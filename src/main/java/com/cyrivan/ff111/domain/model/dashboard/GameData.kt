/*
 * One entry of the dashboard game list; is_active is kept as an Int, not a Boolean.
 */
package com.cyrivan.ff111.domain.model.dashboard

data class GameData(
    val game_nm: String,
    val gid: Int,
    val is_active: Int
)
