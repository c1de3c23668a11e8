/*
 * Declares an empty-bodied IVideoQualityInteractor implementation, so every member comes from the
 * interface.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoQualityInteractor

internal class INewCamVideoQualityInteractor : IVideoQualityInteractor
