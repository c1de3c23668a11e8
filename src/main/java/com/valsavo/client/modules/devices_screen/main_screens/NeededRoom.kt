/*
 * Data class pairing a name with a position that defaults to Int.MAX_VALUE; equality covers both
 * fields.
 */
package com.valsavo.client.modules.devices_screen.main_screens

data class NeededRoom(val name: String, val defaultPosition: Int = Int.MAX_VALUE)
