/*
 * Caches one number per house id in private preferences, asking the SMS repository only when none
 * is stored yet.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.Context
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.house.sms.SmsInformRepository

/** Stores the per-house SMS notification number once, if none is saved yet. */
internal suspend fun saveSmsCountIfAbsent(activity: MainActivity, house: House) {
    val sharedPreferences =
        activity.getSharedPreferences("count_number_sms_notification", Context.MODE_PRIVATE)
    // The value -1 marks absence; any other stored value, including 0, returns early and skips the
    // fetch.
    if (sharedPreferences.getInt(house.houseIdV5, -1) != -1) return
    val number = SmsInformRepository.countNumberForSmsNotification()
    // The write uses apply, so it is saved asynchronously.
    sharedPreferences.edit()
        .putInt(house.houseIdV5, number.toInt())
        ?.apply()
}
