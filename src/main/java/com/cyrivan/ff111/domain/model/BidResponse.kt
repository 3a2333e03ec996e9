/*
 * Gson parses walet_bal as a Double, which it returns alongside the error flag and the message.
 */
package com.cyrivan.ff111.domain.model

data class BidResponse(
    val error: Boolean,
    val message: String,
    val walet_bal: Double
)
