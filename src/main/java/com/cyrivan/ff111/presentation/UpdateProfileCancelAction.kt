/*
 * Wraps navController.navigateUp() as a no-argument click callback for Cancel.
 */
package com.cyrivan.ff111.presentation

import androidx.navigation.NavHostController

internal class UpdateProfileCancelAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
