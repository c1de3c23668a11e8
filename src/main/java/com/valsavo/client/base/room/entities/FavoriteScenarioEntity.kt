/*
 * Room table row recording a favorite scenario for a house; dvValue is stored under the column
 * named img.
 */
package com.valsavo.client.base.room.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = FavoriteScenarioEntity.TABLE_NAME, inheritSuperIndices = true)
data class FavoriteScenarioEntity(
        var scenarioId: String?,
        var scenarioName: String,
        var houseId: Int,
        @ColumnInfo(name = "img") var dvValue: Int
) {
    /**
     * Left at 0 so Room generates the id on insert; declared outside the constructor, so
     * data-class equals ignores it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    companion object {
        const val TABLE_NAME = "FavoriteScenarios"
    }
}
