package com.valsavo.client.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Function forms of the dispatcherIO and applicationScope properties of Extensions.kt.
 */
fun getDispatcherIO(): CoroutineDispatcher = dispatcherIO

fun getApplicationScope(): CoroutineScope = applicationScope
