/*
 * A callback that sets the shared screen state to About; checkAboutHandler returns it as a plain
 * () -> Unit.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class OpenAboutFromHome(
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        screen.value = Screen.About
    }
}

internal fun checkAboutHandler(screen: MutableState<Screen>): () -> Unit = OpenAboutFromHome(screen)
