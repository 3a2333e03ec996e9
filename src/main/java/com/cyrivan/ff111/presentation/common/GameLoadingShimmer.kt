/*
 * Draws a pulsing loading placeholder for a game entry: an 80dp circle layered over the start of a
 * row that holds a spacer and a gray bar. One infinite transition yields a single alpha that the
 * bar and the circle both read, so they fade together.
 */
package com.cyrivan.ff111.presentation.common

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun GameLoadingShimmer() {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Runs from 1 to 0 over 500ms, and Reverse plays it back, so one fade-out-and-in cycle takes
    // 1000ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500,
                easing = FastOutLinearInEasing,
                delayMillis = 0
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // Box stacks its children, so the circle declared after the Row is drawn over it at the
    // top-start corner.
    Box(
        modifier = Modifier.padding(start = 8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights 0.2 and 1 split the row 1:5, so a 300dp row gives this box 50dp and the
            // bar's slot 250dp.
            Box(
                modifier = Modifier
                    .weight(.2f)
                    .background(Color.White)
            )

            // The padding falls inside the weighted slot, leaving a 200dp bar from a 250dp slot.
            // Alpha comes before background, so the 0.7 gray fades to fully transparent at the low
            // point.
            Box(
                modifier = Modifier
                    .padding(start = 25.dp, end = 25.dp, top = 6.dp, bottom = 0.dp)
                    .weight(1f)
                    .clip(
                        RoundedCornerShape(
                            topEnd = 0.dp,
                            topStart = 0.dp,
                            bottomEnd = 12.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .height(65.dp)
                    .alpha(alpha)
                    .background(Color.LightGray.copy(alpha = 0.7f))
            )
        }

        // At 80dp the circle is taller than the bar's 71dp of top padding plus height.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .alpha(alpha)
                .background(Color.LightGray.copy(alpha = 0.7f))
        )
    }
}
