/*
 * Unit tests of WalletResult.from and Holding.from on hand-built JSON. A report without stats must
 * throw, each tier string maps to its label, and a null price stays null.
 */
package com.dradelin.app

import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The parsing and labelling rules that the Result and Holdings screens rest on. */
class WalletResultTest {
    /**
     * stats defaults to a minimal object; passing null leaves the stats key out entirely.
     */
    private fun report(tier: String, stats: String? = """{"solBalance": 1.5}""") = JSONObject(
        """{"address": "a", "score": 50, "tier": "$tier", "summary": "s"${stats?.let { """, "stats": $it""" } ?: ""}}"""
    )

    @Test(expected = JSONException::class)
    fun reportWithoutStatsThrows() {
        WalletResult.from(report("ready", stats = null))
    }

    @Test
    fun tierLabelNamesEachTier() {
        assertEquals("Ready", WalletResult.from(report("ready")).tierLabel())
        assertEquals("Needs attention", WalletResult.from(report("needs_attention")).tierLabel())
        assertEquals("Watch", WalletResult.from(report("watch")).tierLabel())
    }

    @Test
    fun holdingWithoutPriceKeepsItNull() {
        // priceUsd is an explicit JSON null, so valueUsd must come out null as well, not zero.
        val holding = Holding.from(JSONObject("""{"mint": "m", "symbol": "BONK", "amount": 5, "priceUsd": null}"""))
        assertNull(holding.priceUsd)
        assertNull(holding.valueUsd)
        assertEquals(5.0, holding.amount, 0.0)
    }
}
