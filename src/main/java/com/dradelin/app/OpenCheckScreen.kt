/*
 * A callback that sets the shared screen state to Check; resultBackHandler returns it as a plain
 * () -> Unit.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class OpenCheckScreen(
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        screen.value = Screen.Check
    }
}

internal fun resultBackHandler(screen: MutableState<Screen>): () -> Unit = OpenCheckScreen(screen)
