/*
 * Adds a second pulse on top of the base presenter. Bind starts it after the first pulse, and
 * unbind stops it after the base teardown.
 */
package com.valsavo.client.base.pulsing_add

abstract class MultiPulsingAddingPresenter<T : MultiPulsingAddingView>(model: String) : PulsingAddingPresenter<T>(model) {

    // Помимо основной пульсации управляет второй, если модель её поддерживает.

    private val multiPulsing: Boolean = addInteractor.isPulsingAddingMulti(model)

    override fun bind(view: T) {
        super.bind(view)
        if (multiPulsing) this.view?.startPulsingSecond(addInteractor.getPulsingBiasSecond(model), addInteractor.getClickBtnDrawableRes(model))
    }

    override fun unbind() {
        super.unbind()
        if (multiPulsing) view?.stopPulsingSecond()
    }

}
