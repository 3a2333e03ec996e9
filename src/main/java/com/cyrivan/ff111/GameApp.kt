/*
 * Builds the app's navigation graph inside the theme. Each NavScreens route maps to one screen
 * composable, and route arguments are read from the back stack entry as strings and handed to that
 * screen. Most screens receive the NavHostController and move between destinations themselves. The
 * rules and reward screens get only a back callback. The profile-editing destination is wired
 * here: a ProfileViewModel is connected to UpdateProfile through load and update callbacks and the
 * collected states.
 */
package com.cyrivan.ff111

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.cyrivan.ff111.navigation.NavScreens
import com.cyrivan.ff111.presentation.BidingScreen
import com.cyrivan.ff111.presentation.ContactScreen
import com.cyrivan.ff111.presentation.DepositAmount
import com.cyrivan.ff111.presentation.GameDetailsScreen
import com.cyrivan.ff111.presentation.GameResultScreen
import com.cyrivan.ff111.presentation.GameRewardScreen
import com.cyrivan.ff111.presentation.GameRulesScreen
import com.cyrivan.ff111.presentation.LoginScreen
import com.cyrivan.ff111.presentation.MainScreen
import com.cyrivan.ff111.presentation.NotificationScreen
import com.cyrivan.ff111.presentation.UpdateProfile
import com.cyrivan.ff111.presentation.WalletTransactionScreen
import com.cyrivan.ff111.presentation.WithdrawScreen
import com.cyrivan.ff111.presentation.viewmodel.ProfileViewModel
import com.cyrivan.ff111.ui.theme.Bet10Theme

/**
 * Gives an empty string when the entry has no arguments bundle or the key is absent, so screens
 * never receive null. For example, a MainScreen entry without "name" passes "" as the name.
 */
private fun NavBackStackEntry.arg(name: String): String = arguments?.getString(name) ?: ""

/**
 * The app: one destination per route of NavScreens, starting at sign in.
 */
@Composable
fun GameApp() {
    Bet10Theme {
        // Remembered, so the same controller and back stack survive recomposition of GameApp.
        val navController = rememberNavController()
        // Sign in is the first destination, and every other screen is reached by navigating from
        // there.
        NavHost(navController = navController, startDestination = NavScreens.LoginScreen.route) {
            composable(NavScreens.LoginScreen.route) { LoginScreen(navController) }
            composable(NavScreens.MainScreen.route) {
                MainScreen(navController, it.arg("userName"), it.arg("name"))
            }
            composable(NavScreens.GameDetails.route) {
                GameDetailsScreen(navController, it.arg("userName"), it.arg("gameId"), it.arg("gameName"))
            }
            // The rules and reward screens are given only a callback that pops this entry, not the
            // controller.
            composable(NavScreens.GameRules.route) {
                GameRulesScreen(onNavigateBack = { navController.popBackStack() })
            }
            composable(NavScreens.GameReward.route) {
                GameRewardScreen(onNavigateBack = { navController.popBackStack() })
            }
            // Contact takes neither the controller nor any route argument.
            composable(NavScreens.Contact.route) { ContactScreen() }
            composable(NavScreens.NotificationScreen.route) {
                NotificationScreen(navController, it.arg("userName"))
            }
            composable(NavScreens.GameResult.route) { GameResultScreen(navController, it.arg("gameId")) }
            // Only "status" is declared, as BoolType, so navigation parses it from the route text
            // as a boolean. The other arguments stay untyped and are read as strings by arg. A
            // null arguments bundle makes status false.
            composable(
                NavScreens.BidScreen.route,
                arguments = listOf(navArgument("status") { type = NavType.BoolType })
            ) {
                BidingScreen(
                    navController,
                    it.arg("userName"),
                    it.arg("gameId"),
                    it.arg("dayGameId"),
                    it.arguments?.getBoolean("status") ?: false
                )
            }
            composable(NavScreens.DepositAmount.route) {
                DepositAmount(navController, it.arg("depositNumber"), it.arg("userId"))
            }
            composable(NavScreens.WithdrawAmount.route) { WithdrawScreen(navController, it.arg("userId")) }
            composable(NavScreens.WalletTransactions.route) {
                WalletTransactionScreen(navController, it.arg("userId"))
            }
            composable(NavScreens.UpdateProfile.route) {
                val userName = it.arg("userName")
                val context = LocalContext.current
                // Obtained per back stack entry, so this destination's view model lives as long as
                // the entry. Both states below come from it.
                val profileViewModel: ProfileViewModel = hiltViewModel()
                val updateProfileState by profileViewModel.updateProfileState.collectAsStateWithLifecycle()
                // The update state is passed as a collected value, while the profile is passed as
                // the State object itself, so UpdateProfile reads it when needed. The two lambdas
                // capture context and userName, so UpdateProfile supplies only the six bank and
                // wallet-app fields.
                UpdateProfile(
                    navController = navController,
                    userName = userName,
                    profileData = profileViewModel.viewProfileState.collectAsStateWithLifecycle(),
                    loadProfileData = { profileViewModel.viewProfile(context, userName) },
                    updateProfile = { bankName, accountNumber, ifsc, payTm, phonePe, gPay ->
                        profileViewModel.updateProfile(
                            context, userName, bankName, accountNumber, ifsc, payTm, phonePe, gPay
                        )
                    },
                    updateProfileState = updateProfileState
                )
            }
        }
    }
}
