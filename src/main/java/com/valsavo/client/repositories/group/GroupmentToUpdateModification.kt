/*
 * Passes the groupment and house id straight to modifyGroupmentWithoutResult and returns its Job
 * unchanged.
 */
package com.valsavo.client.repositories.group

import com.valsavo.client.database.entities.Groupment
import kotlinx.coroutines.Job

internal suspend fun GroupmentInteractor.modifyGroupmentToUpdate(groupmentToUpdate: Groupment, houseIdV5: String): Job {
    return modifyGroupmentWithoutResult(groupmentToUpdate, houseIdV5)
}
