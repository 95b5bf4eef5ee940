package com.cybelor.reels.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import app.flow.HistoryLoader
import app.flow.HistoryScreenContent
import app.reels.ReelDrama
import com.cybelor.reels.model.room.entity.HistoryEntity
import kotlinx.coroutines.launch
import ui.AppTheme

/** The watched dramas, newest first, each with the episode it was left at. */
class HistoryActivity : ComponentActivity() {
    // State lists, so the page recomposes when HistoryLoader refills them.
    val items = mutableStateListOf<Pair<ReelDrama, HistoryEntity>>()
    var isNeedFlushCollect by mutableStateOf(false)

    @Composable
    fun Greeting() {
        AppTheme(null) {
            HistoryScreenContent(this, 1)()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            Greeting()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so a drama watched meanwhile moves to the top.
        lifecycleScope.launch {
            HistoryLoader(this@HistoryActivity, null).invoke(this)
        }
    }

    companion object
}
