/*
 * Builds the face grid state by combining the stored face list with the subscription photo limit.
 * Each face is tagged with a sync or limit error, and an add-face tile is always appended. Deletes
 * run on viewModelScope through FaceActionsInteractor. The suspend checks read the first values of
 * the same flows, or preferences, to decide whether to show the limit and cleanup prompts.
 */
package com.valsavo.client.modules.iot.faces.ui.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.iot.faces.ui.actions.FaceActionsInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import com.valsavo.client.repositories.subscription.repository.main.RestrictionsSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class AllFaceViewModel(
    private val allFaceInteractor: AllFaceInteractor,
    private val facePreferenceRepository: FacePreferenceRepository,
    private val faceActionsInteractor: FaceActionsInteractor,
    private val availableSubscriptionInteractor: AvailableSubscriptionInteractor
) : ViewModel() {

    /**
     * Resolved lazily from Di on first use rather than through the constructor.
     */
    private val networkStatusTracker: NetworkStatusTracker by Di.inject<NetworkStatusTracker>()
    /**
     * Looked up under the SubscriptionRepository binding but used only through its
     * RestrictionsSubscriptionRepository type.
     */
    private val restrictionsSubscriptionRepository: RestrictionsSubscriptionRepository by Di.inject<SubscriptionRepository>()

    /**
     * Recomputed whenever either the faces or the photo limit emits, and shared eagerly. Until the
     * first combination, the state holds only an unlimited add tile.
     */
    val allFace: StateFlow<List<UiFaceItem>> = combine(
        allFaceInteractor.getAllFaces(),
        restrictionsSubscriptionRepository.getPhotoLimits()
    ) { facesList, photoLimit ->
        var faceId = 0

        facesList
            .mapNotNull { face ->
                if (face.syncStatus) faceId++

                UiFaceItem.Face(
                    id = face.id,
                    photoUrl = face.photo,
                    title = face.title
                        ?: return@mapNotNull null,
                    error = when {
                        !face.syncStatus -> UiFaceError.SYNC_ERROR
                        faceId > photoLimit -> UiFaceError.LIMIT_ERROR
                        else -> null
                    }
                )
            } + UiFaceItem.AddFaceItem(
            isLimited = faceId >= photoLimit,
            limits = photoLimit
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly,        listOf(
        UiFaceItem.AddFaceItem(
            isLimited = false,
            limits = 999
        )
    )
    )

    fun delete(faceId: Int): Job = viewModelScope.launch {
        faceActionsInteractor.delete(faceId)
    }

    fun deleteAllNotSyncedFaces() {
        viewModelScope.launch(dispatcherIO) {
            // Takes a one-shot snapshot on the IO dispatcher and deletes the unsynced faces one
            // after another.
            val notSyncedFaces = allFaceInteractor.getAllFacesSingle().filter { !it.syncStatus }
            notSyncedFaces.forEach { faceActionsInteractor.delete(it.id) }
        }
    }

    fun hasProSubscriptionUser(): Boolean {
        return availableSubscriptionInteractor.hasProSubscriptionUser()
    }

    suspend fun isLimitFaceIdNeedShow(): Boolean {
        // Counts every face, synced or not, unlike the grid counter. Passes only when the count
        // strictly exceeds the limit.
        val faceCount = allFaceInteractor.getAllFaces().first().count()
        val faceLimit = restrictionsSubscriptionRepository.getPhotoLimits().first()

        return faceCount > faceLimit
    }

    suspend fun isNotSyncedFacesDeleteSuggestNeedShow(): Boolean {
        // Being offline returns false before any preference is read.
        if (!networkStatusTracker.isOnline) return false

        if (!facePreferenceRepository.isNotSyncedFacesExist()) return false

        return !facePreferenceRepository.isDeleteNotSyncedFacesSuggestShowed()
    }

    fun setNotSyncedFacesDeleteSuggestShowed() {
        viewModelScope.launch {
            // Marks the cleanup prompt as shown so that the final check in
            // isNotSyncedFacesDeleteSuggestNeedShow can return false.
            facePreferenceRepository.setDeleteNotSyncedFacesSuggestShowed(true)
        }
    }

}
