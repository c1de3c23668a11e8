/*
 * A single shared instance with no fields, usable only as an identity marker.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object FaceDetectionErrorStateChangedPayload
