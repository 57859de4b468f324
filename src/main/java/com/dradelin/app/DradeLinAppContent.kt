/*
 * Chooses which screen composable to draw from the current value of screen and wires each screen's
 * callbacks to handler factories that receive the shared MutableState objects. Because the caller
 * owns those states, any write to them recomposes this function and can switch the displayed
 * screen. Screens that show a lookup outcome need a non-null result.
 */
package com.dradelin.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * result is nullable here, so each branch that displays it must handle the missing case itself.
 */
@Composable
internal fun DradeLinAppContent(
    screen: MutableState<Screen>,
    loadState: MutableState<LoadState>,
    address: MutableState<String>,
    result: WalletResult?,
    scope: CoroutineScope,
) {
    when (screen.value) {
        // Handlers keyed on address are rebuilt only when that state object changes. onCheck is
        // rebuilt on every recomposition with the current scope and states.
        Screen.Check -> CheckScreen(
            address = address.value,
            state = loadState.value,
            onAddressChange = remember(address) { addressChangeHandler(address) },
            onSample = remember(address) { checkSampleHandler(address) },
            onAbout = remember { checkAboutHandler(screen) },
            onCheck = checkLookupHandler(scope, address, loadState, screen),
        )
        // With a null result, let returns null and nothing is drawn for this screen.
        Screen.Holdings -> result?.let { outcome ->
            HoldingsScreen(
                result = outcome,
                onBack = remember { holdingsBackHandler(screen) },
            )
        }
        Screen.Result -> {
            if (result != null) {
                // remember without keys keeps the first handler built for this call site, bound to
                // the screen object passed then.
                ResultScreen(
                    result = result,
                    onBack = remember { resultBackHandler(screen) },
                    onHoldings = remember { resultHoldingsHandler(screen) },
                    onAbout = remember { resultAboutHandler(screen) },
                )
            } else {
                // No result to show yet: fall back to the check form without a lookup action
                CheckScreen(
                    address = address.value,
                    state = loadState.value,
                    onAddressChange = remember(address) { addressChangeHandler(address) },
                    onSample = remember(address) { checkSampleHandler(address) },
                    onAbout = remember { checkAboutHandler(screen) },
                    onCheck = checkNoopHandler(),
                )
            }
        }
        Screen.About -> {
            // aboutBackHandler is not remembered, so it is rebuilt on every recomposition with the
            // current result.
            AboutScreen(
                onBack = aboutBackHandler(result, screen),
            )
        }
    }
}
