/*
 * Holds compile-time string settings: a base address ending in a slash, a data store name, and
 * endpoint paths under app_new/ written without a leading slash, so each path can follow the base
 * address directly.
 */
package com.cyrivan.ff111.util

object Constants {
    const val BASE_URL = "https://api.example/admin/"
    /**
     * Being const, this name is inlined wherever it is used.
     */
    const val DATASTORE_NAME = "bet10_data_store"

    /**
     * Paths ending in ? are ready for query parameters to be appended straight after them; the
     * others carry no query marker.
     */
    const val LIST_OF_GAMES ="app_new/game_list.php"
    const val GAME_DETAILS ="app_new/daily_gamelist.php?"
    const val GAME_REWARD ="app_new/game_rewrd.php"
    const val BID_RULE ="app_new/bid_rule.php?"
    const val APP_LINK ="app_new/app_link.php"
    const val PASSWORD_RESET = "app_new/forget_passwords.php?"
    const val WALLET_TRANSACTION_HIST ="app_new/user_wallet.php?"
    const val REGISTRATION = "app_new/app_register.php?"
    const val FORGET_PASSWORD = "app_new/forget_password.php?"
    const val BID ="app_new/bid.php?.php?"
    const val REGISTRATION_OTP_CHECK = "app_new/app_register_otp_check.php?"
    const val GAME_RULES = "app_new/game_rules.php"
    const val VIEW_PROFILE = "app_new/user_profile.php?"
    const val UPDATE_PROFILE ="app_new/update_bankdtls.php"
    const val LOGIN ="app_new/verify.php?"
    const val DEPOSIT ="app_new/diposit_request.php?"
    const val WITHDRAWAL ="app_new/withdraw_request.php?"
    const val DASHBOARD ="app_new/app_dashbord.php?"
    const val HISTORY ="app_new/user_game_history.php?"
    const val NOTIFICATION ="app_new/notification_list.php?"
    const val GAME_RESULT ="app_new/game_result.php?"
}
