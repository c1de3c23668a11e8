/*
 * Room entity in the face_cache table, keyed by an integer id and holding a photo URL, an optional
 * title and a sync flag.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = FaceLocal.TABLE_NAME)
data class FaceLocal(
    @PrimaryKey
    val id: Int = 0,
    val photoUrl: String,
    val title: String?,
    val syncStatus: Boolean
) {
    companion object {
        const val TABLE_NAME: String = "face_cache"

    }
}
