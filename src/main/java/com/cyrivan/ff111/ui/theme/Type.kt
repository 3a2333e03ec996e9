/*
 * Builds the app's Material 3 type scale from one Open Sans family loaded from bundled font
 * resources. Four font files are registered by weight into craneFontFamily, and each of the
 * fifteen TextStyles in Typography points at that family. The weight a style names therefore
 * decides which file is drawn. Bet10Theme hands this Typography to MaterialTheme.
 */
package com.cyrivan.ff111.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cyrivan.ff111.R

/**
 * Each Font pairs a resource with the weight it answers to. The family looks fonts up by this
 * weight, not by the file name.
 */
private val light = Font(R.font.opensans_light, FontWeight.Light)

private val regular = Font(R.font.opensans_regular, FontWeight.Normal)

private val medium = Font(R.font.opensans_medium, FontWeight.Medium)

/**
 * The opensans_bold file is registered as SemiBold (600), so a style set to SemiBold loads it. The
 * family holds no entry at the Bold (700) weight itself.
 */
private val bold = Font(R.font.opensans_bold, FontWeight.SemiBold)

/**
 * The family holds four weights: Light, Normal, Medium and SemiBold. No style below asks for Light
 * or SemiBold, so those two files come into play only when a caller overrides fontWeight, for
 * example through style.copy(fontWeight = FontWeight.SemiBold).
 */
private val craneFontFamily =
    FontFamily(
        listOf(
            light,
            regular,
            medium,
            bold
        )
    )

/**
 * Each of the fifteen styles sets weight, size, family, letter spacing and line height. Display,
 * headline, titleLarge and body styles use Normal, while titleMedium, titleSmall and the three
 * label styles use Medium. Line height always exceeds font size: displayLarge draws 57 sp glyphs
 * on 64 sp lines, leaving 7 sp. Only displayLarge has negative letter spacing (-0.25 sp), which
 * tightens its letters.
 */
val Typography =
    Typography(
        displayLarge =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 57.sp,
            fontFamily = craneFontFamily,
            letterSpacing = (-0.25).sp,
            lineHeight = 64.sp
        ),
        displayMedium =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 45.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 52.sp
        ),
        displaySmall =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 36.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 44.sp
        ),
        headlineLarge =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 32.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 40.sp
        ),
        headlineMedium =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 28.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 36.sp
        ),
        headlineSmall =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 24.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 32.sp
        ),
        titleLarge =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 22.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 28.sp
        ),
        titleMedium =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.15.sp,
            lineHeight = 24.sp
        ),
        titleSmall =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp
        ),
        bodyLarge =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        ),
        bodyMedium =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 20.sp
        ),
        bodySmall =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.4.sp,
            lineHeight = 16.sp
        ),
        labelLarge =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp
        ),
        labelMedium =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp
        ),
        labelSmall =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 11.sp,
            fontFamily = craneFontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp
        )
    )
