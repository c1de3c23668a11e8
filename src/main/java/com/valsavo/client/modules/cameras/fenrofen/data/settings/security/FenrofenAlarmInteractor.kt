/*
 * Implements the alarm interface without a body, using only its default members.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmInteractor

class FenrofenAlarmInteractor : IAlarmInteractor
