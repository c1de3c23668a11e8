/*
 * Declares the two calls that turn HomeKit sync on and off.
 */
package com.valsavo.client.modules.control_center.hapManager

interface CcHomeKitManagerImpl {
    fun enableHomeKitSync()
    fun disableHomeKitSync()
}
