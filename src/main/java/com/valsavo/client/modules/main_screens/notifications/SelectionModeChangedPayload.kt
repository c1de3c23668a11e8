package com.valsavo.client.modules.main_screens.notifications

/**
 * Изменения в режиме выделения
 */
object SelectionModeChangedPayload
