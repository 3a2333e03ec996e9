/*
 * Describes one notification entry, where every field is a String except the Int fields sl, stat
 * and typ.
 */
package com.cyrivan.ff111.domain.model

data class NotificationItem(
    val bid: String,
    val dev_id: String,
    val dt: String,
    val eby: String,
    val edt: String,
    val edtm: String,
    val gsl: String,
    val lvl: String,
    val notify: String,
    val sl: Int,
    val stat: Int,
    val ttl: String,
    val typ: Int,
    val uid: String
)
