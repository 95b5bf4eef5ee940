/*
 * The three states a load can be in: under way, succeeded or failed.
 */
package com.cybelor.reels.data

enum class LoadState { LOADING, SUCCESS, FAILED }
