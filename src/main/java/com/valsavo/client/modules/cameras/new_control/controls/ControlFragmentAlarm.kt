package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun ControlFragment.collectAlarm(fragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<Boolean>) {
    // Suspends until the fragment is destroyed. Collection restarts each time minActiveState is
    // reached and is cancelled when the state drops below it.
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect { value ->
            binding.buttonsLay.layDefence.isSelected = value
            binding.buttonsLay.controlDefenceIc.isSelected = value
            binding.buttonsLay.tvDefence.isSelected = value
        }
    }
}
