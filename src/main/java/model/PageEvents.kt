package model

import androidx.lifecycle.MutableLiveData

/** Asks the Find page to show its loading state again (a catalogue reload is under way). */
object PageEvents : MutableLiveData<Any?>()
