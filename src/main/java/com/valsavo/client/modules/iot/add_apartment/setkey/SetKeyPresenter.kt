/*
 * Binds an IoT apartment to the account with an entered key, then works out which house the
 * binding produced and makes it the active one. bind takes a snapshot of the known houses and
 * collects keyFlow, so each new non-null key hides the error message. setKey pushes keys into that
 * flow. addApartment reads the latest key, calls the interactor off the main thread, then fetches
 * the remote house list and forces a sync. It compares the remote ids against the snapshot and
 * maps each interactor exception to its own message, while addingInProgress blocks overlapping
 * requests.
 */
package com.valsavo.client.modules.iot.add_apartment.setkey

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.iot.add_apartment.apartment.ApartmentInteractor
import com.valsavo.client.modules.iot.add_apartment.apartment.throwable.ApartmentNotFound
import com.valsavo.client.modules.iot.add_apartment.apartment.throwable.KeyAlreadyBoundWithOtherAccount
import com.valsavo.client.modules.iot.add_apartment.apartment.throwable.KeyNotBoundToProperty
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class SetKeyPresenter(
    private val buildingUid: String? = null,
    private val number: String? = null,
) : BasePresenter<ISetKeyView>() {

    /**
     * Set before the coroutine starts and cleared only in finally, so taps made while a request
     * runs are ignored.
     */
    private var addingInProgress = false

    private val apartmentInteractor: ApartmentInteractor by Di.inject()

    /**
     * Stays null until setKey is first called, and while it is null addApartment returns at once.
     */
    private val keyFlow = MutableStateFlow<String?>(null)

    /**
     * Stays null until the coroutine launched in bind finishes.
     */
    private var houses: List<House>? = null

    private val housesDownloader: HousesDownloader by Di.inject()
    private val houseApiHelper = HouseApiHelper.instance()

    fun addApartment() {
        if (addingInProgress) return
        // All three early returns happen before showProgress and before the flag is set, so a
        // missing key, number or building uid leaves the screen unchanged.
        val key = keyFlow.value?.trim() ?: return
        val num = number?.trim() ?: return
        val bId = buildingUid ?: return
        view?.showProgress()
        addingInProgress = true
        presenterScope.launch(getDispatcherIO()) {
            try {
                val knownHouses = houses ?: houseManager.getHouses()
                apartmentInteractor.addApartmentIoT(bId, num, key)
                // A failed fetch becomes null instead of an exception, so the request still ends
                // in the generic success below.
                val remoteHouses = runCatching { houseApiHelper.getHousesList() }.getOrNull()
                val syncResult = runCatching { housesDownloader.forceSyncHouses() }
                // Known ids come from the snapshot loaded in bind, before this apartment was
                // added. Houses with sync 3 are not counted as known. If the snapshot has not
                // loaded yet, the houses are read before the apartment is added.
                val oldIds = knownHouses.filter { it.sync != 3 }.map { it.houseIdV5 }
                // If either the fetch or the sync failed, no house is made active and showSuccess
                // gets null.
                if (syncResult.isSuccess && remoteHouses != null) {
                    // Houses returned by the server that were not known before are the newly added ones
                    val newIds = remoteHouses.map { it.houseIdV5 }.minus(oldIds.toSet())
                    // Only the first new id that the local store resolves is used, and ids it
                    // cannot find are skipped. Example: old ids {A, B}, remote ids [A, B, C], so
                    // newIds is [C], and house C becomes active.
                    for (id in newIds) {
                        val house = houseManager.getHouseByIdV5(id) ?: continue
                        houseManager.setActiveHouse(house)
                        withContext(Dispatchers.Main) {
                            view?.hideProgress()
                            view?.showSuccess(house.houseIdV5)
                        }
                        // Returning still runs finally, which resets the flag and hides progress
                        // again.
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    view?.hideProgress()
                    view?.showSuccess(null)
                }
            } catch (e: KeyNotBoundToProperty) {
                withContext(Dispatchers.Main) {
                    view?.showErrorMessageDontBack(R.string.error_key_relation_missing)
                }
            } catch (e: KeyAlreadyBoundWithOtherAccount) {
                withContext(Dispatchers.Main) {
                    view?.showErrorMessage(R.string.error_key_already_used)
                }
            } catch (e: ApartmentNotFound) {
                withContext(Dispatchers.Main) {
                    view?.showErrorMessage(R.string.error_apartment_not_found)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    view?.showErrorMessage(R.string.unknown_error)
                }
            } finally {
                // The catch branches do not hide progress, so this is what hides it on every error
                // path.
                withContext(Dispatchers.Main) {
                    view?.hideProgress()
                }
                addingInProgress = false
            }
        }
    }

    fun enableButton(enable: Boolean) {
        view?.enableButton(enable)
    }

    fun setKey(key: String): Boolean {
        // On a MutableStateFlow tryEmit always returns true. A key equal to the current value does
        // not reach the collector again.
        return keyFlow.tryEmit(key)
    }

    override fun bind(view: ISetKeyView) {
        super.bind(view)
        presenterScope.launch {
            houses = houseManager.getHouses()
        }
        // A StateFlow gives new collectors its current value, so if a key is already set,
        // rebinding hides the error message at once.
        keyFlow
            .filterNotNull()
            .onEach {
                this.view?.hideErrorMessage()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }
}
