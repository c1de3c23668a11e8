/*
 * Room DAO for favorite scenarios, looked up by scenario id or name and grouped by house. Its
 * queries mix RxJava Single, Flow, suspend and blocking calls.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.valsavo.client.base.room.entities.FavoriteScenarioEntity

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavoriteScenariosDao : BaseDao<FavoriteScenarioEntity> {

	/**
	 * Room's Single signals an error, not null, when no row matches. With a null scenarioId, the =
	 * comparison never matches.
	 */
	@Query("SELECT * FROM FavoriteScenarios WHERE scenarioId = :scenarioId")
	abstract fun isFavorite(scenarioId: String?): Single<FavoriteScenarioEntity>

	/**
	 * A null scenarioId deletes nothing, because = NULL is never true. Rows without an id are
	 * removed by name below.
	 */
	@Query("DELETE FROM FavoriteScenarios WHERE scenarioId = :scenarioId")
	abstract suspend fun deleteById(scenarioId: String?): Int?

	@Query("DELETE FROM FavoriteScenarios WHERE scenarioName = :scenarioName AND scenarioId is null")
	abstract suspend fun deleteByName(scenarioName: String): Int?

	@Query("SELECT * FROM FavoriteScenarios WHERE houseId = :houseId")
	abstract fun getAllFavoritesForHouse(houseId: Int): List<FavoriteScenarioEntity>

	/**
	 * Runs the same query as the list version above, but as a Flow that emits again on each table
	 * change.
	 */
	@Query("SELECT * FROM FavoriteScenarios WHERE houseId = :houseId")
	abstract fun getAllFavoritesForHouseFlow(houseId: Int): Flow<List<FavoriteScenarioEntity>>

	@Query("""
UPDATE FavoriteScenarios
SET scenarioName = :scenarioName, img = :scenarioDV
WHERE scenarioId = :scenarioId
""")
	/**
	 * Changes only the name and image of the matching row. A null scenarioId updates nothing.
	 */
	abstract suspend fun update(
		scenarioId: String?, scenarioName: String, scenarioDV: Int)

}
