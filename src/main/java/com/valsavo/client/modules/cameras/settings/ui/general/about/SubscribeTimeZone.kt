package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into the time zone collector while [fragment] is at least in [state].
 */
private suspend fun <T> CoroutineScope.launchTimeZoneCollection(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<T>,
    owner: AboutCameraFragment,
) {
    // Each time the fragment re-enters state, a new TimeZoneCollector is built, and the previous
    // collection is cancelled once it drops below.
    fragment.repeatOnLifecycle(state) { flow.collect(TimeZoneCollector(this, owner)) }
}
