/*
 * Robolectric tests of the app's list screens against the StandInServer: My Bid with its type
 * tabs, Result per game and type, the Contact actions, notifications with pull-to-refresh, and the
 * drawer's rules and rewards pages. Setup data goes straight to the server through call, which
 * requests an app_new endpoint over OkHttp and asserts that the reply carries "error":false.
 * Failures come from failNext, a stopped server or setOnline(false), and each test checks the
 * message the screen shows.
 */
package com.cyrivan.ff111

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The lists behind the bottom tabs, the top bar and the drawer: My Bid, Result, Contact,
 * notifications, game rules and game rewards.
 */
class ListsTest : AppTest() {
    @Test
    fun myBidListsTheBidsOfEachTypeUnderTheirGame() {
        val uid = launchSignedIn()
        // Open sessions: Morning Star's Bazi 2 (102) and Evening Star's Bazi 2 (202).
        call("bid.php", "uid" to uid, "daygmid" to "102", "gtyp_id" to "1", "bid_dtls" to "7-50")
        call("bid.php", "uid" to uid, "daygmid" to "202", "gtyp_id" to "2", "bid_dtls" to "129-20")
        click("My Bid")
        waitFor("Pending")
        assertTrue(screenTexts().containsAll(listOf("Morning Star", "Bazi 2", "7", "50")))
        // The first tab lists only type 1, so Evening Star's type-2 bid is absent there.
        assertFalse(screenTexts().contains("Evening Star"))

        // The PATTI tab shows the type-2 bid and none of the first tab's rows.
        click("PATTI")
        waitFor("129")
        assertTrue(screenTexts().containsAll(listOf("Evening Star", "20")))
        assertFalse(screenTexts().contains("50"))
        assertFalse(screenTexts().contains("Morning Star"))
    }

    @Test
    fun failingServerShowsItsErrorOnBidsAndResults() {
        launchSignedIn()
        // Each failNext is used up by the screen's first request to that endpoint.
        server.failNext("user_game_history.php")
        click("My Bid")
        dismissServerError()

        server.failNext("game_list.php")
        click("Result")
        dismissServerError()
        // Going to Contact and back to Result fetches the game list again, which now succeeds.
        click("Contact")
        click("Result")
        waitFor("Night Owl")
        server.failNext("game_result.php")
        // The first add icon opens the first game's results, whose fetch fails once.
        compose.onAllNodesWithContentDescription("add")[0].performClick()
        dismissServerError()
        Espresso.pressBack()

        // With the server gone, the game list's failure shows too.
        server.shutdown()
        click("Contact")
        click("Result")
        waitFor("Failed to connect", substring = true)
    }

    @Test
    fun resultShowsAGamesResultsPerType() {
        launchSignedIn()
        click("Result")
        compose.waitUntil(15_000) {
            // Three add icons, one per game, show that the list has loaded.
            compose.onAllNodesWithContentDescription("add").fetchSemanticsNodes().size == 3
        }
        compose.onAllNodesWithContentDescription("add")[0].performClick()
        // Morning Star: today's Bazi 1 (4, 149, 42), yesterday's Bazi 1 (6, 240, 61).
        waitFor(SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Date()))
        waitFor("149")
        // The first tab shows the single and patti values of both days but not the jodi 42, which
        // only the Jodi tab shows.
        assertTrue(screenTexts().containsAll(listOf("SinglePatti", "4", "6", "240")))
        assertFalse(screenTexts().contains("42"))

        click("Jodi")
        waitFor("61")
        assertTrue(screenTexts().contains("42"))
        assertFalse(screenTexts().contains("149"))
    }

    @Test
    fun contactDialsAndOpensWhatsAppWithTheServersNumbers() {
        launchSignedIn()
        click("Contact")
        waitFor("Call Helpline")
        // The two action icons have an empty content description and a click action: index 0
        // dials, index 1 opens the chat link.
        val icons = compose.onAllNodes(hasContentDescription("") and hasClickAction())
        // Tapped repeatedly because the numbers arrive with the contact reply, and a tap before
        // then starts nothing.
        val dial = tapUntilStarted { icons[0].performClick() }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555-0100", dial.dataString)
        val whatsApp = tapUntilStarted { icons[1].performClick() }
        assertEquals(Intent.ACTION_VIEW, whatsApp.action)
        assertEquals("api.whatsapp.com", whatsApp.data!!.host)
        assertTrue(whatsApp.dataString!!.contains("phone=+91 555-0101"))

        // With no app that dials, a tap does nothing; offline, the fetch's error shows.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        icons[0].performClick()
        // Offline, going back to Contact fetches again and shows the connectivity check's message.
        setOnline(false)
        click("Home")
        click("Contact")
        waitFor("Unable to connect to network")
    }

    @Test
    fun notificationsListNoticesAndPaymentsAndRefreshOnPull() {
        val uid = launchSignedIn()
        // The deposit creates the notice that pullNotifications later uses to find the list.
        call("diposit_request.php", "uid" to uid, "amt" to "100", "payto" to "UPI", "ref" to "R1")
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitFor("Deposit of 100 via UPI credited")
        assertTrue(screenTexts().contains("Deposits are credited once the reference is verified."))

        call("withdraw_request.php", "uid" to uid, "amt" to "30", "payto" to "UPI")
        pullNotifications()
        waitFor("Withdrawal of 30 to UPI sent")

        // A pull while offline shows the error and ends, so the next one fetches again.
        setOnline(false)
        pullNotifications()
        waitFor("Network unavailable")
        // Back online, the next pull must reach the server and show the new withdrawal.
        setOnline(true)
        call("withdraw_request.php", "uid" to uid, "amt" to "20", "payto" to "UPI")
        pullNotifications()
        waitFor("Withdrawal of 20 to UPI sent")
        server.failNext("notification_list.php")
        pullNotifications()
        dismissServerError()
    }

    @Test
    fun drawerOpensGameRulesAndGameRewards() {
        launchSignedIn()
        openFromDrawer("GAME RULES")
        waitFor("Game Rules")
        waitFor("10-5000")
        assertTrue(screenTexts().containsAll(listOf("Reward- ", "Single", "9")))
        assertFalse(screenTexts().contains("Game Rewards"))

        Espresso.pressBack()
        openFromDrawer("GAME REWARD")
        waitFor("Game Rewards")
        waitFor("Minimum Amount - ")
        assertTrue(screenTexts().containsAll(listOf("Maximum Amount - ", "Single", "5000")))
        assertFalse(screenTexts().contains("Game Rules"))
    }

    private fun openFromDrawer(entry: String) {
        waitFor(entry)
        // The drawer entry may be composed but off screen; only then is the Menu button clicked.
        if (!compose.onNodeWithText(entry).isDisplayed()) {
            compose.onNodeWithContentDescription("Menu").performClick()
        }
        click(entry)
    }

    /** Taps until the tap starts an activity (the numbers arrive with the contact reply). */
    private fun tapUntilStarted(tap: () -> Unit): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var started: Intent? = null
        // waitUntil reruns the block until it returns true; nextStartedActivity removes each
        // intent it returns, so each tap is checked on its own.
        compose.waitUntil(15_000) {
            tap()
            started = app.nextStartedActivity
            started != null
        }
        return started!!
    }

    /**
     * Finds the scrolling list by the deposit notice, so that notice must be present; swipeDown
     * starts the pull-to-refresh.
     */
    private fun pullNotifications() =
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Deposit of 100 via UPI credited")))
            .performTouchInput { swipeDown() }

    private fun call(path: String, vararg params: Pair<String, String>) {
        // addPathSegments puts app_new/path under the base URL, and addQueryParameter encodes each
        // value.
        val url = System.getProperty("ff111.baseUrl")!!.toHttpUrl().newBuilder().addPathSegments("app_new/$path")
        params.forEach { (key, value) -> url.addQueryParameter(key, value) }
        OkHttpClient().newCall(Request.Builder().url(url.build()).build()).execute().use {
            // Accepts the call only if the reply's JSON text has "error":false, so setup data is
            // known to be stored.
            assertTrue(it.body!!.string().contains("\"error\":false"))
        }
    }
}
