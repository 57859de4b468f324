/*
 * A no-argument callback that overwrites the shared address state, discarding whatever text it
 * held before.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class FillSampleAddressFromLink(
    private val address: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Same sample value as FillSampleAddress.
        address.value = SAMPLE_ADDRESS
    }
}
