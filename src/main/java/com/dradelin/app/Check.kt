package com.dradelin.app

import org.json.JSONObject

/** A single finding with its label, status and detail. */
data class Check(
    val label: String,
    val status: String,
    val detail: String,
) {
    companion object {
        /**
         * Missing keys yield empty strings, so a blank status is possible.
         */
        fun from(json: JSONObject) = Check(
            label = json.optString("label"),
            status = json.optString("status"),
            detail = json.optString("detail"),
        )
    }
}
