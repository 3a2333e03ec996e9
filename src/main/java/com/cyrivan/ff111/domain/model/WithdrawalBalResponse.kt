/*
 * Reports an error flag, a message and a wallet balance held as an Int.
 */
package com.cyrivan.ff111.domain.model

data class WithdrawalBalResponse(
    val error: Boolean,
    val message: String,
    val walet_bal: Int
)
