/*
 * Camera interactor that keeps every interface default, so it reports door opening as unavailable.
 */
package com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.camera

import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.IOpeningDoorInteractor

class IOTCameraOpeningDoorInteractor : IOpeningDoorInteractor {
}
