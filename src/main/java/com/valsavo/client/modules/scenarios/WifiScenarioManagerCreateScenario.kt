/*
 * Creates a scenario script on the server for a house, then stores it in the local database under
 * the server-assigned id, and does nothing in demo mode.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.Script
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import kotlinx.coroutines.sync.withLock

internal suspend fun createScenario(houseIdV5: String, script: Script) {
  if (HouseManager.DEMO) return
  val createdScript =
    HouseApiHelper.instance().createScript(houseIdV5, script)
  // A missing response or a missing server id throws an IllegalStateException carrying the
  // localized error message, and nothing is stored locally.
  val id = createdScript?.serverId
    ?: error(ValsavoApplication.getContext().getString(R.string.message_error_creating_scenario))
  script.serverId = id
  // The lookup and the insert share the manager's mutex, so concurrent callers cannot both find no
  // local row for the same server id.
  WifiScenarioManager.mutex.withLock {
    val localScript = WifiScenarioManager.scriptsDao.getServerScript(id)
    if (localScript == null) {
      script.run {
        dbId =
          WifiScenarioManager.scriptsDao.insert(this)[0].toInt()
      }
    } else {
      script.run {
        dbId = localScript.dbId
        WifiScenarioManager.scriptsDao.insert(this)
      }
    }
  }
}
