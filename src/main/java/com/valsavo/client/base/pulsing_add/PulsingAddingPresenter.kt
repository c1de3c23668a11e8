/*
 * Base presenter for models the interactor marks as pulsing. On bind it tells the view to start
 * pulsing with the model's bias and button drawable, and on unbind it tells the view to stop.
 */
package com.valsavo.client.base.pulsing_add

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.interactors.AddDeviceInteractor

abstract class PulsingAddingPresenter<T: PulsingAddingView>(val model: String) : BasePresenter<T>() {

    protected val addInteractor = AddDeviceInteractor()

    private val pulsing = addInteractor.isPulsingAdding(model)

    override fun bind(view: T) {
        super.bind(view)
        if (pulsing) this.view?.startPulsing(addInteractor.getPulsingBias(model), addInteractor.getClickBtnDrawableRes(model))
    }

    override fun unbind() {
        super.unbind()
        if (pulsing) view?.stopPulsing()
    }

}
