/*
 * Decides whether the internal controller can be attached to a house and attaches it by connecting
 * and waiting for a ready callback. The no-argument add method checks repository state and house
 * eligibility and returns an Int state code. When exactly one house qualifies, it delegates to the
 * house-id overload, which runs the connect-and-wait Single and maps its Boolean to a success or
 * failure code. The ready listener is kept in a field so it can be unregistered both inside the
 * callback and when the Single terminates.
 */
package com.valsavo.client.interactors

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.ControllerEntity
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.ControllerRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class InternalControllerInteractor {

    /**
     * Replaced on every subscription to connectToInternalControllerAndAdd, and its doOnEvent
     * unregisters whatever this field holds at that moment.
     */
    var iccReadyListener: ControllerConnectionManager.IOnReady? = null

    private val houseInteractor = HouseInteractor()

    // If cc id starts with CC_ remove
    fun getCleanId(ccId: String): String {
        return when {
            // "CC_42" becomes "42", while "42" and "cc_42" are returned unchanged.
            ccId.startsWith("CC_") -> ccId.substring(3)
            else -> ccId
        }
    }

    fun getController(houseId: Int): ControllerEntity? {
        return ControllerRepository.getAllControllers(houseId).firstOrNull()
    }

    fun isInternalController(ccId: String?): Boolean {
        ccId ?: return false
        // Both sides are cleaned, so a stored "42" matches "CC_42". An empty ccId is rejected even
        // when the stored id cleans to an empty string.
        return getCleanId(ControllerRepository.getInternalControllerId()) == getCleanId(ccId) &&
                ccId != ""
    }

    fun getInternalControllerPin(): String {
        return ControllerRepository.getInternalControllerPin()
    }

    fun addInternalControllerToHouse(): Single<Int> {
        if (!ControllerRepository.hasInternalController()) {
            // A missing controller is reported as a success value, not an error, so callers always
            // receive a state code.
            return Single.create<Int> { it.onSuccess(STATE_INTERNAL_CC_MISSING) }
        }

        return ControllerRepository.isInternalControllerAdded()
                .flatMap {
                    // True from the repository means the controller is already added, so the
                    // remaining steps are skipped.
                    if (it) {
                        Single.just(STATE_INTERNAL_CC_ALREADY_ADDED)
                    } else {
                        // Add only when exactly one house can take the controller
                        houseInteractor.getHousesWithControllerAttachedState()
                                .firstOrError()
                                .flatMap { housePairs ->
                                    when {
                                        // Only the first emission of the house stream is used, and
                                        // an empty list means the user has no houses at all.
                                        housePairs.isEmpty() -> Single.just(STATE_INTERNAL_CC_NO_HOUSE)
                                        else -> {
                                            // Example: of three houses, one that is attached and
                                            // one that cannot add devices are dropped, leaving
                                            // one, so the add proceeds.
                                            val availableHouses = housePairs.filter { (house, isAttached) -> house.canAddDevices() && !isAttached }

                                            when (availableHouses.size) {
                                                0 -> Single.just(STATE_INTERNAL_CC_NO_HOUSE_TO_ADD)
                                                // Each pair holds the house first and its attached
                                                // flag second.
                                                1 -> addInternalControllerToHouse(availableHouses.first().first.id)
                                                else -> Single.just(STATE_INTERNAL_CC_TOO_MANY_HOUSES)
                                            }
                                        }
                                    }
                                }
                    }
                }
    }

    fun addInternalControllerToHouse(houseId: Int): Single<Int> {
        return connectToInternalControllerAndAdd(houseId)
                .map {
                    if (!it) {
                        STATE_INTERNAL_CC_FAILED_TO_ADD
                    } else {
                        STATE_INTERNAL_CC_SUCCESSFULLY_ADDED
                    }
                }
    }

    private fun connectToInternalControllerAndAdd(houseId: Int): Single<Boolean> {
        // This Single succeeds only through onReady. Otherwise the 60-second timeout raises an
        // error, onErrorReturn turns it into false, and the caller maps that to
        // STATE_INTERNAL_CC_FAILED_TO_ADD.
        return Single.create<Boolean> {
            val (ccId, pin) = ControllerRepository.getInternalControllerIdAndPin()
            ValsavoManager.getInstance().connector.connectWithPasswordImmediately(ccId, pin)
            iccReadyListener = object : ControllerConnectionManager.IOnReady {
                override fun onReady(showMessage: Boolean) {
                    // Add house name and insert
                    if (!ValsavoManager.getInstance().project.hasValidName()) {
                        val defaultName = ValsavoApplication.getContext().getString(R.string.control_panel_default_name)
                        ValsavoManager.getInstance().renameProject(defaultName)
                        ValsavoManager.getInstance().project.projectName = defaultName
                        ValsavoManager.getInstance().sendProject()
                    }
                    ControllerRepository.addInternalControllerToHouse(houseId, ValsavoManager.getInstance().project.projectName)
                    // Make sure house id attached is active,
                    if (HouseManager.getInstance().activeHouseId != houseId) {
                        HouseManager.getInstance().activeHouse = HouseManager.getInstance().getHouseById(houseId.toLong())
                    }
                    // The listener removes itself so that later ready events do not repeat the
                    // add.
                    ValsavoManager.getInstance().controllerConnectionManager.unregisterOnReadyListener(this)
                    it.onSuccess(true)
                }
            }
            ValsavoManager.getInstance().controllerConnectionManager.registerOnReadyListener(iccReadyListener)
        }
                .timeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .onErrorReturn { false }
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ ->
                    if (iccReadyListener != null) {
                        // Runs after success and after a timeout alike, so the listener is removed
                        // even when onReady never fired.
                        ValsavoManager.getInstance().controllerConnectionManager.unregisterOnReadyListener(iccReadyListener)
                    }
                }
    }

    companion object {
        /**
         * Measured in seconds by the timeout call.
         */
        private const val CONNECTION_TIMEOUT = 60L

        /**
         * State codes returned by both addInternalControllerToHouse overloads.
         */
        const val STATE_INTERNAL_CC_MISSING = 1
        const val STATE_INTERNAL_CC_ALREADY_ADDED = 2
        const val STATE_INTERNAL_CC_NO_HOUSE = 3
        const val STATE_INTERNAL_CC_NO_HOUSE_TO_ADD = 4
        const val STATE_INTERNAL_CC_TOO_MANY_HOUSES = 5
        const val STATE_INTERNAL_CC_SUCCESSFULLY_ADDED = 6
        const val STATE_INTERNAL_CC_FAILED_TO_ADD = 7
    }
}
