/*
 * View contract for adding a house; failures reach it through showError.
 */
package com.valsavo.client.modules.house

import com.valsavo.client.base.mvp.MvpView

interface AddHouseView : MvpView {
    fun showError(errorTitle: String)
}
