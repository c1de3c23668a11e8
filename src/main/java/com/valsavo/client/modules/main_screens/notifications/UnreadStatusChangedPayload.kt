package com.valsavo.client.modules.main_screens.notifications

/**
 * Изменения в прочитанности сообщения
 */
object UnreadStatusChangedPayload
