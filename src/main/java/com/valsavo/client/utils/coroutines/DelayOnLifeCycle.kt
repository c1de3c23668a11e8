/*
 * Helpers that run a block after a delay in the coroutine scope of the view's lifecycle owner, so
 * pending work is cancelled when that lifecycle is destroyed.
 */
package com.valsavo.client.utils.coroutines

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns null and never runs the block when no lifecycle owner is found for the view.
 */
fun View.delayOnLifeCycle(
    durationImMillis: Long = 0,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit,
): Job? = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
    delay(timeMillis = durationImMillis)
    block()
}

fun View.delayOnLifeCycleSuspend(
    durationImMillis: Long = 0,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend () -> Unit,
): Job? = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
    delay(timeMillis = durationImMillis)
    block()
}
