package com.valsavo.client.di.interfaces

import com.valsavo.client.database.entities.House

interface IHouseManager {
    /**
     * Despite the require prefix, the result is nullable and must be checked.
     */
    suspend fun requireActiveHouse(): House?
    val isDEMOMode: Boolean
}
