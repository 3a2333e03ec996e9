/*
 * Wraps content in MaterialTheme with the F11Colors light scheme, the Typography from Type.kt and
 * the Shapes set. On a real device it also tints the status bar with the primary color before the
 * content draws.
 */
package com.cyrivan.ff111.ui.theme

import android.app.Activity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat

const val slightlyDeemphasizedAlpha = 0.87f
const val stronglyDeemphasizedAlpha = 0.60f

/**
 * Roles not named here keep their lightColorScheme defaults.
 */
private val F11Colors = lightColorScheme(
    primary = FFYellow,
    primaryContainer = BetYellow,
    secondary = FFYellowVariant
)

/**
 * Only the top two corners are rounded, by 20 dp; the bottom edge stays square.
 */
val BottomSheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)

@Composable
fun Bet10Theme(
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // Edit-mode previews have no Activity behind the view, so the cast below is skipped there.
    // SideEffect reapplies the bar color after every committed composition.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = F11Colors.primary.toArgb()
            // Setting false asks for light status-bar icons, which show against the primary color.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }

    MaterialTheme(
        colorScheme = F11Colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
