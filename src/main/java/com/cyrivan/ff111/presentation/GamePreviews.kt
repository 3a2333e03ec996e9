/*
 * Registers design-time previews that each render one of Single, Patti, Jodi or Cp with the same
 * isClose and balance arguments.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * The name labels each preview in the IDE pane, and showBackground draws it over a background.
 */
@Preview(name = "Single",showBackground = true)
@Composable
fun SinglePreview(){
    Single(
        isClose = "",
        balance = ""
    )
}


@Preview(name = "patti",showBackground = true)
@Composable
fun PattiPreview(){
    Patti(
        isClose = "",
        balance = ""
    )
}


@Preview(name = "Jodi",showBackground = true)
@Composable
fun JodiPreview(){
    Jodi(
        isClose = "",
        balance = ""
    )
}

/**
 * Labelled JCP, although it renders Cp.
 */
@Preview(name = "JCP",showBackground = true)
@Composable
fun CpPreview(){
    Cp(
        isClose = "",
        balance = ""
    )
}
