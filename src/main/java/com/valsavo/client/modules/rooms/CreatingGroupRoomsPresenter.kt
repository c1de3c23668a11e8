/*
 * Creates a group for the active house from the given channel ids, then syncs those ids to the new
 * group over Wi-Fi, and reports progress and outcome to the view. If no active house exists, the
 * coroutine ends before the view is touched. Otherwise loading is turned on, any exception from
 * creation or sync shows an error and is logged, and loading is turned off in finally on both
 * paths.
 */
package com.valsavo.client.modules.rooms

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.modules.devices.groupment.wifi.WifiGroupSyncInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class CreatingGroupRoomsPresenter : BasePresenter<CreatingGroupRoomsView>() {

    private val lazyHouseManager: Lazy<HouseManager> = Di.inject()
    private val groupmentInteractor: GroupmentInteractor = GroupmentInteractor()

    fun createGroupRoom(
        name: String,
        image: String,
        type: String,
        room: String,
        idsChanneled: List<String>
    ): Job = presenterScope.launch {
        // This early return comes before setLoading, so the view never enters the loading state
        // when there is no active house.
        val house = lazyHouseManager.value.getActiveHouse() ?: return@launch
        try {
            view?.setLoading(true)
            val id = groupmentInteractor.createGroupment(
                name,
                image,
                type,
                room,
                house.houseIdV5,
                idsChanneled
            )
            // Sync needs the id that creation returns, so it runs only after creation succeeds. If
            // sync throws, the group already exists but the view still shows an error.
            val wifiGroupSyncInteractor = WifiGroupSyncInteractor(id)
            wifiGroupSyncInteractor.syncGroup(idsChanneled)
            view?.showSuccess()
        } catch (e: Exception) {
            view?.showError()
            Timber.d(e)
        } finally {
            view?.setLoading(false)
        }
    }
}
