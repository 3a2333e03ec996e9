/*
 * Lists each navigation destination as a route string. The route of a screen that takes arguments
 * carries {placeholder} segments, and a helper fills them in the same order to build the concrete
 * path. Because the class is sealed, only the objects listed here are destinations, so a when over
 * NavScreens can be exhaustive. Screens without arguments, such as login_screen, use their route
 * directly.
 */
package com.cyrivan.ff111.navigation

/**
 * For screens that take arguments, route is the pattern with placeholders rather than a path you
 * can navigate to, so navigation needs the helper's output.
 */
sealed class NavScreens(val route: String) {
    data object LoginScreen : NavScreens("login_screen")

    data object MainScreen : NavScreens("main_screen/{userName}/{name}") {
        fun setupUserName(userName: String, name: String): String {
            // Example: setupUserName("u1", "Ann") gives main_screen/u1/Ann; values go in without
            // encoding, so a value containing '/' would add a segment.
            return "main_screen/$userName/$name"
        }
    }

    data object GameDetails : NavScreens("game_details/{userName}/{gameId}/{gameName}") {
        fun setupUserName(userName: String, gameId: String, gameName: String): String {
            return "game_details/$userName/$gameId/$gameName"
        }
    }

    data object GameRules : NavScreens("game_rules")

    data object GameReward : NavScreens("game_reward")

    data object Contact : NavScreens("contact")

    data object NotificationScreen : NavScreens("notification_details/{userName}") {
        fun setupUserName(userName: String): String {
            return "notification_details/$userName"
        }
    }

    data object GameResult : NavScreens("game_result/{gameId}") {
        fun setupGameId(gameId: String): String {
            return "game_result/$gameId"
        }
    }

    data object BidScreen : NavScreens("bid_details/{userName}/{gameId}/{dayGameId}/{status}") {
        fun setupBidDetails(
            userName: String,
            gameId: String,
            dayGameId: String,
            status: Boolean,
        ): String {
            // The Boolean status becomes the text true or false, for example
            // bid_details/u1/7/3/true.
            return "bid_details/$userName/$gameId/$dayGameId/$status"
        }
    }

    data object DepositAmount : NavScreens("deposit_amount/{userId}/{depositNumber}") {
        /**
         * The argument named userName fills the {userId} placeholder.
         */
        fun setupUserIdAndDepositNumber(userName: String, depositNumber: String): String {
            return "deposit_amount/$userName/$depositNumber"
        }
    }

    data object WithdrawAmount : NavScreens("withdraw_amount/{userId}") {
        fun setupUserId(userName: String): String {
            return "withdraw_amount/$userName"
        }
    }

    data object WalletTransactions : NavScreens("wallet_transactions/{userId}") {
        fun setupUserName(userId: String): String {
            return "wallet_transactions/$userId"
        }
    }

    data object UpdateProfile : NavScreens("update_profile/{userName}"){
        fun setupUserName(userName: String):String{
            return "update_profile/$userName"
        }
    }

}
