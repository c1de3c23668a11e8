/*
 * Implements IAdditionalSensorsInteractor with an empty body, so all behavior comes from the
 * interface.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.IAdditionalSensorsInteractor

internal class INewCamAdditionalSensorsInteractor : IAdditionalSensorsInteractor
