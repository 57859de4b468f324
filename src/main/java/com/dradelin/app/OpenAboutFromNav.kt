/*
 * A callback that sets the shared screen state to About; resultAboutHandler returns it as a plain
 * () -> Unit.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class OpenAboutFromNav(
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        screen.value = Screen.About
    }
}

internal fun resultAboutHandler(screen: MutableState<Screen>): () -> Unit = OpenAboutFromNav(screen)
