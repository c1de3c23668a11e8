package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the enable-chime flow only while the fragment is at least in minActiveState
internal suspend fun launchAndCollectEnableChime(
	fragment: Fragment,
	minActiveState: Lifecycle.State,
	flow: Flow<*>,
	chimeFragment: WirelessChimeSettingsFragment
) {
	// Collection is cancelled whenever the fragment drops below minActiveState and restarts from
	// the flow's beginning when it returns; this call suspends until the fragment is destroyed.
	fragment.repeatOnLifecycle(minActiveState) {
		flow.collect {
			chimeFragment.renderEnableChime(it)
		}
	}
}
