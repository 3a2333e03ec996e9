/*
 * One game entry with its name, its numeric gid and its rule text.
 */
package com.cyrivan.ff111.domain.model.game_list

data class Games(
    val game_nm: String,
    val gid: Int,
    val rule: String
)
