/*
 * Immutable profile reply: an error flag and message beside string account fields, with walet the
 * only integer.
 */
package com.cyrivan.ff111.domain.model.profile

data class ProfileResponse (
    val ac_no: String,
    val bank_nm: String,
    val dob: String,
    val email: String,
    val error: Boolean,
    val gpay: String,
    val ifsc: String,
    val message: String,
    val mob: String,
    val name: String,
    val phpay: String,
    val pytm: String,
    val username: String,
    val walet: Int
)
