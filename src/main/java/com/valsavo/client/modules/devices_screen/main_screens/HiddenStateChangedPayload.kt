/*
 * Single instance with no members; comparisons against it succeed only by reference.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object HiddenStateChangedPayload
