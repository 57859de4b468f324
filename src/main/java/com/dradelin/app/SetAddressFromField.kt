/*
 * Each call stores the given string as the address state as-is, without trimming or validation;
 * addressChangeHandler returns this callback.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class SetAddressFromField(
    private val address: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        address.value = value
    }
}

internal fun addressChangeHandler(address: MutableState<String>): (String) -> Unit = SetAddressFromField(address)
