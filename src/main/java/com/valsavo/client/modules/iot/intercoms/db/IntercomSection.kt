/*
 * Room table of intercom sections, each a named group with a stored expanded flag that starts
 * true; table and column names live in constants so annotations and other code share one spelling.
 */
package com.valsavo.client.modules.iot.intercoms.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication

@Keep
@Entity(tableName = IntercomSection.TABLE_NAME)
data class IntercomSection(
    @PrimaryKey
    @ColumnInfo(name = IntercomSection.COLUMN_ID)
    val id: String,

    @ColumnInfo(name = IntercomSection.COLUMN_NAME)
    val name: String,

    @ColumnInfo(name = IntercomSection.COLUMN_IS_EXPANDED)
    val isExpanded: Boolean = true,
) {
    companion object {
        const val TABLE_NAME = "intercom_section"
        const val COLUMN_ID = "section_id"
        const val COLUMN_NAME = "section_name"
        const val COLUMN_IS_EXPANDED = "section_is_expanded"
        const val FAVORITE_SECTION_ID = "favorite_section"
        /**
         * Always uses the fixed favorite id, so every call yields the same primary key; the name
         * is read from string resources at call time, following the locale then.
         */
        fun createFavoriteSection(): IntercomSection {
            return IntercomSection(
                id = FAVORITE_SECTION_ID,
                name = ValsavoApplication.mContext.getString(R.string.favorite)
            )
        }
    }
}
