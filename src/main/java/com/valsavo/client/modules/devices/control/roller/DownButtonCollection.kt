/*
 * Collects the down-button state flow into a new DownButtonCollector each time the lifecycle
 * reaches minActiveState, and cancels that collection whenever the lifecycle falls below it.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectDownButton(
    minActiveState: Lifecycle.State,
    flow: Flow<RollerValueInteractor.Companion.ButtonState>,
    fragment: RollerControlFragment,
) {
    repeatOnLifecycle(minActiveState) { flow.collect(DownButtonCollector(this, fragment)) }
}
