package com.valsavo.client.modules.cameras.new_control.controls

import android.view.View
import kotlinx.coroutines.flow.Flow

suspend fun ControlFragment.collectAvailableAlarm(flow: Flow<Boolean>) {
    flow.collect { value ->
        binding.buttonsLay.layDefence.visibility = if (value) View.VISIBLE else View.GONE
    }
}
