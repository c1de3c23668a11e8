/*
 * Handles actions for the general camera settings screen. Its click handlers forward to the bound
 * view, and setTime sends a formatted date-time plus a time zone id to the camera connection
 * looked up by the device id.
 */
package com.valsavo.client.inewcam.ui.settings.general

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.utils.CmdUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GeneralSettingsPresenter(
        val id: String
) : BasePresenter<GeneralSettingsView>() {

    companion object {
        // Формат: год.месяц.день.час.минута.секунда
        private val timeFormatter = SimpleDateFormat("yyyy.MM.dd.HH.mm.ss", Locale.US)
    }

    /**
     * The connection is looked up again on each access, so it is whatever the repository holds for
     * this id at the time of the call.
     */
    private val connection get() = INewCamConnectionRepository.getConnection(id)

    fun setTime(timeInMillis: Long): Boolean {
        return CmdUtil.CMD_Set_DateTime(
                connection,
                timeFormatter.format(Date(timeInMillis)),
                validTimeZone
        )
    }

    /**
     * Uses the fallback zone when the system zone id is empty or contains "current".
     */
    private val validTimeZone: String get() {
        val timeZone = TimeZone.getDefault()
        val timeZoneString = timeZone.id
        return if (timeZoneString.contains("current") || timeZoneString.isEmpty()) {
            "Europe/Moscow" // Часовой пояс по умолчанию
        } else {
            timeZoneString
        }
    }

    fun onTimeClick() {
        view?.showTimeDialog()
    }

    fun onWiFiClick() {
        view?.showWiFiSettings()
    }
}
