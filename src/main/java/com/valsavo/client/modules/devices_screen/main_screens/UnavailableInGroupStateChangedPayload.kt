/*
 * Memberless singleton marker; its single instance carries no data at all.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object UnavailableInGroupStateChangedPayload
