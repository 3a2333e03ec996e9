/*
 * Immutable row of six wallet transaction values, with value-based equality.
 */
package com.cyrivan.ff111.domain.model.user_wallet

data class TransactionData(
    val bal: Double,
    val date: String,
    val pay_in: Double,
    val pay_out: Double,
    val ref: String,
    val sl: Int
)
