package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows or hides the time zone item from [flow] while [fragment] is at least in [state].
 */
private suspend fun CoroutineScope.launchTimeZoneAvailableCollection(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    owner: AboutCameraFragment,
) {
    fragment.repeatOnLifecycle(state) {
        flow.collect {
            // GONE rather than INVISIBLE frees the item's layout space; the flow is collected
            // again after each return to state, so the latest value is reapplied.
            owner.timeZoneItem.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
