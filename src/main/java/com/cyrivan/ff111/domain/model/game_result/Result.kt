/*
 * One result row for a game, with string result fields and the integers rslt_sl and stat.
 */
package com.cyrivan.ff111.domain.model.game_result

data class Result(
    val game: String,
    val rslt_jodi: String,
    val rslt_patti: String,
    val rslt_sing: String,
    val rslt_sl: Int,
    val stat: Int
)
