/*
 * Holds the two splash phases: still shown, or completed.
 */
package com.cyrivan.ff111.presentation

enum class SplashState{
    Shown,
    Completed
}
