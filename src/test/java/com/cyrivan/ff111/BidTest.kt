/*
 * Robolectric tests of the game details and bid screens against the StandInServer. Each test signs
 * in and opens Morning Star through its first "play" icon. It then either checks the session list
 * or opens the second session's Start Bid and fills the bid form. Assertions read three sources:
 * the texts on screen, the balance the server stores, and the numbers it records, fetched over
 * HTTP by numbersBid. The failing-server test queues one failure per endpoint with failNext and
 * checks that the balance is unchanged before a retry succeeds.
 */
package com.cyrivan.ff111

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.espresso.Espresso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Game details (the sessions of Morning Star) and bidding on its open session, "Bazi 2".
 */
class BidTest : AppTest() {

    @Test
    fun detailsListSessionTimesAndOnlyTheOpenOneBids() {
        // The stand-in's session times count in minutes from the minute it started.
        val start = System.currentTimeMillis() / 60_000 * 60_000
        // For example, minute -30 from a 10:15 start formats as "09:45 AM".
        fun time(minutes: Int) = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(start + minutes * 60_000L))
        launchSignedIn()
        openGameDetails()
        waitFor("Bazi 2")
        val texts = screenTexts()
        // Bazi 1 is wholly past. Bazi 2 began 30 minutes ago and ends in 180, so only Bazi 2 is
        // open.
        for ((bazi, times) in mapOf("Bazi 1" to listOf(-240, -180, -170), "Bazi 2" to listOf(-30, 180, 190))) {
            // Each session's label is followed by one other text and then three label and time
            // pairs, hence the slice from at + 2 to at + 8.
            val at = texts.indexOf(bazi)
            val (s, e, r) = times.map(::time)
            assertEquals(listOf("Start Time - ", s, "End Time - ", e, "Result Time - ", r), texts.subList(at + 2, at + 8))
        }
        // The Start Bid buttons come in session order, so index 0 is Bazi 1 and index 1 is Bazi 2.
        val startBid = compose.onAllNodesWithText("Start Bid", substring = true)
        startBid[0].assertIsNotEnabled()
        startBid[1].assertIsEnabled()
    }

    @Test
    fun singleAndCpBidsDebitTheBalance() {
        val user = launchSignedIn(balance = 500.0)
        openBidScreen()
        waitFor("Reward  ")
        // valueAfter reads the text node that follows each label; the labels keep the two trailing
        // spaces the screen draws.
        assertEquals(listOf("10", "5000", "9"), listOf("Minimum amount  ", "Maximum amount  ", "Reward  ").map(::valueAfter))
        waitFor("Balance: 500.0")
        // A single bid on one number: 50 is taken from 500.
        bid("7", "50")
        waitFor("Bid placed on 1 number(s), total 50")
        waitFor("Balance: 450.0")
        assertEquals(450.0, server.balance(user), 0.0)
        assertEquals(listOf(7), numbersBid(user, "1"))

        click("CP")
        // CP on 12345 bids every ascending three-digit combination of distinct digits, C(5,3) = 10
        // numbers at 10 each: 100 in total, and 450 - 100 = 350.
        bid("12345", "10")
        waitFor("Bid placed on 10 number(s), total 100")
        waitFor("Balance: 350.0")
        assertEquals(350.0, server.balance(user), 0.0)
        // Sorted because the server's order isn't asserted; the CP bids are stored under type 4
        // and the single bid under type 1.
        assertEquals(listOf(123, 124, 125, 134, 135, 145, 234, 235, 245, 345), numbersBid(user, "4").sorted())
    }

    @Test
    fun invalidGhorIsNotSentAndABidOverTheBalanceIsRefused() {
        val user = launchSignedIn(balance = 100.0)
        openBidScreen()
        waitFor("Balance: 100.0")
        // A two-digit Ghor fails validation. Typing the amount next moves focus off the number
        // field, after which its error shows and Place Bid stays disabled.
        shown(hasSetTextAction())[0].performTextInput("12")
        shown(hasSetTextAction())[1].performTextInput("50")
        waitFor("Invalid Ghor. Must be between 0 and 9")
        compose.onNodeWithText("Place Bid").assertIsNotEnabled()
        // 500 is over the balance of 100; both the stored balance and the header must stay at 100.
        bid("3", "500")
        waitFor("Insufficient balance")
        assertEquals(100.0, server.balance(user), 0.0)
        waitFor("Balance: 100.0")
    }

    @Test
    fun failingServerShowsItsErrorOnDetailsAndBids() {
        val user = launchSignedIn(balance = 100.0)
        // failNext fails only the next request to that path, so a later request to it succeeds.
        server.failNext("daily_gamelist.php")
        openGameDetails()
        dismissServerError()
        Espresso.pressBack()
        // The form still opens and takes a bid when the rule fetch fails.
        server.failNext("bid_rule.php")
        openBidScreen()
        waitFor("Balance: 100.0")
        server.failNext("bid.php")
        bid("7", "50")
        dismissServerError()
        // A bid that the server answered with an error debits nothing.
        assertEquals(100.0, server.balance(user), 0.0)
        bid("7", "50")
        waitFor("Bid placed on 1 number(s), total 50")
    }

    private fun openGameDetails() {
        waitFor("Morning Star")
        // Index 0 is the play icon of Morning Star, the first game listed.
        compose.onAllNodesWithContentDescription("play")[0].performClick()
        waitFor("Game Details")
    }

    private fun openBidScreen() {
        openGameDetails()
        waitFor("Start Bid", substring = true)
        // Scrolled into view first, since the second session's button may lie below the screen.
        compose.onAllNodesWithText("Start Bid", substring = true)[1].performScrollTo().performClick()
        waitFor("Place Bid")
        // The rule (back layer) fills the small screen: swipe the bid form (front layer) up.
        compose.onRoot().performTouchInput { swipeUp(startY = bottom - 1f, endY = top) }
    }

    /** Fills the form of the tab on screen (a tab left with a focused field stays composed) and bids. */
    private fun bid(number: String, amount: String) {
        // The two text fields on screen in layout order: number, then amount.
        val (numberField, amountField) = shown(hasSetTextAction())
        numberField.performTextReplacement(number)
        amountField.performTextReplacement(amount)
        // single() fails if a Place Bid button shows on both tabs at once.
        shown(hasText("Place Bid")).single().performClick()
    }

    /** The nodes on screen, each found by its id: the node list changes as the other tab goes. */
    private fun shown(matcher: SemanticsMatcher): List<SemanticsNodeInteraction> =
        compose.onAllNodes(matcher).fetchSemanticsNodes()
            .map { node -> compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }) }
            .filter { it.isDisplayed() }

    /** The numbers the stand-in holds as bid by the player, of one game type. */
    private fun numbersBid(user: String, type: String): List<Int> {
        // Reads the server's records directly rather than through the app; gtyp is the bid type,
        // such as 1 for single or 4 for CP.
        val url = System.getProperty("ff111.baseUrl") + "app_new/user_game_history.php?uid=$user&gtyp=$type"
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // Takes each integer bid_ghor from the JSON text, in the order of the body.
        return Regex("\"bid_ghor\":(\\d+)").findAll(body).map { it.groupValues[1].toInt() }.toList()
    }

    /**
     * Relies on the value being the text node right after its label in layout order.
     */
    private fun valueAfter(label: String): String = screenTexts().let { it[it.indexOf(label) + 1] }
}
