/*
 * Drives the add-apartment map screen: it loads map buildings once when the presenter is created
 * and enables the add button only when both an address and apartment text are present. The address
 * arrives through setAddress and the apartment text through the flow given to
 * setApartmentChangesObservable. Both are StateFlows, so combine always sees the latest pair. The
 * view updates start only in bind, inside viewScope.
 */
package com.valsavo.client.modules.iot.add_apartment.map

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.iot.add_apartment.MapBuilding
import com.valsavo.client.modules.iot.add_apartment.iot.BuildingLoadInteractorIoT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class AddApartmentWithMapPresenter : BasePresenter<IAddApartmentWithMapView>() {

    private val buildingLoadInteractor: BuildingLoadInteractorIoT by Di.inject()

    private val address = MutableStateFlow<String?>(null)
    private val apartmentChanges = MutableStateFlow<String?>(null)

    /**
     * Starts from the cache shared by every instance, so a reopened screen can hide progress on
     * bind before the new load finishes.
     */
    private val buildings = MutableStateFlow(buildingsCache)

    init {
        presenterScope.launch {
            val buildingsList = buildingLoadInteractor.getMapBuildings()
            // An empty load never overwrites an earlier cached list, but it is still published to
            // buildings.
            if (buildingsList.isNotEmpty()) buildingsCache = buildingsList
            buildings.value = buildingsList
        }
    }

    private fun subscribeView() {
        combine(
            address,
            apartmentChanges
        ) { address, apartmentChanges ->
            view?.setAddressEmpty(apartmentChanges.isNullOrBlank())
            // The button needs both values non-empty, and whitespace counts as non-empty here.
            !address.isNullOrEmpty() && !apartmentChanges.isNullOrEmpty()
        }
            .onEach { enabled -> view?.enableAddButton(enabled) }
            .flowOn(Dispatchers.Main)
            .launchIn(viewScope)
    }

    fun getAddress(): String? = address.value

    fun setAddress(address: String) {
        this.address.tryEmit(address)
    }

    fun setApartmentChangesObservable(apartmentChanges: Flow<CharSequence?>) {
        apartmentChanges
            .onEach { this.apartmentChanges.emit(it.toString()) }
            .catch { Timber.e(it) }
            .launchIn(presenterScope)
    }

    fun addClick() {
    }

    override fun bind(view: IAddApartmentWithMapView) {
        super.bind(view)
        buildings.onEach {
            // An empty building list leaves the progress indicator showing.
            if (it.isNotEmpty()) {
                this.view?.showProgress(false)
            }
        }.launchIn(viewScope)
        subscribeView()
    }

    companion object {
        var buildingsCache = listOf<MapBuilding>()
        private const val OBJECT_LOCATION_EPSILON = 0.00001
    }
}
