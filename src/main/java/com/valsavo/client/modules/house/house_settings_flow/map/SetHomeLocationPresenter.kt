/*
 * Shows the active house's stored location when the view binds and saves a new location for it,
 * both in presenterScope. updateHouseLocation sets sync to 2 and syncTime in seconds, then stores
 * the house through houseManager. It uploads the change and updates the view only when the house
 * has a houseIdV5 and the cloud is authorized.
 */
package com.valsavo.client.modules.house.house_settings_flow.map

import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Location
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class SetHomeLocationPresenter : BasePresenter<SetHomeLocationView>() {

    private val authApi: AuthApiRepository by Di.inject()

    fun updateHouseLocation(location: Location) {
        var house: House? = null
        presenterScope.launch {
            house = houseManager.getActiveHouse()
            // Without an active house nothing is stored; without a remote id or authorization the
            // change stays local and the view gets no feedback.
            if (house != null) {
                house?.sync = 2
                house?.syncTime = System.currentTimeMillis() / 1000
                house?.location = location
                houseManager.update(house!!)
                if (house!!.houseIdV5.isNotBlank() && authApi.isCloudAuthorized()) {
                    HouseUploader.changeLocationRemoteHouse(house!!)
                    view?.showSavedLocation(house!!.location ?: Location())
                    view?.showSnackBar("Локация дома успешно установлена")
                }
            }
        }
    }

    override fun bind(view: SetHomeLocationView) {
        super.bind(view)
        var house: House? = null
        presenterScope.launch {
            house = houseManager.getActiveHouse()
            if (house != null) {
                // Switches to the main dispatcher before calling the view.
                withContext(Dispatchers.Main) {
                    this@SetHomeLocationPresenter.view?.showSavedLocation(house!!.location)
                }
            }
        }
    }
}
