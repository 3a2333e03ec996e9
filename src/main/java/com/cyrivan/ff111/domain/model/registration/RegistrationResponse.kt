/*
 * Wraps registration data with an error flag and message.
 */
package com.cyrivan.ff111.domain.model.registration

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(
    @SerializedName("data")
    val regData: RegistrationData,
    val error: Boolean,
    val message: String
)
