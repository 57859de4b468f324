/*
 * Holds one suggested step; from fills title and detail from JSON, with missing keys giving empty
 * strings.
 */
package com.dradelin.app

import org.json.JSONObject

/** Something the user could do. */
data class Action(
    val title: String,
    val detail: String,
) {
    companion object {
        fun from(json: JSONObject) = Action(
            title = json.optString("title"),
            detail = json.optString("detail"),
        )
    }
}
