/*
 * Draws a full-size, top-aligned placeholder column: a 35 dp gap, a 140 dp empty illustration,
 * then the caller's text in subtitle style, all centred horizontally.
 */
package com.cyrivan.ff111.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyrivan.ff111.R

@Composable
fun EmptyItem(text: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Pushes the image down from the top edge, since the column is arranged from the top
        // rather than centred.
        Spacer(modifier = Modifier.height(35.dp))
        Image(
            painter = painterResource(R.drawable.empty),
            contentDescription = "empty",
            modifier = Modifier.size(140.dp)
        )
        // The text follows the image directly with no spacer, so the two sit flush.
        Text(
            text = text,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
