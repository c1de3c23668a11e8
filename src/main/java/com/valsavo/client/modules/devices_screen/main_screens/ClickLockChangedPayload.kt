/*
 * Declares a memberless singleton object whose single instance is all it holds.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object ClickLockChangedPayload
