/*
 * Holds one token balance, built from a JSON object by from.
 */
package com.dradelin.app

import org.json.JSONObject

/** One token the wallet holds. */
data class Holding(
    val mint: String,
    val symbol: String,
    val name: String,
    val amount: Double,
    val priceUsd: Double?,
    val valueUsd: Double?,
) {
    companion object {
        /**
         * Missing strings become empty and a missing amount becomes 0.0; priceUsd and valueUsd
         * become null when absent or JSON null.
         */
        fun from(json: JSONObject) = Holding(
            mint = json.optString("mint"),
            symbol = json.optString("symbol"),
            name = json.optString("name"),
            amount = json.optDouble("amount", 0.0),
            priceUsd = if (json.isNull("priceUsd")) null else json.optDouble("priceUsd"),
            valueUsd = if (json.isNull("valueUsd")) null else json.optDouble("valueUsd"),
        )
    }
}
