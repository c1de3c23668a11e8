package com.valsavo.client.modules.main_screens.main_activity

import kotlinx.coroutines.flow.filterNotNull

/**
 * Each house that becomes active gets its SMS notification number stored once (see
 * [saveSmsCountIfAbsent]); house settings show the SMS item only for a stored number above zero.
 */
internal suspend fun smsNotificationBlock(mainActivity: MainActivity) {
    mainActivity.getHouseManager().activeHouseChanges()
        .filterNotNull()
        .collect { house -> saveSmsCountIfAbsent(mainActivity, house) }
}
