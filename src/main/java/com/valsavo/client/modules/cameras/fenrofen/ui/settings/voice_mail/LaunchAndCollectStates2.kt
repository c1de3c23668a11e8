/*
 * Collects the flow into a Launch2Collector only while the fragment is at least in the given
 * lifecycle state; collection is cancelled below that state and restarts when it returns.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun launchAndCollectStates2(fragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<Any?>, settings: VoiceMailSettingsFragment) {
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(Launch2Collector(this, settings))
    }
}
