package com.valsavo.client.utils

import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 * The application-wide scope (IO dispatcher, supervisor job) for work that outlives a screen.
 */
fun appScope(): CoroutineScope = applicationScope

/**
 * Same as appScope, for background work.
 */
fun backgroundScope(): CoroutineScope = applicationScope

/**
 * A new scope on the main thread; its coroutines are not tied to any screen.
 */
fun mainScope(): CoroutineScope = MainScope()

/**
 * Same as mainScope, for UI work.
 */
fun uiScope(): CoroutineScope = CoroutineScope(Dispatchers.Main)

/**
 * The application-wide scope as a property.
 */
val scope: CoroutineScope
    get() = applicationScope
