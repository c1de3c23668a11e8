/*
 * Lists houses, each paired with a boolean flag from the house interactor, and attaches the
 * internal controller to the one the user picks. Construction starts copying the interactor's flow
 * into housesState, and bind starts forwarding that state to the view. A row tap looks up the
 * house by position in the current state and runs the attach flow, which drives the progress bar
 * and either finishes or shows an error toast.
 */
package com.valsavo.client.modules.rcp03.adding_to_house

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

class IccSelectHousePresenter : BasePresenter<IccSelectHouseView>() {

    private val houseInteractor: HouseInteractor by Di.inject()

    /**
     * Stays null until the interactor's first non-null emission, so the view never gets a
     * placeholder list; houseClicked indexes this same value.
     */
    private val housesState = MutableStateFlow<List<Pair<House, Boolean>>?>(null)

    private val internalControllerInteractor = InternalControllerInteractor()

    override fun bind(view: IccSelectHouseView) {
        super.bind(view)
        subscribeHouses()
    }

    private fun subscribeHouses() {
        housesState
            .filterNotNull()
            .onEach {
                view?.showHouses(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * Runs before bind, so loading starts with no view attached; the StateFlow keeps the latest
     * list for when bind subscribes.
     */
    init {
        subscribeHousesWithContollersState()
    }

    private fun subscribeHousesWithContollersState() {
        houseInteractor.getHousesWithControllerAttachedState()
            .filterNotNull()
            .onEach {
                // A failure in the source flow is logged by catch and ends this collection without
                // retry.
                housesState.emit(it)
            }
            .catch { Timber.e(it) }
            .launchIn(presenterScope)
    }

    fun addHouseClicked() {
        view?.startAddingNewHouse()
    }

    fun addInternalControllerToHouse(houseId: Int) {
        Timber.d("[Internal CC] addInternalControllerToHouse $houseId")
        view?.showProgressBar()
        // The first flowOn moves the interactor's work to dispatcherIO; onEach and catch run under
        // the later Dispatchers.Main.
        internalControllerInteractor.addInternalControllerToHouse(houseId)
            .flowOn(dispatcherIO)
            .onEach { result ->
                if (result == 6) {
                    // Only a result equal to 6 counts as success; any other value gets the same
                    // toast as a thrown error.
                    view?.showProgressBar(false)
                    view?.finishWithAddingHouse()
                } else {
                    view?.let {
                        it.showToast(R.string.bug_common)
                        it.showProgressBar(false)
                    }
                }
            }
            .catch { error ->
                Timber.e(error)
                view?.let {
                    it.showToast(R.string.bug_common)
                    it.showProgressBar(false)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    fun houseClicked(position: Int) {
        // Does nothing while no list has arrived; position must index the list last shown.
        housesState.value?.let {
            addInternalControllerToHouse(it[position].first.id)
        }
    }
}
