/*
 * Implements IVideoColorInteractor with an empty class body, declaring no members of its own.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoColorInteractor

class FenrofenVideoColorInteractor : IVideoColorInteractor {

}
