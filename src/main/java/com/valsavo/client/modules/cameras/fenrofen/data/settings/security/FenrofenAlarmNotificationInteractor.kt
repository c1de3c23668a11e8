/*
 * Implements the alarm-notification interface without a body, inheriting every member's default
 * implementation.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmNotificationInteractor

class FenrofenAlarmNotificationInteractor : IAlarmNotificationInteractor
