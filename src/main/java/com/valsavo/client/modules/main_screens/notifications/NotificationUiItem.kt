/*
 * Sealed root of notification list entries, so `when` over them can be exhaustive.
 */
package com.valsavo.client.modules.main_screens.notifications

sealed interface NotificationUiItem
