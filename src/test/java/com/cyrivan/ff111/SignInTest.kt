/*
 * Runs the sign-in flows from a fresh launch: splash, log in, sign up with OTP, password reset,
 * log out and form checks. Users are seeded on the server before launch, and each OTP is read from
 * the server's state, so the test types the code the server issued. The type helper fills text
 * fields by position, so each call lists values in the form's field order.
 */
package com.cyrivan.ff111

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Jobs 1-4 and 20: splash, log in, sign up, forgot password and log out, from the start.
 */
class SignInTest : AppTest() {
    private val mobile = "9812345670"

    @Test
    fun splashOpensMainScreenForStoredUser() {
        launch(server.seedUser(mobile, "Asha", "secret1", 500.0), "Asha", 500.0)
        // The test clock is read before waiting, so the splash delay is measured in test time and
        // must reach 1500 ms before Home shows.
        val start = compose.mainClock.currentTime
        assertFalse(shown("Home"))
        waitFor("Home")
        assertTrue(compose.mainClock.currentTime - start >= 1500)
        waitFor("Coins: 500.0")
        assertFalse(shown("Welcome to FF111."))
    }

    @Test
    fun logsInWithMobileAndPassword() {
        server.seedUser(mobile, "Ravi", "secret1", 250.0)
        launch()
        // A wrong password must keep the form open with the server's message; the retry replaces
        // the same fields.
        type(mobile, "wrong1")
        click("Login")
        waitFor("Wrong password")
        assertFalse(shown("Home"))

        type(mobile, "secret1")
        click("Login")
        waitFor("Home")
        waitFor("Coins: 250.0")
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Ravi").assertIsDisplayed()
    }

    @Test
    fun signsUpWithTheServersOtp() {
        launch()
        click("New user? Sign up")
        waitFor("Sign up")
        type("Meena", mobile, "pass99")
        click("Sign up")
        waitFor("Enter the OTP sent to $mobile")
        // The non-null assertion fails the test if the server holds no pending registration for
        // this mobile.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(server.registrationOtp(mobile)!!)
        click("Verify")
        waitFor("Home")
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Meena").assertIsDisplayed()
    }

    @Test
    fun resetsForgottenPassword() {
        server.seedUser(mobile, "Ravi", "secret1", 100.0)
        launch()
        click("Forgot password?")
        waitFor("Send OTP")
        type(mobile)
        click("Send OTP")
        waitFor("OTP sent to $mobile")
        // The reset form's fields are mobile, the OTP last issued for it and the new password; the
        // button may sit below the fold, so it is scrolled to.
        type(mobile, server.resetOtp(mobile)!!, "newpass")
        compose.onNodeWithText("Reset password").performScrollTo().performClick()
        waitFor("Forgot password?")
        type(mobile, "newpass")
        click("Login")
        waitFor("Coins: 100.0")
    }

    @Test
    fun failingServerShowsItsErrorOnEachForm() {
        // A second mobile is seeded so the reset half has an active account, while sign-up uses a
        // mobile with none.
        server.seedUser("9800000001", "Ravi", "secret1")
        launch()
        click("New user? Sign up")
        waitFor("Sign up")
        type("Meena", mobile, "pass99")
        // Each failure is armed just before the click that makes that call, and the same click is
        // repeated after dismissing, so the flow carries on.
        server.failNext("app_register.php")
        click("Sign up")
        dismissServerError()
        click("Sign up")
        waitFor("Enter the OTP sent to $mobile")
        server.failNext("app_register_otp_check.php")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(server.registrationOtp(mobile)!!)
        click("Verify")
        dismissServerError()

        click("Back to login")
        click("Forgot password?")
        waitFor("Send OTP")
        type("9800000001")
        server.failNext("forget_password.php")
        click("Send OTP")
        dismissServerError()
        click("Send OTP")
        waitFor("OTP sent to 9800000001")
        type("9800000001", server.resetOtp("9800000001")!!, "newpass")
        server.failNext("forget_passwords.php")
        compose.onNodeWithText("Reset password").performScrollTo().performClick()
        dismissServerError()
    }

    @Test
    fun logOutShowsSignInNowAndAfterRestart() {
        launchSignedIn()
        compose.onNodeWithContentDescription("Menu").performClick()
        click("LOG OUT")
        staysSignedOut()
        // Back leaves the app rather than returning to the signed-in screen.
        Espresso.pressBackUnconditionally()
        assertFalse(shown("Home"))
        // The restart checks that log out also cleared the stored user, not only the screen.
        restart()
        staysSignedOut()
    }

    @Test
    fun loginNeedsTenDigitMobileAndFiveCharPassword() {
        launch()
        // Nine digits or a four-character password each keep Login off; ten digits with five
        // characters are the least that enable it.
        type("981234567", "secret1")
        compose.onNodeWithText("Login").assertIsNotEnabled()
        type(mobile, "abcd")
        compose.onNodeWithText("Login").assertIsNotEnabled()
        type(mobile, "abcde")
        compose.onNodeWithText("Login").assertIsEnabled()
    }

    /** Fills the form's text fields in order. */
    private fun type(vararg values: String) {
        // Waiting for idle lets the form finish composing, so the field list is complete before
        // indexing.
        compose.waitForIdle()
        val fields = compose.onAllNodes(hasSetTextAction())
        values.forEachIndexed { i, value -> fields[i].performTextReplacement(value) }
    }

    /** The sign-in content shows, and still does once the splash has checked the stored user. */
    private fun staysSignedOut() {
        waitFor("Forgot password?")
        // Two seconds of test time outlast the splash delay the first test measures, so a stored
        // user would have reached Home by now.
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        assertFalse(shown("Home"))
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}
