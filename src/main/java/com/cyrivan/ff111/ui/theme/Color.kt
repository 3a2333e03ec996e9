/*
 * Fully opaque Compose colors written as 0xAARRGGBB with alpha FF. Bet10Theme's color scheme draws
 * on FFYellow, BetYellow and FFYellowVariant.
 */
package com.cyrivan.ff111.ui.theme

import androidx.compose.ui.graphics.Color

val BetRed = Color(0xFFB70000)

val BetOrange = Color(0xFFFF6603)

val BetYellow = Color(0xFFFFB43B)

val ListColor = Color(0xFFFFCCA5)

val WhiteVariant = Color(0xFFEDEDED)

val BrightGreen = Color(0xFFAAFF00)

val Chartreuse = Color(0xFFDFFF00)

val HoneyDew = Color(0xFF43C6AC)

val Yellow = Color(0xFFF8FFAE)

val Easy = Color(0xFFDCE35B)

val Made = Color(0xFF45B649)

val Grape = Color(0xFF42275A)

val Fruit = Color(0xFF734B6D)

val ListOne = Color(0xFFFCB69F)

val ListTwo = Color(0xFFFFECD2)

/**
 * FFYellow becomes the scheme's primary role, so Bet10Theme also paints the status bar with it.
 */
val FFYellow = Color(0xFFF38E00)
val FFYellowVariant = Color(0xFFFFE500)
