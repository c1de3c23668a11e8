/*
 * Marker type that the notification list's row models implement.
 */
package com.valsavo.client.modules.settings.device.notification

interface DeviceNotificationUiItem
