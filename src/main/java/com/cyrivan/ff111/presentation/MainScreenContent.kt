/*
 * Renders the screen that matches a Screens value by calling its composable with the user id and
 * the callbacks it needs. The Home screen gets action objects that fall into two kinds. Most
 * navigate through the NavHostController to routes that carry the user id. The help-line action
 * instead changes the view model's screen, which comes back into this switch as Contact.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

// Content of the animated screen switch: shows the screen selected in the view model.
class MainScreenContent(
    private val userId: String,
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
    private val balance: MutableDoubleState,
    private val depositNumber: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, screen: Screens) {
        // Any Screens value not listed here falls through to the empty else branch and shows
        // nothing.
        when (screen) {
                    // The two remembered callbacks keep their instances across recompositions, and
                    // the contact one is rebuilt only when viewModel changes. The navigation
                    // actions are created anew on each recomposition.
                    Screens.Home -> HomeScreen(
                        navigateToGameDetails = GameDetailsAction(
                            navController,
                            userId
                        ),
                        updateBalance =
                            remember { UpdateBalanceHomeScreenLambda(balance) },
                        navigateToHelpLine = remember(viewModel) { ContactScreenAction(viewModel) },
                        navigateToDepositAmount = DepositAmountAction(
                                navController,
                                userId,
                                depositNumber
                            ),
                        navigateToWithdrawAmount = WithdrawAmountAction(
                                navController,
                                userId
                            ),
                        userId = userId
                    )
                    Screens.MyBid -> MyBidScreen(userId = userId)
                    Screens.Result -> ResultScreen(
                        userId = userId, navController
                    )
                    Screens.Contact -> ContactScreen()
                    Screens.Profile -> ProfileScreen(userId)
                    else -> {}
                }
    }
}
