package com.dradelin.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initializer for the wallet address field state, starting empty
internal val addressState: () -> MutableState<String> = { mutableStateOf("") }
