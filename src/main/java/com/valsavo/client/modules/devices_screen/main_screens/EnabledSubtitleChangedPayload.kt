/*
 * Stateless object with no members, so equality is identity and one shared instance exists.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object EnabledSubtitleChangedPayload
