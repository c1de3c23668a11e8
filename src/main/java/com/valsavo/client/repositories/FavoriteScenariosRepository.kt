/*
 * Stores favorite scenarios per house in a Room table and keeps an in-memory list of favorites
 * whose scenario has no id yet. putScenarioToAddList parks such a favorite by name.
 * scenarioUploaded later moves it into the database once its id is known. Lookups block on the
 * first list emitted by the house's favorites stream.
 */
package com.valsavo.client.repositories

import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.FavoriteScenariosDao
import com.valsavo.client.room.entities.FavoriteScenarioEntity
import io.reactivex.Flowable

object FavoriteScenariosRepository {
    private val dao: FavoriteScenariosDao = Database.roomDatabase.favoriteScenariosDao
    // Favorites kept here until their scenario gets an id
    private val favoritesWithoutId = mutableListOf<FavoriteScenarioEntity>()

    /**
     * Blocks until the DAO emits the house's list and matches on scenarioId, so a null id matches
     * a stored favorite whose id is also null.
     */
    fun getFavorite(id: String?, houseId: Int): FavoriteScenarioEntity? {
        return dao.getAllFavoritesForHouse(houseId).blockingFirst().firstOrNull { it.scenarioId == id }
    }

    fun getScenarios(houseId: Int): Flowable<List<FavoriteScenarioEntity>> {
        return dao.getAllFavoritesForHouse(houseId)
    }

    /**
     * Updates the name and dvValue when the house already has a favorite with this id; otherwise
     * it inserts a new row.
     */
    fun modifyFavorite(id: String?, newName: String, houseId: Int, dvValue: Int) {
        if (isFavorite(id, houseId)) {
            dao.update(id, newName, dvValue)
        } else {
            dao.insert(FavoriteScenarioEntity(id, newName, houseId, dvValue))
        }
    }

    /**
     * Deletes by name only when the id delete removed no rows.
     */
    fun deleteByIdOrName(id: String?, name: String) {
        val affectedRows = dao.deleteById(id)
        if (affectedRows <= 0) {
            dao.deleteByName(name)
        }
    }

    /**
     * Removes any pending entry with the same name first, so each name has at most one pending
     * favorite.
     */
    fun putScenarioToAddList(scenarioName: String, houseId: Int, dvValue: Int) {
        favoritesWithoutId.firstOrNull { it.scenarioName == scenarioName }?.let { favoritesWithoutId.remove(it) }
        favoritesWithoutId.add(FavoriteScenarioEntity(null, scenarioName, houseId, dvValue))
    }

    /**
     * Does nothing when no pending favorite has this name; otherwise the entry leaves the pending
     * list, receives the id and is inserted.
     */
    fun scenarioUploaded(name: String, id: String) {
        favoritesWithoutId.firstOrNull { it.scenarioName == name }?.let {
            favoritesWithoutId.remove(it)
            it.scenarioId = id
            dao.insert(it)
        }
    }

    private fun isFavorite(id: String?, houseId: Int): Boolean {
        val allFavorites = dao.getAllFavoritesForHouse(houseId).blockingFirst()
        return allFavorites.any { it.scenarioId == id }
    }
}
