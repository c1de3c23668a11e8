/*
 * Mutable settings-screen state: a name plus visibility and notification flags, all false by
 * default.
 */
package com.valsavo.client.modules.iot.settings

data class IotSettingsViewState(
    var showName: String,
    var showIsHidden: Boolean = false,
    var isHidden: Boolean = false,
    var showIsFavorite: Boolean = false,
    var showIsNotificationEnabled: Boolean = false
)
