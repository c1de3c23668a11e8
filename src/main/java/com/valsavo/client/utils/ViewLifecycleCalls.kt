package com.valsavo.client.utils

import android.view.View
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.coroutines.delayOnLifeCycleSuspend
import kotlinx.coroutines.CoroutineDispatcher

// The call forms the views use for the lifecycle-bound delays in utils/coroutines/DelayOnLifeCycle.kt:
// nothing runs when the view has no lifecycle owner, and pending blocks drop when it is destroyed.
fun View.runWithView(block: () -> Unit) = delayOnLifeCycle(block = block)

fun View.runDelayed(durationImMillis: Long, block: () -> Unit) = delayOnLifeCycle(durationImMillis, block = block)

fun View.launchWithView(durationImMillis: Long, dispatcher: CoroutineDispatcher, block: suspend () -> Unit) =
    delayOnLifeCycleSuspend(durationImMillis, dispatcher, block)
