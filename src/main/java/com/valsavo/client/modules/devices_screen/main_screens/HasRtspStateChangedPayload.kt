/*
 * Carries no fields, so HasRtspStateChangedPayload is meaningful only as a distinct identity.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object HasRtspStateChangedPayload
