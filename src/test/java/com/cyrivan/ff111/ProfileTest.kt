/*
 * Checks the Profile tab and the drawer's bank-details form. Bank details are either written to
 * the server over HTTP or typed into the form, then read back on screen. Text fields are found by
 * their set-text action and addressed by index, so the tests follow the form's order of bank,
 * account number, IFSC and three wallet ids.
 */
package com.cyrivan.ff111

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The Profile tab and the drawer's update profile form.
 */
class ProfileTest : AppTest() {
    @Test
    fun profileTabShowsThePlayersDetails() {
        val userName = launchSignedIn(balance = 750.0, name = "Asha")
        click("Profile")
        waitFor("9876543210")
        val texts = screenTexts()
        assertTrue(texts.containsAll(listOf("Asha", "Mobile", userName, "Wallet", "750")))
    }

    @Test
    fun updateProfileLoadsSavesAndCancels() {
        val userName = launchSignedIn()
        // Saved over HTTP rather than through the form, so the form's first load can be checked
        // against known values.
        saveBank(userName, "SBI", "1234567", "SBIN0001", "pt1", "pp1", "gp1")
        click("Profile")
        openFromDrawer("UPDATE PROFILE")
        listOf("SBI", "1234567", "SBIN0001", "pt1", "pp1", "gp1").forEach { waitForField(it) }

        field(0).performTextReplacement("HDFC")
        field(2).performTextReplacement("HDFC0002")
        click("Update")
        waitFor("Bank details updated")
        Espresso.pressBack()
        waitFor("HDFC0002")
        assertTrue(screenTexts().containsAll(listOf("HDFC", "1234567", "gp1")))

        // An empty field keeps Update off; Cancel leaves and nothing is saved.
        openFromDrawer("UPDATE PROFILE")
        waitForField("HDFC0002")
        field(0).performTextReplacement("AXIS")
        field(5).performTextClearance()
        compose.onNodeWithText("Update").assertIsNotEnabled()
        compose.onNodeWithText("Cancel").performClick()
        waitFor("Wallet")
        openFromDrawer("UPDATE PROFILE")
        // Reopening must show the saved values again, with no field holding the discarded bank
        // name.
        listOf("HDFC", "HDFC0002", "gp1").forEach { waitForField(it) }
        assertTrue(compose.onAllNodes(hasSetTextAction() and hasText("AXIS")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun failingServerShowsItsErrorOnProfileAndUpdate() {
        launchSignedIn()
        server.failNext("user_profile.php")
        click("Profile")
        dismissServerError()
        openFromDrawer("UPDATE PROFILE")
        waitFor("Update")
        server.failNext("update_bankdtls.php")
        // Every field gets a value so Update is enabled and its request reaches the endpoint armed
        // to fail.
        listOf("SBI", "1234567", "SBIN0001", "pt1", "pp1", "gp1").forEachIndexed { i, value ->
            field(i).performTextReplacement(value)
        }
        click("Update")
        dismissServerError()
    }

    /**
     * Waits up to 15 seconds for an editable field whose text is exactly this; values loaded from
     * the server fill in after the form opens.
     */
    private fun waitForField(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasSetTextAction() and hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index].apply { performScrollTo() }

    private fun openFromDrawer(entry: String) {
        waitFor(entry)
        // waitFor only needs the entry in the tree, and a closed drawer can hold it off screen, so
        // the menu is opened just in that case.
        if (!compose.onNodeWithText(entry).isDisplayed()) {
            compose.onNodeWithContentDescription("Menu").performClick()
        }
        click(entry)
    }

    private fun saveBank(uid: String, vararg values: String) {
        val url = System.getProperty("ff111.baseUrl")!!.toHttpUrl().newBuilder()
            .addPathSegments("app_new/update_bankdtls.php").addQueryParameter("uid", uid)
        // zip pairs keys and values in order and drops the extras, so passing fewer values leaves
        // the later keys unsent.
        listOf("bank", "acno", "ifsc", "paytm", "phpay", "gpay").zip(values)
            .forEach { (key, value) -> url.addQueryParameter(key, value) }
        OkHttpClient().newCall(Request.Builder().url(url.build()).build()).execute().use {
            // Success is judged by the reply's JSON carrying error false.
            assertTrue(it.body!!.string().contains("\"error\":false"))
        }
    }
}
