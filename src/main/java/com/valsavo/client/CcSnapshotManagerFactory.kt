/*
 * Obtains SnapshotManager from the snapshotManager property of the scope's ControlCenterManager
 * instead of building one; parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.ControlCenterManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcSnapshotManagerFactory : Function2<Scope, ParametersHolder, SnapshotManager> {
  override fun invoke(scope: Scope, param: ParametersHolder): SnapshotManager{
    return scope.get<ControlCenterManager>().snapshotManager
  }
}
