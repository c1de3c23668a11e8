/*
 * Presenter for the favorite edit screen, with no behavior of its own.
 */
package com.valsavo.client.modules.house.house_settings_flow.favorite

import com.valsavo.client.base.mvp.BasePresenter

class FavoriteEditPresenter : BasePresenter<IFavoriteEditView>()
