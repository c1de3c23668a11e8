/*
 * Loads houses paired with a flag from the interactor once, when the presenter is built, on an io
 * thread, and keeps the latest list in a behavior relay. Each bind subscribes the view to that
 * relay on the main thread, so a rebound view gets the cached list at once.
 */
package com.valsavo.client.ui.icc_select_house

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.model.House
import com.valsavo.client.interactors.HouseInteractor
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class IccSelectHousePresenter : BasePresenter<IccSelectHouseView>() {

  private val houseInteractor = HouseInteractor()

  private val housesRelay = BehaviorRelay.create<List<Pair<House, Boolean>>>()

  init {
    subscribeHousesWithContollersState()
  }

  override fun bind(view: IccSelectHouseView) {
    super.bind(view)
    subscribeHouses()
  }

  /**
   * Indexes the relay's current list, so a list must already have arrived and the position must be
   * inside it, or the !! or the index throws.
   */
  fun houseClicked(position: Int) {
    view?.finishWithAddingHouse(housesRelay.value!![position].first.id)
  }

  fun addHouseClicked() {
    view?.startAddingNewHouse()
  }

  private fun subscribeHousesWithContollersState() {
    houseInteractor.getHousesWithControllerAttachedState()
        .subscribeOn(Schedulers.io())
        .subscribe({
          housesRelay.accept(it)
        }, {
          AndroidUtils.log(it)
        })
        .addTo(dataCompositeDisposable)
  }

  private fun subscribeHouses() {
    housesRelay
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          view?.showHouses(it)
        }
        .addTo(viewCompositeDisposable)
  }
}
