/*
 * Drives the signed-in main screen: each test launches with a seeded player, waits for text to
 * appear, then clicks tabs or menu entries or pulls to refresh. The server and network state come
 * from the base class, so shutting the server down or going offline changes what the next fetch
 * returns. The share test reads the intent Robolectric recorded instead of opening another app.
 */
package com.cyrivan.ff111

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {
    @Test
    fun topBarShowsStoredBalanceAndEachTabItsScreen() {
        launchSignedIn(balance = 750.0)
        waitFor("Coins: 750.0")
        click("Contact")
        waitFor("Call Helpline")
        click("Profile")
        waitFor("FF1001")
        click("Result")
        waitFor("Night Owl")
        click("My Bid")
        waitFor("PATTI")
    }

    @Test
    fun homeListsNoticesButtonsAndGamesAndFetchesAgainOnPull() {
        launchSignedIn()
        waitFor("Results are declared", substring = true)
        waitFor("Deposit")
        waitFor("Withdraw")
        click("Helpline")
        waitFor("Call Helpline")
        click("Home")
        waitFor("Morning Star")
        // With the server gone, a pull fetches again and its failure shows.
        server.shutdown()
        pullDown("Morning Star")
        waitFor("Failed to connect", substring = true)
    }

    @Test
    fun offlineHomeShowsOfflineViewUntilNetworkIsBack() {
        // Offline is set before launch, so the first home fetch already fails. The network returns
        // only before the pull, so the offline view has to wait for a refresh.
        setOnline(false)
        launchSignedIn()
        waitFor("You are offline.")
        setOnline(true)
        pullDown("You are offline.")
        waitFor("Morning Star")
    }

    @Test
    fun shareSendsServersAppLink() {
        launchSignedIn()
        waitFor("Morning Star")
        compose.onNodeWithContentDescription("Menu").performClick()
        click("SHARE")
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("https://example.com/download/app.apk", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun pullDown(text: String) {
        waitFor(text)
        // A 600-pixel swipe down from the node's centre makes the pull-to-refresh gesture; the
        // wait ensures the node exists before the swipe.
        compose.onNodeWithText(text).performTouchInput { swipeDown(startY = centerY, endY = centerY + 600f) }
    }
}
