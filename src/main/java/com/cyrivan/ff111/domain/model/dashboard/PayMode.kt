/*
 * One pay_mode list entry, holding a payto string and an Int sl.
 */
package com.cyrivan.ff111.domain.model.dashboard

data class PayMode(
    val payto: String,
    val sl: Int
)
