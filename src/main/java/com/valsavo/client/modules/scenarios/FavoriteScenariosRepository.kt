/*
 * Keeps per-house favorite scenarios in a Room table through a DAO, plus an in-memory list of
 * favorites that do not have a scenario id yet. cacheFavorite is called first and stores an entry
 * by name with a null id. updateFavoriteId then finds that entry by name, gives it the id and
 * writes it to the database. modifyFavorite checks whether the id already exists for the house,
 * then updates or inserts.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.entities.FavoriteScenarioEntity
import kotlinx.coroutines.flow.first

object FavoriteScenariosRepository {
    private val favoriteScenariosDao = Database.roomDatabase.getFavoriteScenariosDao()
    private val cachedScenarios = mutableListOf<FavoriteScenarioEntity>()

    private suspend fun isFavorite(tapeId: String?, houseId: Int): Boolean {
        // Takes only the flow's current emission as a one-off snapshot instead of collecting
        // updates.
        val fs = favoriteScenariosDao.getAllFavoritesForHouseFlow(houseId).first()
        return fs.count { it.scenarioId == tapeId } > 0
    }

    suspend fun deleteByIdOrName(tapeId: String?, scenarioName: String) {
        // Falls back to deleting by name when the id delete removes no rows or returns null, such
        // as when the stored row has no id.
        if ((favoriteScenariosDao.deleteById(tapeId) ?: 0) <= 0) {
            favoriteScenariosDao.deleteByName(scenarioName)
        }
    }

    suspend fun getFavorite(scenarioId: String?, houseId: Int): FavoriteScenarioEntity? {
        return favoriteScenariosDao.getAllFavoritesForHouseFlow(houseId).first()
            .firstOrNull { it.scenarioId == scenarioId }
    }

    fun getFavoritesForHouse(houseId: Int): List<FavoriteScenarioEntity> {
        return favoriteScenariosDao.getAllFavoritesForHouse(houseId)
    }

    suspend fun modifyFavorite(scenarioId: String?, scenarioName: String, houseId: Int, position: Int) {
        if (isFavorite(scenarioId, houseId)) {
            favoriteScenariosDao.update(scenarioId, scenarioName, position)
        } else {
            favoriteScenariosDao.insert(listOf(FavoriteScenarioEntity(scenarioId, scenarioName, houseId, position)))
        }
    }

    /**
     * Removing any entry with the same name before adding keeps at most one cached entry per name;
     * the newest position wins.
     */
    fun cacheFavorite(scenarioName: String, houseId: Int, updatePosition: Int) {
        val f = cachedScenarios.firstOrNull { it.scenarioName == scenarioName }
        f?.let { cachedScenarios.remove(it) }
        cachedScenarios.add(FavoriteScenarioEntity(null, scenarioName, houseId, updatePosition))
    }

    suspend fun updateFavoriteId(scenarioName: String, scenarioId: String) {
        // Does nothing unless cacheFavorite ran earlier with the same name.
        val f = cachedScenarios.firstOrNull { it.scenarioName == scenarioName } ?: return
        cachedScenarios.remove(f)
        // The cached entity is changed in place, so the inserted row keeps its cached house and
        // position.
        f.scenarioId = scenarioId
        favoriteScenariosDao.insert(listOf(f))
    }
}
