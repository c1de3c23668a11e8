package com.valsavo.client.modules.main_screens.notifications

/**
 * Изменения в выделении уведомления
 */
object SelectionChangedPayload
