/*
 * Navigation callback that opens the deposit-amount destination for one user.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.cyrivan.ff111.navigation.NavScreens

class DepositAmountAction(
    private val navController: NavHostController,
    private val userId: String,
    private val depositNumber: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            NavScreens.DepositAmount.setupUserIdAndDepositNumber(
                userId,
                depositNumber.value
            )
        )
    }
}
