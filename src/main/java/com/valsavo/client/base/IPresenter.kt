package com.valsavo.client.base

/**
 * Presenter contract of the IView screens (BaseFragment, BaseBottomFragment, BaseActivity): the same contract as the
 * MVP screens' presenter, which their presenters (base.mvp.BasePresenter) implement.
 */
typealias IPresenter<T> = com.valsavo.client.base.mvp.IPresenter<T>
