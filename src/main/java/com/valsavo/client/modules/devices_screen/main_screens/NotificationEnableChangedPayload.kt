/*
 * Empty object with no fields, so it serves only as a distinct marker.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object NotificationEnableChangedPayload
