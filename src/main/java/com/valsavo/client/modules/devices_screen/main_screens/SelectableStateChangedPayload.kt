/*
 * No members or state; the object is a pure identity marker.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object SelectableStateChangedPayload
