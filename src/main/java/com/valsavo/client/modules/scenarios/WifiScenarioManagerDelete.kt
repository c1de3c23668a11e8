/*
 * Removes the given script from the local database through the shared scripts DAO.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.database.entities.Script

internal suspend fun delete(wsm: Script) {
  WifiScenarioManager.scriptsDao.delete(wsm)
}
