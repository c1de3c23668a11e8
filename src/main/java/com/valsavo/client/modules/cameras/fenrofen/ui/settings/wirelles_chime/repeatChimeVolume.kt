/*
 * Restarts volume collection through collectChimeVolume each time the fragment reaches the given
 * lifecycle state, and cancels it when the lifecycle falls below that state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.repeatChimeVolume(
    state: Lifecycle.State,
    flow: Flow<Any>,
    settings: WirelessChimeSettingsFragment
) = repeatOnLifecycle(state) { collectChimeVolume(flow, settings) }
