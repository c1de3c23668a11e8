/*
 * Callback that calls startDeviceSetup on the holder's current activity, only when that activity
 * is an AddNewDeviceActivity.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

private class AddNewDeviceActivityAction : () -> Unit {
    /**
     * Must be assigned before invoke runs, since reading an unset lateinit throws.
     */
    lateinit var holder: NewDeviceHolder

    override fun invoke() {
        val activity = NewDeviceHolder.currentActivity(holder) ?: return
        (activity as? AddNewDeviceActivity)?.startDeviceSetup()
    }
}
