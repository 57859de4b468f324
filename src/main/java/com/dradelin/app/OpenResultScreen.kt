/*
 * A callback that sets the shared screen state to Result; holdingsBackHandler returns it as a
 * plain () -> Unit.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class OpenResultScreen(
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        screen.value = Screen.Result
    }
}

internal fun holdingsBackHandler(screen: MutableState<Screen>): () -> Unit = OpenResultScreen(screen)
