package com.cybelor.reels.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.lifecycleScope
import app.flow.DelayedStartLoader
import app.reels.loadApiRecommendations
import events.ActivityEvents
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.AppTheme

/** The main screen: a pager of three pages (Home, Explore, Me) under the bottom tab bar. */
class MainActivity : ComponentActivity() {

    /** The page the pager shows. */
    val pageIndex = mutableIntStateOf(0)

    /** A language change restarts the app: the main screen open before it closes. */
    private val finishOnRestart = Consumer<String> { tag ->
        if (tag == "TAG_FINISH_ACTIVITY") finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ActivityEvents.getInstance().listeners.add(finishOnRestart)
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

    override fun onDestroy() {
        ActivityEvents.getInstance().listeners.remove(finishOnRestart)
        super.onDestroy()
    }
}
