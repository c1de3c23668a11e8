/*
 * Stores one meter's consumption over a date range as a Room row tied to a House. Deleting the
 * house cascades to its rows, and houseId is indexed for that foreign key.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
	indices = [Index(value = ["houseId"])],
	foreignKeys = [ForeignKey(
		entity = House::class,
		parentColumns = ["id"],
		childColumns = ["houseId"],
		onDelete = ForeignKey.CASCADE
	)],
)
@Keep
data class MeterStatistic(
	@PrimaryKey(autoGenerate = true)
	val id: Int = 0,
	@ColumnInfo(name = METER_ID)
	val meterIdV5: String,
	val houseId: Int,
	val fromDate: String,
	val toDate: String,
	val consumption: Float,
	val values: List<Float>,
	val labels: List<String>,
	val tariff: String? = null
) {
	companion object {
		const val TABLE_NAME = "MeterStatistic"
		const val METER_ID = "meterId"
		const val TARIFF_T1 = "t1"
		const val TARIFF_T2 = "t2"
	}
}
