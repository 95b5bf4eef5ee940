package com.cybelor.reels.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.lifecycleScope
import app.flow.DelayedStartLoader
import app.reels.loadApiRecommendations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.AppTheme

/** The main screen: a pager of three pages (Home, Explore, Me) under the bottom tab bar. */
class MainActivity : ComponentActivity() {

    /** The page the pager shows. */
    val pageIndex = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(null) {
            }
        }
        // The shelves saved last time first, then the catalogue and the shelves from the backend.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { loadApiRecommendations() }
            DelayedStartLoader().load()
        }
    }
}
