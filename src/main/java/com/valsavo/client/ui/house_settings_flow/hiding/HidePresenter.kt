/*
 * Stores the active house's show-hidden flag locally and sends it to the server when the house has
 * an idV5. bind shows the current flag, and the house object is fetched once, when the presenter
 * is built.
 */
package com.valsavo.client.ui.house_settings_flow.hiding

import com.valsavo.client.api.HouseApi
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class HidePresenter : BasePresenter<IHideView>()
{
    private val house = HouseManager.getInstance().onlyActiveHouse()



    override fun bind(view: IHideView)
    {
        super.bind(view)
        view.showHidden(house.show_hidden)
    }

    fun setShowHidden(checked: Boolean)
    {
        house.show_hidden = checked
        // Seconds, not milliseconds, by integer division: 12_345 ms gives 12.
        house.syncTime = System.currentTimeMillis() / 1000
        HouseManager.getInstance().update(house)

        // The local update above always happens, and the request is only made for houses with an
        // idV5.
        if (house.idV5 != null) {
            val single = RetrofitService
                .house
                .updateHouse(house.idV5!!, HouseApi.HouseUpdateBody(house.name, checked))
                .subscribeOn(Schedulers.io())

            // Success is ignored and errors are only logged, so a failed request leaves the local
            // change in place.
            single.subscribe({}, AndroidUtils::log).addTo(dataCompositeDisposable)
        }
    }

}
