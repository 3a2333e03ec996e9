/*
 * A base for Robolectric UI tests of the whole app. Before each test it starts a StandInServer,
 * puts its URL in the ff111.baseUrl system property and reports the network as online; after each
 * test it closes the activity, then stops the server. Tests first call launch or launchSignedIn,
 * which write the user into the app's DataStore before the activity starts. They then drive the UI
 * through waitFor, click and screenTexts.
 */
package com.cyrivan.ff111

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cyrivan.ff111.data.repository.DatastoreOperationsImpl
import com.cyrivan.ff111.stub.StandInServer
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the stand-in server, points the app at it and launches the real MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * An empty rule: it attaches to whatever activity ActivityScenario starts, so MainActivity
     * supplies the content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server with no
     * state carried over.
     */
    val server = StandInServer()
    private val okHttpLogger = Logger.getLogger(OkHttpClient::class.java.name)
    /**
     * Null until launch; restart closes any earlier scenario first, so only one activity runs at a
     * time.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun startServer() {
        // The app logs every call's body; tests read the screen instead.
        okHttpLogger.level = Level.WARNING
        // Set before any activity starts, so anything that reads the property at startup gets this
        // server's address.
        System.setProperty("ff111.baseUrl", server.start())
        // Every test starts online, so a test that goes offline needn't restore it.
        setOnline(true)
    }

    @After
    fun stopServer() {
        scenario?.close()
        server.shutdown()
    }

    /** Stores the signed-in user as a login would (none: signed out), then starts the app. */
    fun launch(userName: String = "", name: String = "", balance: Double = 0.0) {
        val store = DatastoreOperationsImpl(ApplicationProvider.getApplicationContext())
        // runBlocking makes the writes finish before restart starts the activity that reads them.
        runBlocking {
            store.updateUserName(userName)
            store.updateName(name)
            store.updateWalletBalance(balance)
        }
        restart()
    }

    /** A new start of the app on what is stored now. */
    fun restart() {
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** A player known to the server with this balance, signed in, on the main screen. */
    fun launchSignedIn(balance: Double = 500.0, name: String = "Asha"): String {
        // The server returns the user name it created; that value, not the phone number, is stored
        // and returned as the uid that tests pass to the server.
        val userName = server.seedUser("9876543210", name, "secret1", balance)
        launch(userName, name, balance)
        // Returns only once Home is on screen.
        waitFor("Home")
        return userName
    }

    /** The network as the connectivity check sees it: with internet, or none at all. */
    fun setOnline(online: Boolean) {
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)!!
        // New capabilities carry nothing, so offline means the active network lacks
        // NET_CAPABILITY_INTERNET, which Context.isConnectedToNetwork reads as false.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun waitFor(text: String, substring: Boolean = false) {
        try {
            // Polls the semantics tree for up to 15 seconds.
            compose.waitUntil(15_000) {
                compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: ComposeTimeoutException) {
            // Rethrown as an AssertionError that lists the screen's texts, so a failed wait shows
            // what was there instead.
            throw AssertionError("\"$text\" not shown; the screen shows: ${screenTexts()}", e)
        }
    }

    fun click(text: String) {
        // Waits first so text that appears late can be clicked; onNodeWithText then fails if more
        // than one node has that exact text.
        waitFor(text)
        compose.onNodeWithText(text).performClick()
    }

    /** Waits for the failing server's status, shown as an error, then dismisses it. */
    fun dismissServerError() {
        waitFor(SERVER_ERROR)
        click("Dismiss")
        // Waits until the message is gone, so a later wait for SERVER_ERROR can't match this one.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(SERVER_ERROR).fetchSemanticsNodes().isEmpty() }
    }

    /** Every text on screen, in layout order. */
    fun screenTexts(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /**
     * waitFor matches SERVER_ERROR as exact text, so it must stand alone in a node.
     */
    companion object {
        /** The status text of the HTTP 500 that the stand-in's failNext answers. */
        const val SERVER_ERROR = "Server Error"
    }
}
