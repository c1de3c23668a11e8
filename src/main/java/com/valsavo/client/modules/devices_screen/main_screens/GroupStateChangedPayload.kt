/*
 * Empty singleton marker with no data, distinguished from its siblings only by type.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object GroupStateChangedPayload
