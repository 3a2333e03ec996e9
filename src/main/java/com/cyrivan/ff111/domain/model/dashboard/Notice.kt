/*
 * Wraps one notice text from the dashboard's notice_list array.
 */
package com.cyrivan.ff111.domain.model.dashboard

data class Notice(
    val notice: String
)
