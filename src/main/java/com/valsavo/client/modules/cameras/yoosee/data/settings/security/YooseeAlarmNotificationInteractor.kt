/*
 * Gives Yoosee cameras an alarm notification interactor; its class body declares no members.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmNotificationInteractor

class YooseeAlarmNotificationInteractor : IAlarmNotificationInteractor {

    // Uses the interface's default implementations
}
