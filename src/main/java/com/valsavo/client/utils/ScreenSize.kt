package com.valsavo.client.utils

/**
 * Property forms of the screen size functions of UiUtilsKt.kt.
 */
val screenWidth: Int
    get() = getScreenWidth()

val screenHeight: Int
    get() = getScreenHeight()

val screenWidthEffective: Int
    get() = getScreenWidthEffective()

val screenHeightEffective: Int
    get() = getScreenHeightEffective()

fun screenWidth(): Int = getScreenWidth()
