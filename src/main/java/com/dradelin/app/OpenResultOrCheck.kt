/*
 * aboutBackHandler builds a callback that picks the next screen from a WalletResult fixed when the
 * callback is created.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class OpenResultOrCheck(
    private val result: WalletResult?,
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        // A null result sets Check, and any non-null result sets Result.
        screen.value = if (result == null) Screen.Check else Screen.Result
    }
}

internal fun aboutBackHandler(result: WalletResult?, screen: MutableState<Screen>): () -> Unit = OpenResultOrCheck(result, screen)
