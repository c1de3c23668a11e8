package com.valsavo.client.modules.main_screens.notifications

/**
 * Изменения в расположении линий таймлайна
 */
object NotificationItemLinesChangesPayload
