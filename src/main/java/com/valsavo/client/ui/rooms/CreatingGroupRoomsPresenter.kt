/*
 * Creates a group on a background thread and reports loading, success or failure to whichever view
 * is currently bound.
 */
package com.valsavo.client.ui.rooms

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.interactors.wifi.WifiGroupSyncInteractor
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class CreatingGroupRoomsPresenter: BasePresenter<CreatingGroupRoomsView>() {

    private val groupInteractor = GroupmentInteractor()

    fun create(name: String, image: String, type: String, room: String, idsChanneled: List<String>) {
        val selectedHouse = HouseManager.getInstance().onlyActiveHouse()

        // The device ids go to createGroupment and, on success, to the Wi-Fi group sync, which
        // runs before created().
        val disposable = groupInteractor.createGroupment(name, image, type, room, selectedHouse.idV5, idsChanneled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs on subscribe, so loading shows before work starts; doOnEvent hides it
                    // on both success and error, ahead of the subscribe callbacks.
                    view?.showLoading(true)
                }
                .doOnSuccess { group ->
                    WifiGroupSyncInteractor(group).syncGroup(idsChanneled)
                }
                .doOnEvent { _, _ ->
                    view?.showLoading(false)
                }
                .subscribe({
                    // view is nullable, so results arriving while no view is bound are dropped.
                    view?.created()
                }, { error ->
                    view?.showError()
                    AndroidUtils.log(error)
                })
        // Tracked with the presenter's other subscriptions so it can be disposed along with them.
        disposable.addTo(dataCompositeDisposable)
    }
}
