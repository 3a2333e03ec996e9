/*
 * The app's single activity: Hilt can inject into it, it turns on edge-to-edge drawing, and it
 * hands its whole UI to the GameApp composable.
 */
package com.cyrivan.ff111

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Enable edge-to-edge content
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            // Launching the composable function
         GameApp()

        }
    }
}
