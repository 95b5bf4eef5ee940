package com.cybelor.reels.data

/** A drama of the catalogue, whichever platform serves it. */
typealias ShortPlay = app.reels.ReelDrama
