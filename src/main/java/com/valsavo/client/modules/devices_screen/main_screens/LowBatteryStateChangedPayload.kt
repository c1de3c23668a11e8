/*
 * Stateless marker singleton; every use sees the same memberless instance.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object LowBatteryStateChangedPayload
