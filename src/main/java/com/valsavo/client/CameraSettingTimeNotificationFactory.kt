/*
 * Builds a YooseeTimeNotificationInteractor around the LocalBroadcastManager resolved from the
 * same Koin scope; injection parameters are not used.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeTimeNotificationInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraSettingTimeNotificationFactory : Function2<Scope, ParametersHolder, YooseeTimeNotificationInteractor> {
  /**
   * Koin throws at resolution time if no LocalBroadcastManager definition is reachable from this
   * scope.
   */
  override fun invoke(scope: Scope, params: ParametersHolder):
      YooseeTimeNotificationInteractor = YooseeTimeNotificationInteractor(scope.get<LocalBroadcastManager>())
}
