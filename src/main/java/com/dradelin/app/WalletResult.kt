/*
 * Turns a wallet assessment JSON object into an immutable record. from reads the required
 * top-level fields, the stats with zero defaults, and the optional checks, holdings and actions
 * arrays, passing each element to that type's own from.
 */
package com.dradelin.app

import org.json.JSONObject

data class WalletResult(
    val address: String,
    val score: Int,
    val tier: String,
    val summary: String,
    val solBalance: Double,
    val tokenCount: Int,
    val pricedTokenCount: Int,
    val estimatedValueUsd: Double,
    val checks: List<Check>,
    val holdings: List<Holding>,
    val actions: List<Action>
) {
    /**
     * Any tier code other than these two, including unknown ones, displays as "Watch".
     */
    fun tierLabel(): String = when (tier) {
        "ready" -> "Ready"
        "needs_attention" -> "Needs attention"
        else -> "Watch"
    }

    companion object {
        fun from(json: JSONObject): WalletResult {
            // stats itself is required and getJSONObject throws if it is absent, although each
            // field read from it falls back to 0.
            val stats = json.getJSONObject("stats")
            val checksJson = json.optJSONArray("checks")
            val holdingsJson = json.optJSONArray("holdings")
            val actionsJson = json.optJSONArray("actions")

            return WalletResult(
                address = json.getString("address"),
                score = json.getInt("score"),
                tier = json.getString("tier"),
                summary = json.getString("summary"),
                solBalance = stats.optDouble("solBalance", 0.0),
                tokenCount = stats.optInt("tokenCount", 0),
                pricedTokenCount = stats.optInt("pricedTokenCount", 0),
                estimatedValueUsd = stats.optDouble("estimatedValueUsd", 0.0),
                checks = List(checksJson?.length() ?: 0) { index -> Check.from(checksJson!!.getJSONObject(index)) },
                holdings = List(holdingsJson?.length() ?: 0) { index -> Holding.from(holdingsJson!!.getJSONObject(index)) },
                actions = List(actionsJson?.length() ?: 0) { index -> Action.from(actionsJson!!.getJSONObject(index)) }
            )
        }
    }
}
