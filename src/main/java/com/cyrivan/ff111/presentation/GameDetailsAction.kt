/*
 * A function object for game taps. Invoking it with a game id and an optional name navigates to
 * the GameDetails route that setupUserName builds for the stored user; a null name becomes an
 * empty string.
 */
package com.cyrivan.ff111.presentation

import androidx.navigation.NavHostController

import com.cyrivan.ff111.navigation.NavScreens

/**
 * Opens the details of the tapped game for this user.
 */
class GameDetailsAction(
    private val navController: NavHostController,
    private val userId: String
) : (String, String?) -> Unit {
    override fun invoke(gameId: String, gameName: String?) {
        navController.navigate(NavScreens.GameDetails.setupUserName(userId, gameId, gameName ?: ""))
    }
}
