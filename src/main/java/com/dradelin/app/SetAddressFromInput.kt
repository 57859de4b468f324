/*
 * A one-argument callback that writes each received string directly into the shared address state.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class SetAddressFromInput(
    private val address: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        address.value = value
    }
}
