/*
 * Drives a time zone picker for the active house. bind shows every zone from TimeZoneRepository,
 * with the one matching the constructor offset preselected. A tapped offset goes straight back to
 * the view, which decides what follows. updateHouseUTC saves the chosen zone on the active house
 * in presenterScope and pushes it remotely only for a cloud-linked house.
 */
package com.valsavo.client.modules.house.house_settings_flow.timezone

import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class TimeZoneListPresenter(private var preselectedTimeZoneOffset: Int) : BasePresenter<TimeZoneListView>() {

    private val authApiLazy = Di.inject<AuthApiRepository>()
    private val authApiRepository: AuthApiRepository
        get() = authApiLazy.value


    /**
     * Нажали на таймзону в списке выбора
     *
     * @param offset поясное смещение
     */
    fun timeZoneSelected(offset: Int) {
        getView()?.timeZoneSelected(offset)
    }


    /**
     * Обновляет таймзону у активного дома в соответствии с новой выбранной таймзоной
     *
     * @param timezone новая таймзона
     */
    fun updateHouseUTC(timezone: String) {
        presenterScope.launch {
            val activeHouse = houseManager.getActiveHouse() ?: return@launch
            activeHouse.sync = 2
            // Seconds since the epoch, truncated, so 12_345 ms gives 12.
            activeHouse.syncTime = System.currentTimeMillis() / 1000
            activeHouse.timezone = timezone
            houseManager.update(activeHouse)
            // Without a non-blank houseIdV5 or cloud authorization, the change is saved locally
            // only.
            if (activeHouse.houseIdV5.isNotBlank() && authApiRepository.isCloudAuthorized()) {
                HouseUploader.changeTimezoneRemoteHouse(activeHouse)
            }
        }
    }

    override fun bind(view: TimeZoneListView) {
        super.bind(view)
        // super.bind runs first so that getView returns the view just bound.
        getView()?.showTimeZones(TimeZoneRepository.getTimeZones(), TimeZoneRepository.getTimeZoneFromOffset(preselectedTimeZoneOffset))
    }
}
