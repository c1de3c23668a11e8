/*
 * Replaces the settings view's click listener on each emitted Boolean, with true installing
 * OpenSettingsClickListener and false NoRightsClickListener; the caller's scope bounds collection.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlinx.coroutines.flow.Flow

internal suspend fun RollerControlFragment.collectSettingsVisible(flow: Flow<Boolean>) {
    flow.collect { visible ->
        if (visible) {
            binding.ivSettings.setOnClickListener(OpenSettingsClickListener(this))
        } else {
            binding.ivSettings.setOnClickListener(NoRightsClickListener(this))
        }
    }
}
