/*
 * Reads and renames a camera in a house; if not overridden, getName's flow emits nothing and
 * setName ignores deviceNewName.
 */
package com.valsavo.client.modules.cameras.settings.interactor.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface INameInteractor {

    suspend fun getName(naturalId: String, houseId: Int): Flow<String> = flow {}

    suspend fun setName(naturalId: String, houseId: Int, deviceNewName: String) {}
}
