/*
 * Launches a coroutine in the activity's lifecycle scope that collects a flow only while the
 * lifecycle is at or above a given state, passing each value to the caller's lambda.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] while the lifecycle of [activity] is at least in [state].
 */
inline fun <T> AppCompatActivity.launchAndCollectIn(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<T>,
    crossinline collect: suspend (value: T) -> Unit
) {
    activity.lifecycleScope.launch {
        // Collection is cancelled when the lifecycle drops below state and restarts from a fresh
        // collect when it returns.
        activity.repeatOnLifecycle(state) {
            // crossinline is required because collect runs inside this nested lambda.
            flow.collect { value ->
                collect(value)
            }
        }
    }
}
