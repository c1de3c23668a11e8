package com.valsavo.client.modules.control_center.hapManager

/**
 * HomeKit sync of the control center, switched on and off through the commands that the control
 * center manager gives it.
 */
class CcHomeKitManager(private val impl: CcHomeKitManagerImpl) {

    fun enableHomeKitSync() {
        impl.enableHomeKitSync()
    }

    fun disableHomeKitSync() {
        impl.disableHomeKitSync()
    }
}
