/*
 * Lets the presenter set the state of the show-hidden switch.
 */
package com.valsavo.client.ui.house_settings_flow.hiding

import com.valsavo.client.base.IView

interface IHideView : IView
{
    fun showHidden(show: Boolean)
}
