/*
 * Keeps a committed favorites list and a staged list of selection changes, and publishes a merged
 * view where staged deselections are dropped and staged selections appended. Items match when
 * name, id and type are all equal. addItem and removeItem edit the committed list at once,
 * updateSelection edits the stage, and saveChanges folds the stage into the committed list before
 * emptying it.
 */
package com.valsavo.client.modules.favorite.editor

import com.valsavo.client.Di
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

class FavoritesRepository {

    private val houseManager: HouseManager by Di.inject()

    // Drops favorites that were deselected and appends the newly selected items.
    private val combiner: suspend (
        List<FavoriteItem>,
        List<FavoriteItem>
    ) -> List<FavoriteItem> = { favoriteList, selectedList ->
        val notSelected = selectedList.filter { !it.selected }
        val selected = selectedList.filter { it.selected }
        favoriteList.filterNot { item ->
            notSelected.any {
                // Example: favorites [A, B] with staged [B deselected, C selected] gives [A, C]; a
                // staged selected item already in favorites is appended a second time.
                it.name == item.name && it.id == item.id && it.type == item.type
            }
        } + selected
    }

    private val favorites = MutableStateFlow<List<FavoriteItem>>(emptyList())
    private val selectedFavorites = MutableStateFlow<List<FavoriteItem>>(emptyList())
    /**
     * Combining cold makes each collector, such as observeSelected and observeSelectedCount,
     * recompute the merge on its own.
     */
    private val combinedFavorites = favorites.combine(selectedFavorites, combiner)

    init {
        // Favorites are reset whenever the active house changes.
        houseManager
            .activeHouseChanges()
            .filterNotNull()
            .onEach {
                // Only the committed list is cleared; staged selections stay.
                clear()
            }
            .catch {
                Timber.a.p(it)
            }
            .launchIn(scope)

        combinedFavorites
            .flowOn(Dispatchers.IO)
            .launchIn(scope)

        favorites.launchIn(scope)
        selectedFavorites.launchIn(scope)
    }

    private suspend fun resetSelection() {
        selectedFavorites.emit(emptyList())
    }

    /**
     * After removal, addItem no longer finds the item, so the same object is appended at the end
     * with selected set to true.
     */
    private fun refreshItem(item: FavoriteItem) {
        Timber.a.a("select ${item.name} ${item.id} ${item.type} ${item.selected}")
        item.selected = false
        removeItem(item)
        item.selected = true
        addItem(item)
    }

    fun addItem(item: FavoriteItem) {
        Timber.a.a("add ${item.name} ${item.id} ${item.type} ${item.selected} ")
        val existed = favorites.value.find {
            it.name == item.name &&
                    it.id == item.id &&
                    it.type == item.type
        }

        if (existed != null) {
            refreshItem(existed)
            return
        }

        favorites.value = favorites.value.plus(item)
    }


    fun clear() {
        favorites.value = emptyList()
    }

    fun observeSelected(): Flow<List<FavoriteItem>> =
        combinedFavorites.map {
            it.filter { it.selected }
        }

    fun observeSelectedCount(): Flow<Int> =
        combinedFavorites.map {
            it.count { it.selected }
        }

    fun removeItem(item: FavoriteItem) {
        favorites.value = favorites.value.filterNot {
            it.name == item.name &&
                    it.id == item.id &&
                    it.type == item.type
        }
    }

    suspend fun clearSelection() {
        resetSelection()
    }

    suspend fun saveChanges() {
        // The merge must read the stage before resetSelection empties it, or the staged changes
        // would be lost.
        favorites.emit(combiner.invoke(favorites.value, selectedFavorites.value))
        resetSelection()
    }

    suspend fun updateSelection(item: FavoriteItem) {
        val array = selectedFavorites.value.toMutableList()
        val existedItem = array.find {
            it.name == item.name &&
                    it.id == item.id &&
                    it.type == item.type
        }
        // A staged entry with the opposite selected flag cancels out and is removed; one with the
        // same flag leaves the stage unchanged.
        if (existedItem != null) {
            if (existedItem.selected != item.selected) array.remove(
                existedItem
            )
        } else array.add(item)
        selectedFavorites.emit(array)
    }

}
