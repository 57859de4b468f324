package com.dradelin.app

/** UI state for loading a wallet result. */
sealed interface LoadState {
    data object Idle : LoadState
    data object Loading : LoadState
    /**
     * Only Success carries wallet data; the other states hold none.
     */
    data class Success(val result: WalletResult) : LoadState
    data class Error(val message: String) : LoadState
}
