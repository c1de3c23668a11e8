/*
 * Room table of favorite scenarios for a house, each with a nullable scenario id and an integer
 * dvValue.
 */
package com.valsavo.client.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FavoriteScenarioEntity.TABLE_NAME)
data class FavoriteScenarioEntity(
    var scenarioId: String?,
    var scenarioName: String,
    var houseId: Int,
    var dvValue: Int,
) {
    /**
     * Generated on insert, so scenarioId need not be unique or even present.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    companion object {
        const val TABLE_NAME = "FavoriteScenarios"
    }
}
