/*
 * Loads the intercom relays of every house from the IoT API and publishes them as display sections
 * through two state flows. doors() drives the work: getAllIotDoors fetches relays per house,
 * getAllIotSections and the stored sections are merged, and groupRelaysBySection assigns relays to
 * sections by geo unit id. The result is written to the relay cache, a favorites section is put
 * first, and sections with no relays are dropped. stateRelay carries the loading status, which
 * doors() resets to LOADING at the start of each call.
 */
package com.valsavo.client.repositories.devices.iot.intercom

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.base.devices.Creater
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.entities_utils.createFavoriteSection
import com.valsavo.client.database.entities.IntercomSection
import com.valsavo.client.repositories.devices.iot.intercom.entity.IntercomModelsSection
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class IntercomSectionsInteractor : KoinComponent {

    enum class DoorsLoadingStatus {
        EMPTY, ERROR, LOADING, CONTENT
    }

    /**
     * Ordered section list for display; replaced as a whole at the end of each doors() call.
     */
    val doors = MutableStateFlow<List<IntercomModelsSection>>(arrayListOf())
    /**
     * Stays ERROR for the rest of a call once no authorization is found, which blocks both the
     * cache update and the EMPTY or CONTENT status.
     */
    val stateRelay = MutableStateFlow(DoorsLoadingStatus.LOADING)

    private val houseManagerLazy: HouseManager by inject()

    private suspend fun getAllIotDoors(): List<IOTIntercomEntity> {
        // Each pair holds the house's houseIdV5, or null when it is empty, together with its local
        // id.
        val houseIdList = getHouseManager().getHouses().map { house ->
            house.houseIdV5.takeIf { it.isNotEmpty() } to house.id
        }

        val iotIntercoms: List<Pair<String?, List<IOTIntercomEntity>>> =
            houseIdList.mapNotNull {
                try {
                    // A null first value makes the `!!` throw, so the catch below skips that
                    // house.
                    it.first to if (IOTApi.isAuthorized()) {
                        IOTApi.allPagedRelays(it.first!!).map { relayInfo ->
                            Creater.createIOTIntercomEntity(relayInfo, it.second, it.first!!)
                        }
                    } else {
                        Timber.i("Has no active iot authorization")
                        stateRelay.emit(DoorsLoadingStatus.ERROR)
                        // This return leaves getAllIotDoors itself, because mapNotNull is inline,
                        // so no download tasks are created and the result is empty.
                        return arrayListOf()
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                    null
                }
            }
        // Pairs that failed were already dropped, so every key is non-null. If two houses share an
        // id, the later one wins.
        PreviewRepository.createDownloadTasksRelay(iotIntercoms.associate { it.first!! to it.second })

        return iotIntercoms.flatMap { it.second }
    }

    /**
     * Makes one section for each distinct geoUnitId, named after the first relay seen. For
     * example, relays with ids 5, 5 and 7 give the sections "5" and "7".
     */
    private fun getAllIotSections(iotIntercoms: List<IOTIntercomEntity>): List<IntercomSection> =
        iotIntercoms
            .asSequence()
            .distinctBy { it.geoUnitId }
            .map {
                IntercomSection(
                    id = it.geoUnitId.toString(),
                    name = it.geoUnitShortName,
                )
            }
            .toList()

    private fun getHouseManager(): HouseManager = houseManagerLazy

    private fun groupRelaysBySection(
        sections: List<IntercomSection>,
        relays: List<IOTIntercomEntity>,
    ): List<Pair<IntercomSection, List<IOTIntercomEntity>>> {
        return sections.map { section ->
            section to relays.filter {
                try {
                    // A section id that is not numeric throws here and matches nothing, so that
                    // section stays empty and is removed later.
                    section.id.toInt() == it.geoUnitId
                } catch (e: Throwable) {
                    false
                }
            }
        }
    }

    suspend fun doors() {
        withContext(Dispatchers.dispatcherIO) {
            stateRelay.emit(DoorsLoadingStatus.LOADING)
            val allIotDoors: List<IOTIntercomEntity> = getAllIotDoors()

            // Updating reserve storage
            val currentSections = IntercomRelaysRepository.getAllSections()
                .sortedBy { it.id }

            // New sections are dropped by name, not by id, when a stored section already has that
            // name.
            val newSections = getAllIotSections(allIotDoors)
                .filterNot { it.name in currentSections.map { section -> section.name } }

            val peers = currentSections + newSections

            val peersWithIntercoms = groupRelaysBySection(peers, allIotDoors)

            // Keeps an unauthorized run from overwriting the cache with empty results.
            if (stateRelay.value != DoorsLoadingStatus.ERROR) {
                IntercomRelaysRepository.updateCache(peersWithIntercoms)
            }

            var modelsList = mutableListOf<IntercomModelsSection>()
            val favoriteIntercoms =
                allIotDoors
                    .asSequence()
                    .filter { it.favorite && !it.hidden }
                    .distinctBy { it.naturalId }
                    .sortedBy { it.naturalId }
                    .toList()

            if (favoriteIntercoms.isNotEmpty()) {
                val favoriteSection = IntercomRelaysRepository.getSection(
                    "favorite_section"
                ) ?: createFavoriteSection()
                modelsList.add(
                    IntercomModelsSection(
                        headerName = favoriteSection.name,
                        intercoms = favoriteIntercoms,
                        isExpanded = favoriteSection.isExpanded
                    )
                )
            }

            modelsList.addAll(
                peersWithIntercoms.map {
                    IntercomModelsSection(
                        headerName = it.first.name,
                        intercoms = it.second,
                        isExpanded = it.first.isExpanded
                    )
                }
            )
            // Removes empty sections, including an empty favorites section.
            modelsList = modelsList.filter { it.intercoms.isNotEmpty() }.toMutableList()

            if (stateRelay.value != DoorsLoadingStatus.ERROR) {
                if (modelsList.isEmpty()) {
                    stateRelay.emit(DoorsLoadingStatus.EMPTY)
                } else {
                    stateRelay.emit(DoorsLoadingStatus.CONTENT)
                }
            }

            // The status is emitted before this list, so a collector sees CONTENT just before the
            // matching data arrives.
            doors.emit(modelsList.toList())
        }
    }
}
