/*
 * Gson matches JSON keys to these field names exactly, so the snake_case spellings must match the
 * server.
 */
package com.cyrivan.ff111.domain.model

data class AppLinkAndContact(
    val app_link: String,
    val contact: String,
    val error: Boolean,
    val wp_contact: String,
    val depost_no: String
)
