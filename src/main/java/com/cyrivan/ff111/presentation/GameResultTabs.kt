/*
 * Declares two tab values, SinglePatti then Jodi, in ordinal order.
 */
package com.cyrivan.ff111.presentation

enum class GameResultTabs{
    SinglePatti,Jodi
}
