/*
 * Holds one device's display data for a group preview. The first and last flags default to false
 * when callers omit them.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

data class GroupDevicePreview(val id: String,
                              val icon: Int,
                              val name: String,
                              val isOnline: Boolean,
                              val isFirstInGroup: Boolean = false,
                              val isLastInGroup: Boolean = false)
