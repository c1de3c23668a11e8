package com.valsavo.client.modules.main_screens.notifications

import com.valsavo.client.database.entities.Notification

// Passes the list through unchanged; the mode flags are ignored.
internal suspend fun resumeWithList(
    value: List<Notification>?,
    isInSelectionMode: Boolean,
    isDeleteAllMode: Boolean
): List<Notification>? =
    value
