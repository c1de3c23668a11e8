/*
 * Collects a flow of numeric states and applies each one to the base fragment's view.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import kotlinx.coroutines.flow.Flow

/** Switches between the device list (0) and the empty placeholder (1). */
internal class DeviceEmptyStateCollectLambda(
    private val flow: Flow<Any?>,
    private val base: DeviceMainFragmentBase,
) {
    suspend operator fun invoke() {
        // Each emission must be a Number; a null or any other type throws at the cast and ends the
        // collection.
        flow.collect { state ->
            when ((state as Number).toInt()) {
                // Any value other than 0 or 1 matches neither branch and leaves the view as it is.
                0 -> base.showDevicesList()
                1 -> base.showEmptyPlaceholder()
            }
        }
    }
}
