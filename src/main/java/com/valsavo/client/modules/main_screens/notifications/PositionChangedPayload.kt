package com.valsavo.client.modules.main_screens.notifications

/**
 * Изменения в позиции в группе уведомлений
 */
object PositionChangedPayload
