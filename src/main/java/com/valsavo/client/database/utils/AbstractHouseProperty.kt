/*
 * Shared column names and a default position for house-linked records.
 */
package com.valsavo.client.database.utils

abstract class AbstractHouseProperty {
    companion object {
        const val COLUMN_FAVORITE_POSITION = "favorite_position"
        const val COLUMN_GLOBAL_POSITION = "global_position"
        const val COLUMN_HOUSE = "houseId"
        /**
         * Equals Int.MAX_VALUE, above any other position.
         */
        const val DEFAULT_POSITION = Int.MAX_VALUE
    }
}
