/*
 * Holds a house's id, name, access and an optional iotLockedId, which defaults to null.
 */
package com.valsavo.client.database.dao.submodel

data class LiteHouse(
    val id: Int,
    val name: String,
    val access: String,
    val iotLockedId: String? = null
)
