/*
 * Gives Yoosee cameras a noise sensor interactor whose class body declares no members.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.INoiseSensorInteractor

class YooseeNoiseSensorInteractor : INoiseSensorInteractor {

}
