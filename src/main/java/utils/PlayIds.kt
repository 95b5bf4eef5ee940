package utils

/**
 * The key a drama is stored under in Room (My List, history, unlocks): the same play id may come
 * from more than one platform ("pangle", "self"), so the platform is part of the key.
 */
fun combinePlayIdAndPlatform(playId: String, platform: String): String = "${playId}_$platform"
