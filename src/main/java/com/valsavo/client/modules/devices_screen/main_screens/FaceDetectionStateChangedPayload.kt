/*
 * Memberless singleton; any check against it must be a reference or type comparison.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object FaceDetectionStateChangedPayload
