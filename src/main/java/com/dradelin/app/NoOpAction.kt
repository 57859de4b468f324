/*
 * One stateless object backs every checkNoopHandler call; invoking it does nothing.
 */
package com.dradelin.app

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

internal fun checkNoopHandler(): () -> Unit = NoOpAction
