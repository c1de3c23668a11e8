/*
 * Declares a Yoosee class implementing IVideoColorInteractor, with an empty body.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoColorInteractor

class YooseeVideoColorInteractor() : IVideoColorInteractor {

}
