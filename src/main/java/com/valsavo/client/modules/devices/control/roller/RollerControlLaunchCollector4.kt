/*
 * Reruns collectBody4 on the flow each time the lifecycle reaches minActiveState, cancelling that
 * run when it drops below.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectOnLifecycle4(
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: RollerControlFragment
) =
    repeatOnLifecycle(minActiveState) { collectBody4(flow, fragment) }
