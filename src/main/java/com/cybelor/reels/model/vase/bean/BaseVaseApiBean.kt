/*
 * Wraps a nullable payload of any type T with a nullable String and Int.
 */
package com.cybelor.reels.model.vase.bean

data class BaseVaseApiBean<T>(
    val dtwo: T?,
    val mrace: String?,
    val sparki: Int?
)
