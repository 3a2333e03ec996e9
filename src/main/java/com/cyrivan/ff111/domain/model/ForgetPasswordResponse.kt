/*
 * Same shape as DepositResponse: an error flag plus a message string.
 */
package com.cyrivan.ff111.domain.model

data class ForgetPasswordResponse(
    val error: Boolean,
    val message: String
)
