package com.valsavo.client.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.valsavo.client.utils.coroutines.launchAndRepeatWithViewLifecycle as launchAndRepeat

/**
 * Runs block each time the fragment's view lifecycle reaches minActiveState, and cancels it when
 * the view lifecycle drops below it.
 */
fun Fragment.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job = viewLifecycleOwner.launchAndRepeat(minActiveState, block)

/**
 * Runs block each time this lifecycle reaches minActiveState, and cancels it when the lifecycle
 * drops below it.
 */
fun LifecycleOwner.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job = launchAndRepeat(minActiveState, block)
