package com.cyrivan.ff111.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

@Composable
@Preview(showSystemUi = false)
fun BidingScreenPrev() {
    // Preview uses a throwaway nav controller, empty strings and status false.
    BidingScreen(
        rememberNavController(),
        "",
        "",
        "",
        status = false
    )
}
