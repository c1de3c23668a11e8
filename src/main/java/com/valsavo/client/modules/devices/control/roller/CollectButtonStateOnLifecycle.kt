package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Each return to minActiveState reruns collectButtonState, so a new collector is built per restart.
 */
suspend fun Fragment.collectButtonStateOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: RollerControlFragment
) =
    repeatOnLifecycle(minActiveState) { collectButtonState(flow, fragment) }
