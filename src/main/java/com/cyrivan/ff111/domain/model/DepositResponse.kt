/*
 * An error flag and a message. Gson leaves absent keys null, even though the types are non-null.
 */
package com.cyrivan.ff111.domain.model

data class DepositResponse(
    val error: Boolean,
    val message: String
)
