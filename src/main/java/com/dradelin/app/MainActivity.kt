package com.dradelin.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DradelinApp supplies the entire UI; no XML layout is inflated.
        setContent { DradelinApp() }
    }
}
