package com.valsavo.client.di.interfaces

import com.valsavo.client.database.entities.House

interface IHouseManager {
    /**
     * The active house; waits until some house is active.
     */
    suspend fun requireActiveHouse(): House
    val isDEMOMode: Boolean
}
