/*
 * Loads IoT door relays for the user's houses and groups them into sections for display. loadDoors
 * fetches relays for each house, merges the stored sections with sections built from the relays'
 * geo units, saves that grouping and emits it through sections. It also emits a loading state
 * through status. status starts as LOADING, and an ERROR set during the fetch lasts for the rest
 * of the run: it stops both the save and the final status update.
 */
package com.valsavo.client.modules.widget.repositories

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Di
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel
import com.valsavo.client.modules.iot.intercoms.db.IntercomSection
import com.valsavo.client.modules.iot.intercoms.fetchAllRelays
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomRelaysRepository
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomsPreviewRepository
import com.valsavo.client.modules.widget.entity.IntercomModelsSection
import com.valsavo.client.modules.widget.repositories.IntercomSectionsInteractor.DoorsLoadingStatus.CONTENT
import com.valsavo.client.modules.widget.repositories.IntercomSectionsInteractor.DoorsLoadingStatus.EMPTY
import com.valsavo.client.modules.widget.repositories.IntercomSectionsInteractor.DoorsLoadingStatus.ERROR
import com.valsavo.client.modules.widget.repositories.IntercomSectionsInteractor.DoorsLoadingStatus.LOADING
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class IntercomSectionsInteractor {
    private val houseManager: HouseManager by Di.inject()

    val sections = MutableStateFlow<List<IntercomModelsSection>>(mutableListOf())
    val status = MutableStateFlow<DoorsLoadingStatus>(LOADING)

    private suspend fun getAllIotDoors(): List<IntercomRelayModel> {
        val houseList = houseManager.getHouseList()
        // Houses whose idV5 is null or empty are skipped.
        val idV5 = houseList.mapNotNull { it.idV5.takeIf { !it.isNullOrEmpty() } }
        val intercoms = idV5.mapNotNull { houseId ->
            runCatching {
                // Authorization is checked again for each house. A fetch failure for one house is
                // logged and turns into null, which mapNotNull drops, so the other houses still
                // load.
                if (IOTApi.isAuthorized()) {
                    val relays = IOTApi.fetchAllRelays(houseId)
                    IntercomsPreviewRepository.preloadPreviews(relays)
                    relays.map { IntercomRelayModel(it, houseId) }
                } else {
                    Timber.i("Has no active iot authorization")
                    // loadDoors reads this ERROR later to decide whether to save sections and
                    // update status.
                    status.emit(ERROR)
                    // Without authorization no house can be loaded, so the whole result is empty
                    return emptyList()
                }
            }.onFailure {
                Timber.d(it)
            }.getOrNull()
        }.flatten()
        return intercoms
    }

    private fun buildSections(intercoms: List<IntercomRelayModel>): List<IntercomSection> {
        // Builds one section for each distinct geoUnitId, named after the first relay seen with
        // that id. The id is stored as a string, and groupRelaysBySection parses it back to match
        // relays.
        return intercoms
            .distinctBy { it.geoUnitId }
            .map {
                IntercomSection(
                    id = it.geoUnitId.toString(),
                    name = it.geoUnitShortName,
                )
            }
    }

    suspend fun loadDoors() {
        withContext(Dispatchers.IO) {
            status.emit(LOADING)
            val intercoms = getAllIotDoors()
            val sections = IntercomRelaysRepository.getAllSections()
            // This is a string sort, so "10" comes before "9".
            val sectionsSorted = sections.sortedBy { it.id }
            val existingSections = sectionsSorted.map { it.name }
            val builtSections = buildSections(intercoms)
            // Stored sections keep their order and expansion state. A built section is added only
            // when no stored section has the same name, so matching here is by name, not id.
            val everySections = sectionsSorted + builtSections.filter { it.name !in existingSections }
            val mapped = groupRelaysBySection(everySections, intercoms)
            // Without authorization intercoms is empty, and this check leaves the stored sections
            // unchanged.
            if (status.value != ERROR) {
                IntercomRelaysRepository.saveSections(mapped)
            }

            val converted = mutableListOf<IntercomModelsSection>()
            // A favorite relay also stays in its own geo section, so it is shown twice.
            val favoriteRelays = intercoms
                .filter { it.userSettings?.isFavorite == true && it.userSettings?.isHidden != true }
                .distinctBy { it.id }
                .sortedBy { it.id }
            if (favoriteRelays.isNotEmpty()) {
                // Reuses the stored name and expansion state of the favorite group, or falls back
                // to a new default.
                val favoriteSection = IntercomRelaysRepository.getSectionById("favorite_section")
                    ?: IntercomSection.createFavoriteSection()
                converted.add(IntercomModelsSection(favoriteSection.name, favoriteRelays, favoriteSection.isExpanded))
            }
            mapped.forEach {
                converted.add(IntercomModelsSection(it.first.name, it.second, it.first.isExpanded))
            }
            // Groups without relays are dropped, for example a stored section whose geo unit
            // returned nothing. If none remain, status becomes EMPTY.
            val mustBeRemoved = converted.filter { it.intercoms.isEmpty() }
            if (status.value != ERROR) {
                status.emit(
                    if (converted.minus(mustBeRemoved).isEmpty()) {
                        EMPTY
                    } else {
                        CONTENT
                    },
                )
            }
            // This runs even on ERROR. Every group is then empty, so the emitted list is empty.
            this@IntercomSectionsInteractor.sections.emit(converted.minus(mustBeRemoved))
        }
    }

    fun groupRelaysBySection(
        sections: List<IntercomSection>,
        relays: List<IntercomRelayModel>,
    ): List<Pair<IntercomSection, List<IntercomRelayModel>>> {
        return sections.map { section ->
            section to relays.filter {
                runCatching {
                    // A section id that isn't a number, such as "favorite_section", throws in
                    // toInt and matches no relay.
                    section.id.toInt() == it.geoUnitId
                }.getOrElse { false }
            }
        }
    }

    enum class DoorsLoadingStatus {
        EMPTY,
        ERROR,
        LOADING,
        CONTENT,
    }
}
