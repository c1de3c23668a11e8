/*
 * Three Int codes, 1 to 3, named for add, modify and delete.
 */
package com.valsavo.client.database

object Sync {
    const val SYNC_ADD: Int = 1
    const val SYNC_MOD: Int = 2
    const val SYNC_DEL: Int = 3
}
