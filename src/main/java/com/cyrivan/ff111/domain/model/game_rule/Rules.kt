/*
 * Rule entry tied to gtyp_nm, holding its reward and limits as strings.
 */
package com.cyrivan.ff111.domain.model.game_rule

data class Rules(
    val gtyp_nm: String,
    val reward: String,
    val min: String,
    val max: String,
    val max_ghor: String
)
