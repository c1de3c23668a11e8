package com.valsavo.client.utils.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block each time the fragment's view lifecycle reaches minActiveState, and cancels it when
 * the view lifecycle drops below it.
 */
inline fun Fragment.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline block: suspend CoroutineScope.() -> Unit
): Job = viewLifecycleOwner.launchAndRepeatWithViewLifecycle(minActiveState, block)

/**
 * Runs block each time this lifecycle reaches minActiveState, and cancels it when the lifecycle
 * drops below it.
 */
inline fun LifecycleOwner.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch {
    repeatOnLifecycle(minActiveState) {
        block()
    }
}
