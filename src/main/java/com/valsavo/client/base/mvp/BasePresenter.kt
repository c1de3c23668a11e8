/*
 * Base presenter that holds a weak reference to its view and two coroutine scopes with different
 * lifetimes. presenterScope lasts until destroyPresenter, while a fresh view scope is made on
 * every bind and cancelled on the next bind or on unbind. In the same way, viewCompositeDisposable
 * is cleared on unbind and dataCompositeDisposable on destroyPresenter. Work tied to the view
 * therefore stops when the view detaches, and data work stops only when the presenter is
 * discarded.
 */
package com.valsavo.client.base.mvp

import android.content.Context
import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.repositories.house.HouseManager
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import org.koin.core.component.inject
import timber.log.Timber

abstract class BasePresenter<T : MvpView> : IPresenter<T> {

    /**
     * A weak reference does not keep the view alive while the presenter is held elsewhere, for
     * example in storage across recreation.
     */
    private var viewRef: WeakReference<T>? = null
    val houseManager by Di.inject<HouseManager>()

    private var boundViewScope: CoroutineScope? = null

    val presenterScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("PresenterScope"))
    }

    /**
     * Flips to false on the first bind, so onFirstViewBind runs once per presenter instance even
     * when a recreated view binds again.
     */
    private var firstBindPending: Boolean = true

    protected val viewCompositeDisposable = CompositeDisposable()
    protected val dataCompositeDisposable = CompositeDisposable()

    init {
        Timber.d("Create BasePresenter " + this::class.java)
    }

    override fun bind(view: T) {
        viewRef = WeakReference(view)

        // Cancels any scope left from an earlier bind, so its coroutines cannot act on the new
        // view.
        when (boundViewScope?.isActive) {
            true -> boundViewScope?.cancel()
            else -> {}
        }
        boundViewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("ViewPresenterScope"))

        if (firstBindPending) {
            firstBindPending = !firstBindPending
            onFirstViewBind(view)
        }
    }

    fun context(): Context? {
        return getView()?.context
    }

    override fun destroyPresenter() {
        Timber.d("destroyPresenter $this")
        presenterScope.cancel()
        dataCompositeDisposable.clear()
    }

    override fun getView(): T? {
        return viewRef?.get()
    }

    /**
     * Throws before the first bind and after unbind, since boundViewScope is null at those times.
     */
    protected val viewScope: CoroutineScope
        get() = boundViewScope ?: throw NullPointerException("View must be bind first")

    override fun onFirstViewBind(view: T) {}
    override fun removePresenter(viewId: String) {
        PresentersStorage.removePresenter(viewId)
    }

    override fun restoreState(bundle: Bundle) {}
    override fun savePresenter(viewId: String) {
        PresentersStorage.savePresenter(viewId, this)
    }

    override fun saveState(bundle: Bundle) {}

    protected fun strArray(@ArrayRes resId: Int): Array<String> {
        return ValsavoApplication.context.resources.getStringArray(resId)
    }

    protected fun string(@StringRes resId: Int): String {
        return ValsavoApplication.context.getString(resId)
    }

    override fun unbind() {
        viewRef = null
        viewCompositeDisposable.clear()
        boundViewScope?.cancel()
        boundViewScope = null
    }
}
