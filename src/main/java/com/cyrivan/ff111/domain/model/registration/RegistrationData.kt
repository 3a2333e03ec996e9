/*
 * Immutable registration payload of eight non-null strings, read from the reply's data key.
 */
package com.cyrivan.ff111.domain.model.registration

data class RegistrationData(
    val div_id: String,
    val edt: String,
    val edtm: String,
    val mob: String,
    val name: String,
    val otp: String,
    val pass: String,
    val password: String
)
