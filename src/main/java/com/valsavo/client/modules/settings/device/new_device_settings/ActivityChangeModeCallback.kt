/*
 * Singleton no-argument callback; calling invoke has no effect.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

object ActivityChangeModeCallback : () -> (Unit) {
    override fun invoke() {

    }
}
