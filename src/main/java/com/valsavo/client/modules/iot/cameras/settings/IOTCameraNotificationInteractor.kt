/*
 * Gives cameras an IOTNotificationInteractor that adds no members.
 */
package com.valsavo.client.modules.iot.cameras.settings

import com.valsavo.client.modules.iot.interactor.IOTNotificationInteractor

class IOTCameraNotificationInteractor : IOTNotificationInteractor
