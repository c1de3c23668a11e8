/*
 * A singleton object without members, distinguished only by being its own instance.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object CollapsedStateChangedPayload
