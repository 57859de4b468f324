/*
 * Checks an entered address and runs a wallet readiness lookup in a coroutine, reporting progress
 * through shared Compose state. A call sets loadState to Error for short input. Otherwise it sets
 * Loading, then either Success with the Result screen or an Error message. checkLookupHandler
 * returns it as a plain () -> Unit callback.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class CheckWalletAction(
    private val scope: CoroutineScope,
    private val address: MutableState<String>,
    private val loadState: MutableState<LoadState>,
    private val screen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        // Reject input too short to be a Solana address.
        if (address.value.trim().length < 32) {
            // Returning here leaves the screen state unchanged and starts no coroutine.
            loadState.value = LoadState.Error("Enter a valid public Solana address.")
            return
        }

        // Loading is set before launching, so the UI can show progress before the fetch begins.
        loadState.value = LoadState.Loading
        scope.launch {
            // The screen switches to Result only after fetchReadiness returns; on failure, screen
            // keeps its current value.
            loadState.value = try {
                val result = fetchReadiness(address.value.trim())
                screen.value = Screen.Result
                LoadState.Success(result)
            } catch (error: Exception) {
                // For an exception with a null message the text ends in "Try again.".
                LoadState.Error("Could not check this wallet. ${error.message ?: "Try again."}")
            }
        }
    }
}

internal fun checkLookupHandler(
    scope: CoroutineScope,
    address: MutableState<String>,
    loadState: MutableState<LoadState>,
    screen: MutableState<Screen>
): () -> Unit = CheckWalletAction(scope, address, loadState, screen)
