package com.valsavo.client.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in the owner's lifecycleScope while the owner is at least in minState; the
 * collection is cancelled below that state and starts over when the owner returns to it.
 */
inline fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline action: suspend CoroutineScope.(T) -> Unit
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(minState) {
        collect { action(it) }
    }
}

/**
 * The same, launched in this scope.
 */
inline fun <T> CoroutineScope.launchAndCollectIn(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<T>,
    crossinline action: suspend CoroutineScope.(T) -> Unit
): Job = launch {
    owner.repeatOnLifecycle(minState) {
        flow.collect { action(it) }
    }
}
