/*
 * Declares a singleton object with no members, identified only by its single instance.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object ActiveSubtitleChangedPayload
