/*
 * A callback that sets the shared screen state to Holdings; resultHoldingsHandler returns it as a
 * plain () -> Unit.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class OpenHoldingsScreen(
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        screen.value = Screen.Holdings
    }
}

internal fun resultHoldingsHandler(screen: MutableState<Screen>): () -> Unit = OpenHoldingsScreen(screen)
