package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Each return to minActiveState reruns collectBody5, so a new collector is built per restart.
 */
suspend fun Fragment.collectOnLifecycle5(
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: RollerControlFragment
) =
    repeatOnLifecycle(minActiveState) { collectBody5(flow, fragment) }
