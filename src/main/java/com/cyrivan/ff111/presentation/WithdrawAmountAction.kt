/*
 * Navigation callback that opens the withdraw-amount destination, passing only the user id into
 * the route.
 */
package com.cyrivan.ff111.presentation

import androidx.navigation.NavHostController

import com.cyrivan.ff111.navigation.NavScreens

class WithdrawAmountAction(
    private val navController: NavHostController,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavScreens.WithdrawAmount.setupUserId(userId))
    }
}
