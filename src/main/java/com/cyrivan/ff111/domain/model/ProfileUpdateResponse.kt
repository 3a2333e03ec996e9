/*
 * Carries only an error flag and a message for a profile update reply.
 */
package com.cyrivan.ff111.domain.model

data class ProfileUpdateResponse(
    val error: Boolean,
    val message: String
)
