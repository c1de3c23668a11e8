/*
 * A singleton object with no members, so it carries only its own identity.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object AlarmedSubtitleChangedPayload
