/*
 * A no-argument callback that sets the shared screen state to About.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class OpenAboutScreen(
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        screen.value = Screen.About
    }
}
