/*
 * Holds presenters in one process-wide map keyed by view id. Saving under an existing id replaces
 * the old presenter, and an entry stays until removePresenter is called.
 */
package com.valsavo.client.base.mvp

object PresentersStorage {
    private val presenters = HashMap<String, IPresenter<*>>()

    fun getPresenter(viewId: String): IPresenter<*>? {
        return presenters[viewId]
    }

    fun removePresenter(viewId: String) {
        presenters.remove(viewId)
    }

    fun savePresenter(viewId: String, presenter: IPresenter<*>) {
        presenters[viewId] = presenter;
    }
}
