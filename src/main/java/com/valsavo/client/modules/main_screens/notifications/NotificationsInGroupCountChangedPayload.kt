package com.valsavo.client.modules.main_screens.notifications

/**
 * Изменения в количестве уведомлений в группе
 */
object NotificationsInGroupCountChangedPayload
