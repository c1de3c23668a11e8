/*
 * Tracks favorite scenarios per house: a Flowable list that re-emits on table changes, a one-row
 * lookup by scenario id, a name and dv refresh, and deletion by id or by name.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.room.entities.FavoriteScenarioEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class FavoriteScenariosDao: BaseDao<FavoriteScenarioEntity> {

    @Query("SELECT * FROM fav_scenarios WHERE house_id = :houseId")
    abstract fun getAllFavoritesForHouse(houseId: Int): Flowable<List<FavoriteScenarioEntity>>

    /**
     * Room's Single signals an error instead of emitting when no row matches.
     */
    @Query("SELECT * FROM fav_scenarios WHERE scenario_id = :scenarioId LIMIT 1")
    abstract fun isFavorite(scenarioId: String): Single<FavoriteScenarioEntity>

    /**
     * A null scenarioId matches nothing, since SQL equality with NULL is never true.
     */
    @Query("UPDATE fav_scenarios SET scenario_name = :scenarioName, scenario_dv = :scenarioDV WHERE scenario_id = :scenarioId")
    abstract fun update(scenarioId: String?, scenarioName: String, scenarioDV: Int)

    @Query("DELETE FROM fav_scenarios WHERE scenario_id = :scenarioId")
    abstract fun deleteById(scenarioId: String?): Int

    @Query("DELETE FROM fav_scenarios WHERE scenario_name = :scenarioName")
    abstract fun deleteByName(scenarioName: String): Int
}
