/*
 * Each wrapper inlines action into the imported collectIn, passes owner and minState (STARTED by
 * default) straight through, and returns the Job it launches.
 */
package com.valsavo.client.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import com.valsavo.client.utils.coroutines.launchAndCollectIn as collectIn

// The same helpers as utils.coroutines, under the package that other callers import.

inline fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline action: suspend CoroutineScope.(T) -> Unit
): Job = collectIn(owner, minState) { action(it) }

/**
 * This overload takes the flow as an argument instead of as the receiver, and forwards to the
 * collectIn overload that accepts owner, minState and flow.
 */
inline fun <T> CoroutineScope.launchAndCollectIn(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<T>,
    crossinline action: suspend CoroutineScope.(T) -> Unit
): Job = collectIn(owner, minState, flow) { action(it) }
