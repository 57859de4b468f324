/*
 * Robolectric UI tests that launch MainActivity, enter addresses through the single text field and
 * check the check, result, holdings and about screens by their visible text. Before the first
 * test, the companion starts the readiness service from stubs/ as its own JVM on a free loopback
 * port and puts its base URL in a system property. After the last test it stops that process.
 * Screens that load data are awaited with waitForText. Links are checked through the intent that
 * Robolectric records, so no browser opens.
 */
package com.dradelin.app

import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Address that Use sample fills in; the result tests expect its report to score 70/100 with three
 * tokens.
 */
private const val SAMPLE = "JUPyiwrYJFskUPiHa7hkeR8VUtAeFoSYbKedZNsDvCN"
private const val NO_TOKENS = "9xQeWvG816bUx9EPjHmaT23yvVM2ZWbrrpZb9PusVFin"

/** Drives the app from MainActivity against the readiness stand-in in stubs/, which the tests start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class VaultLensAppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Finds the one node that takes text input; onNode fails if none or several match, so the
     * check screen must keep exactly one editable field.
     */
    private fun field() = compose.onNode(hasSetTextAction())

    private fun checkAddress(address: String) {
        field().performTextInput(address)
        compose.onNodeWithText("Check readiness").performClick()
    }

    /**
     * Polls for up to 20 seconds because each check is a real HTTP call to the service process.
     * Substring matching lets callers wait on the start of a longer message.
     */
    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openResult(address: String) {
        checkAddress(address)
        waitForText("Readiness score")
    }

    private fun assertShown(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertIsDisplayed() }

    /**
     * Takes the next activity start that Robolectric recorded, so each call uses up one link
     * click. The test fails if the click started nothing or started something other than a view
     * intent.
     */
    private fun openedUri(): String {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun launchShowsTheCheckScreen() {
        compose.onNodeWithContentDescription("Vault Lens logo").assertIsDisplayed()
        field().assertIsDisplayed()
        assertShown("Vault Lens", "Use sample", "Check readiness", "Learn how it works")
    }

    @Test
    fun typedAddressStaysInTheFieldWithItsShortForm() {
        field().performTextInput(NO_TOKENS)
        field().assert(hasText(NO_TOKENS))
        compose.onNodeWithContentDescription("Wallet address $NO_TOKENS").assertExists()
        // shortAddress keeps the first and last six characters around three dots, while the
        // content description carries the full address.
        assertEquals("9xQeWv...usVFin", shortAddress(NO_TOKENS))
    }

    @Test
    fun useSampleFillsTheSampleAddress() {
        compose.onNodeWithText("Use sample").performClick()
        field().assert(hasText(SAMPLE))
    }

    @Test
    fun checkingAWalletOpensItsComputedResult() {
        compose.onNodeWithText("Use sample").performClick()
        compose.onNodeWithText("Check readiness").performClick()
        waitForText("Readiness score")
        compose.onNodeWithText("Wallet check").assertIsDisplayed()
        compose.onNodeWithText("Readiness score 70/100").assertIsDisplayed()
    }

    @Test
    fun shortAddressIsRejectedBeforeAsking() {
        checkAddress("JUPyiwrYJFsk")
        compose.onNodeWithText("Enter a valid public Solana address.").assertIsDisplayed()
    }

    @Test
    fun refusedAddressShowsTheServiceMessageOnTheCheckScreen() {
        // Thirty-two zeros have a valid length, but '0' is outside the service's base58 character
        // class, so the service answers 400 and the app shows the service's message after its own
        // prefix.
        checkAddress("0".repeat(32))
        waitForText("Could not check this wallet.")
        compose.onNodeWithText(
            "Could not check this wallet. The address is not a base58 public key of 32 to 44 characters."
        ).assertIsDisplayed()
        compose.onNodeWithText("Check readiness").assertIsDisplayed()
    }

    @Test
    fun resultShowsTheReportAndBackReturnsToCheck() {
        openResult(SAMPLE)
        // Worked numbers: two warnings cost 15 each, so the score is 100 - 30 = 70, which the
        // service puts in the watch tier (50 to 79). Token exposure warns because JUP's 1080.00 is
        // over half of 1705.00. That total is above the listed 1080.00 + 250.00 = 1330.00 because
        // the service adds the SOL line's value to the estimate but counts only non-SOL tokens.
        assertShown(
            "Watch", "Readiness score 70/100", "1 of 3 checks pass, 2 need watching and 0 fail.",
            "2.5000 SOL", "3 tokens • 2 priced • $1705.00",
            "SOL for fees  PASS", "Token exposure  WARN", "Unpriced tokens  WARN",
            "Review concentration", "Check unpriced tokens",
        )
        compose.onNodeWithContentDescription("Go back").performClick()
        compose.onNodeWithText("Check readiness").assertIsDisplayed()
    }

    @Test
    fun holdingsListEachTokenAndOpenItsPage() {
        openResult(SAMPLE)
        compose.onNodeWithText("Holdings").performClick()
        // Rows follow the service's order: USD value descending, with unpriced tokens last, so
        // BONK shows -- and comes third.
        assertShown(
            "Jupiter (JUP)", "1200 JUP", "USD price 0.90 • value 1080.00",
            "USD Coin (USDC)", "250.0000 USDC", "USD price 1.00 • value 250.00",
            "Bonk (BONK)", "5000000 BONK", "USD price -- • value --",
        )
        // Index 2 takes the third Explorer node in tree order.
        compose.onAllNodesWithText("Explorer")[2].performClick()
        assertEquals("https://explorer.solana.com/address/DezXAZ8z7PnrnRJjz3wXBoRgixCa6xjnB7YaB1pPB263", openedUri())
        compose.onNodeWithText("Back to result").performClick()
        compose.onNodeWithText("Readiness score 70/100").assertIsDisplayed()
    }

    @Test
    fun walletWithoutTokensHasNoHoldings() {
        openResult(NO_TOKENS)
        compose.onNodeWithText("Holdings").performClick()
        compose.onNodeWithText("No wallet holdings returned.").assertIsDisplayed()
    }

    @Test
    fun aboutOpensTheWebsiteAndBackReturnsToCheck() {
        compose.onNodeWithText("Learn how it works").performClick()
        compose.onNodeWithText("What Vault Lens checks").assertIsDisplayed()
        compose.onNodeWithText("Website").performClick()
        assertEquals("https://dradelin.example", openedUri())
        compose.onNodeWithText("Back").performClick()
        compose.onNodeWithText("Check readiness").assertIsDisplayed()
    }

    @Test
    fun systemBackFromAboutReturnsToCheck() {
        compose.onNodeWithText("Learn how it works").performClick()
        compose.onNodeWithText("What Vault Lens checks").assertIsDisplayed()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Check readiness").assertIsDisplayed()
    }

    companion object {
        private lateinit var service: Process

        @BeforeClass
        @JvmStatic
        fun startReadinessService() {
            // Runs the Java source file directly with the JDK running the tests. The relative
            // stubs/ paths resolve against the test working directory, and port 0 lets the service
            // take any free port.
            val java = File(System.getProperty("java.home"), "bin/java").path
            service = ProcessBuilder(java, "stubs/ReadinessService.java", "0", "stubs/wallets.tsv")
                .redirectErrorStream(true).start()
            // readLine blocks until the service prints its port, which it does only after
            // server.start(), so later requests find it listening. The port is the last
            // space-separated word of that line.
            val port = service.inputStream.bufferedReader().readLine().substringAfterLast(' ')
            System.setProperty("dradelin.api", "http://127.0.0.1:$port")
        }

        @AfterClass
        @JvmStatic
        fun stopReadinessService() = service.destroy()
    }
}
