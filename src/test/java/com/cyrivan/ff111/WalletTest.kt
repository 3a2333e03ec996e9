/*
 * Tests deposit, withdraw and the wallet ledger, checking the server's balance directly after each
 * request. The fill helpers open a form from its home button, type into fields by position and
 * pick Bank as the method, leaving the submit to the caller. Ledger rows can also be made by
 * calling the server's endpoints over HTTP with the queries the forms send.
 */
package com.cyrivan.ff111

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Deposit, withdraw and wallet transactions.
 */
class WalletTest : AppTest() {

    @Test
    fun depositRequestShowsSuccessAndIsCredited() {
        val user = launchSignedIn(balance = 500.0)
        fillDeposit()
        click("Request Amount")
        waitFor("You will receive deposit amount after verification")
        // The opening 500 plus the 200 deposit must read 700 at once, with no separate approval
        // step.
        assertEquals(700.0, server.balance(user), 0.0)
    }

    @Test
    fun withdrawOverTheBalanceIsRefusedAndWithinItSucceeds() {
        val user = launchSignedIn(balance = 500.0)
        fillWithdraw("900")
        // Matched by text and click action so the button is pressed, not a same-named label.
        val withdraw = compose.onNode(hasText("Withdraw Amount") and hasClickAction())
        withdraw.performClick()
        waitFor("Insufficient balance")
        // The refused 900 leaves 500; the later 200 goes through and leaves 300.
        assertEquals(500.0, server.balance(user), 0.0)

        field(0).performTextReplacement("200")
        withdraw.performClick()
        waitFor("Balance withdrawal successful")
        assertEquals(300.0, server.balance(user), 0.0)
        compose.onNodeWithContentDescription("back").performClick()
        // Waiting for the form's text to vanish makes sure Helpline is found on the screen that
        // back returns to.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Withdraw Amount").fetchSemanticsNodes().isEmpty() }
        waitFor("Helpline")
    }

    @Test
    fun walletTransactionsListTheLedgerAndBalance() {
        val user = launchSignedIn(balance = 500.0)
        // The requests the deposit and withdraw forms send.
        call("diposit_request.php?uid=$user&amt=200&payto=1&ref=9876500000")
        call("withdraw_request.php?uid=$user&amt=150&payto=1")
        compose.onNodeWithContentDescription("Menu").performClick()
        click("WALLET TRANSACTIONS")
        waitFor("Balance: 550.0")
        assertEquals(550.0, server.balance(user), 0.0)
        val texts = screenTexts()
        val today = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Date())
        for ((ref, rows) in mapOf(
            "Withdraw to 1" to listOf("0.0", "150.0", "550.0"),
            "9876500000" to listOf("200.0", "0.0", "700.0"),
        )) {
            // Each row is found by its reference text. The balance column is a running total: 500
            // + 200 = 700 after the deposit and 700 - 150 = 550 after the withdrawal.
            val at = texts.indexOf(ref)
            val (payIn, payOut, balance) = rows
            // Relies on a fixed order of texts before each reference: three label and value pairs,
            // then the Reference label. Eight texts back sits a timestamp that must start with
            // today's date in the same English pattern.
            assertEquals(listOf("Pay in", payIn, "Pay out", payOut, "Balance", balance, "Reference"), texts.subList(at - 7, at))
            assertTrue(texts[at - 8].startsWith(today))
        }
    }

    @Test
    fun failingServerShowsItsErrorOnDepositWithdrawAndTransactions() {
        val user = launchSignedIn(balance = 500.0)
        fillDeposit()
        server.failNext("diposit_request.php")
        click("Request Amount")
        dismissServerError()
        // Back closes the deposit form so the home screen's Withdraw button can be reached.
        Espresso.pressBack()

        fillWithdraw("200")
        server.failNext("withdraw_request.php")
        compose.onNode(hasText("Withdraw Amount") and hasClickAction()).performClick()
        dismissServerError()
        assertEquals(500.0, server.balance(user), 0.0)
        Espresso.pressBack()

        server.failNext("user_wallet.php")
        compose.onNodeWithContentDescription("Menu").performClick()
        click("WALLET TRANSACTIONS")
        dismissServerError()
    }

    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /** Opens the deposit form and fills it: 200 by bank, reference 9876500000. */
    private fun fillDeposit() {
        click("Deposit")
        waitFor("Request Amount")
        field(0).performTextInput("200")
        field(1).performTextInput("9876500000")
        chooseBank()
    }

    private fun fillWithdraw(amount: String) {
        click("Withdraw")
        waitFor("Withdrawal Method*")
        field(0).performTextInput(amount)
        chooseBank()
    }

    private fun chooseBank() {
        click("Select a method")
        click("Bank")
    }

    private fun call(path: String) {
        // The base URL comes from a system property. The reply is closed unread, as results are
        // checked through the screen and the server's balance.
        val request = Request.Builder().url(System.getProperty("ff111.baseUrl") + "app_new/" + path).build()
        OkHttpClient().newCall(request).execute().close()
    }
}
