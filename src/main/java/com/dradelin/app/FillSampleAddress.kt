/*
 * Sets the shared address state to SAMPLE_ADDRESS, replacing any typed text; checkSampleHandler
 * returns this as a no-argument callback.
 */
package com.dradelin.app

import androidx.compose.runtime.MutableState

private class FillSampleAddress(
    private val address: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        address.value = SAMPLE_ADDRESS
    }
}

internal fun checkSampleHandler(address: MutableState<String>): () -> Unit = FillSampleAddress(address)
