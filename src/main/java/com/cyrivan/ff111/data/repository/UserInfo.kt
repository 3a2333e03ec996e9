/*
 * Holds a user name and a name, and either may be null.
 */
package com.cyrivan.ff111.data.repository

data class UserInfo(
    val userName: String?,
    val name: String?,
)
