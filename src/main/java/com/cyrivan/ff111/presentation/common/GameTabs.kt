/*
 * Names the four game tabs as fixed constants, in declaration order.
 */
package com.cyrivan.ff111.presentation.common

enum class GameTabs {
    SINGLE, PATTI, JODI, CP
}
