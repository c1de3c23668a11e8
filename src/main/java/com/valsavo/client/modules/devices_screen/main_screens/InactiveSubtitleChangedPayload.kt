/*
 * Empty singleton with no state, recognizable only by its type or reference.
 */
package com.valsavo.client.modules.devices_screen.main_screens

object InactiveSubtitleChangedPayload
