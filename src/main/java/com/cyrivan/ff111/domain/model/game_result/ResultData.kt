/*
 * Groups the Result rows listed under one date string.
 */
package com.cyrivan.ff111.domain.model.game_result

data class ResultData(
    val date: String,
    val result: List<Result>
)
