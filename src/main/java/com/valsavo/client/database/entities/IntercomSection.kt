/*
 * Stores one collapsible group of intercoms as a Room row keyed by a string id, with a name and an
 * expanded flag that starts as true.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IntercomSection.TABLE_NAME)
@Keep
data class IntercomSection(
	@ColumnInfo(name = COLUMN_ID)
	@PrimaryKey
	val id: String,
	@ColumnInfo(name = COLUMN_NAME)
	val name: String,
	@ColumnInfo(name = COLUMN_IS_EXPANDED)
	val isExpanded: Boolean = true
) {
	companion object {
		const val TABLE_NAME = "intercom_section"
		const val COLUMN_ID = "section_id"
		const val COLUMN_NAME = "section_name"
		const val COLUMN_IS_EXPANDED = "section_is_expanded"

		/**
		 * A reserved section id value, not a column name.
		 */
		const val FAVORITE_SECTION_ID = "favorite_section"
	}
}
