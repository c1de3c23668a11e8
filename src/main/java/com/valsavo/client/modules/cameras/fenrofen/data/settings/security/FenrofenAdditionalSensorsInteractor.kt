/*
 * Implements the additional-sensors interface with no body, relying entirely on its default
 * members.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.IAdditionalSensorsInteractor

class FenrofenAdditionalSensorsInteractor : IAdditionalSensorsInteractor
