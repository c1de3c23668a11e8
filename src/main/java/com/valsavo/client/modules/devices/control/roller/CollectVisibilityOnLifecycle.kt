/*
 * Runs collectVisibility each time the lifecycle reaches minActiveState and cancels it on dropping
 * below, so every restart builds a new collector.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectVisibilityOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: RollerControlFragment
) =
    repeatOnLifecycle(minActiveState) { collectVisibility(flow, fragment) }
