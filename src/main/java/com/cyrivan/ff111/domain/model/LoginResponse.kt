/*
 * Holds the reply to a login: account details, payout identifiers, wallet balance as a Double, and
 * an error flag with a message.
 */
package com.cyrivan.ff111.domain.model

data class LoginResponse(
    val Gpay: String,
    val Paytm: String,
    val Phone_pay: String,
    val ac_no: String,
    val bank_name: String,
    val error: Boolean,
    val ifsc: String,
    val message: String,
    val mob: String,
    val nm: String,
    val password: String,
    val sl: Int,
    val stat: Int,
    val userlevel: Int,
    val username: String,
    val walet_bal: Double
)
