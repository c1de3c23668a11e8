/*
 * Lets the presenter open the next screen, with an optional tab.
 */
package com.valsavo.client.modules.splash

import com.valsavo.client.base.mvp.MvpView

interface SplashView: MvpView {

    fun startActivity(clazz: Class<*>, tabToOpen: Int? = null)
}
