/*
 * Launches the app signed out, waits for the login screen and checks its welcome text; the printed
 * texts help when reading a failure.
 */
package com.cyrivan.ff111

import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start: the stand-in server, then the app; prints what the first screen after the splash
 * shows.
 */
class AppStartTest : AppTest() {
    @Test
    fun startsAtSignIn() {
        launch()
        waitFor("Login")
        val texts = screenTexts()
        println(texts.joinToString("\n"))
        assertTrue(texts.contains("Welcome to FF111."))
    }
}
