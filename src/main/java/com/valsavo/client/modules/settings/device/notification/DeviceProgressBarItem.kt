/*
 * Declares a stateless singleton UI item, so every use shares one instance.
 */
package com.valsavo.client.modules.settings.device.notification

object DeviceProgressBarItem : DeviceNotificationUiItem
