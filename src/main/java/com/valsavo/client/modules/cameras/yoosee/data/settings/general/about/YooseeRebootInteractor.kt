/*
 * Implements IRebootInteractor for these cameras and adds no members of its own.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import com.valsavo.client.modules.cameras.settings.interactor.general.about.IRebootInteractor

class YooseeRebootInteractor : IRebootInteractor
