/*
 * Implements the time-zone interface without overrides, so only the interface's own behaviour
 * applies.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.ITimeZoneChangingInteractor

class FenrofenTimeZoneChangingInteractor : ITimeZoneChangingInteractor
