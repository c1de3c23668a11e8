/*
 * Map-ready building value pairing a building uid with its address.
 */
package com.valsavo.client.modules.iot.add_apartment

data class MapBuilding(
    val uid: String,
    val address: String
)
