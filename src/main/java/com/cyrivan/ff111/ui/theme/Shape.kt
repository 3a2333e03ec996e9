/*
 * Rounds extraSmall corners by 4 dp and small by 12 dp. Bet10Theme passes this Shapes set to
 * MaterialTheme.
 */
package com.cyrivan.ff111.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes =
    Shapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(12.dp)
    )
