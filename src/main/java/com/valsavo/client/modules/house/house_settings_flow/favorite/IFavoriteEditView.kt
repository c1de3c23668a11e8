/*
 * Marker view interface for the favorite edit screen, adding no methods.
 */
package com.valsavo.client.modules.house.house_settings_flow.favorite

import com.valsavo.client.base.mvp.MvpView

interface IFavoriteEditView : MvpView
