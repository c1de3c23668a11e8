/*
 * Decides which faces screen to show: the privacy policy, the face list, or adding a first face.
 * The init block works this out once and stores it in a flow the UI observes. `updateState` works
 * it out again on demand but only returns the result.
 */
package com.valsavo.client.modules.iot.faces.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.iot.faces.FaceRepository
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FaceViewModel(
    private val facePreferenceRepository: FacePreferenceRepository,
    private val faceRepository: FaceRepository,
    private val availableSubscriptionInteractor: AvailableSubscriptionInteractor
) : ViewModel() {

    /**
     * Null until the init coroutine finishes, so collectors first receive null before any real
     * screen state.
     */
    private val state: MutableStateFlow<FacesState?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            if (!facePreferenceRepository.isPrivacyPolicyAccepted()) {
                state.value = FacesState.PRIVACY_POLICY
            } else {
                val hasFaces = faceRepository.hasFaces()
                // Example: no faces with a pro subscription gives ADD_FACE, while no faces without
                // pro falls back to ALL_FACES.
                state.value = if (!hasFaces && availableSubscriptionInteractor.hasProSubscriptionUser())
                    FacesState.ADD_FACE
                else
                    FacesState.ALL_FACES
            }
        }
    }

    /**
     * Unlike init, this skips the subscription check and never writes to `state`, so no faces
     * always yields ADD_FACE here.
     */
    suspend fun updateState(): FacesState {
        if (!facePreferenceRepository.isPrivacyPolicyAccepted()) {
            return FacesState.PRIVACY_POLICY
        }
        return if (faceRepository.hasFaces()) {
            FacesState.ALL_FACES
        } else {
            FacesState.ADD_FACE
        }
    }

    /**
     * Hands out the mutable flow typed as a read-only `Flow`.
     */
    fun getState(): Flow<FacesState?> = state

    enum class FacesState {
        PRIVACY_POLICY,
        ALL_FACES,
        ADD_FACE
    }
}
