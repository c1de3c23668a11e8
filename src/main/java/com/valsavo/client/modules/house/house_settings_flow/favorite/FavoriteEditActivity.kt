/*
 * Screen for editing favorite devices: it hosts the device list fragment in FAVORITE_EDIT mode and
 * returns to the main activity. The presenter is reused from PresentersStorage when one is stored
 * under this activity's key, otherwise it is created. It is attached on resume and detached on
 * pause. The back button relaunches the main activity in a cleared task, but toolbar navigation
 * only finishes this activity.
 */
package com.valsavo.client.modules.house.house_settings_flow.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.devices_screen.DeviceListFragment
import com.valsavo.client.ui.adapter.delegate.DeviceViewMode
import com.valsavo.client.ui.custom.ValsavoToolbar
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class FavoriteEditActivity : BaseActivityMvp(), IFavoriteEditView, DeviceListFragment.GoToFavoriteScreen {
    /**
     * Lateinit, so getPresenter, onResume and onPause depend on initPresenter having run first.
     */
    private lateinit var presenter: FavoriteEditPresenter

    override fun initPresenter() {
        // getKey() must be non-null here, or the !! throws.
        PresentersStorage.getPresenter(getKey()!!).let {
            if (it is FavoriteEditPresenter) {
                this.presenter = it
            } else {
                presenter = FavoriteEditPresenter()
            }
        }
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return presenter
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun isDefaultToolbarEnabled(): Boolean {
        return true
    }

    private fun openMainScreen() {
        // Открываем главный экран в новой задаче, очищая стек активити
        val intent = Intent(this, MainActivity::class.java)
        // The new task with a cleared task drops this activity and everything beneath it, so the
        // main activity becomes the only one in the stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NO_ANIMATION

        startActivity(intent)
    }

    /**
     * Callback for the fragment's GoToFavoriteScreen; it relaunches the main activity the same way
     * as openMainScreen, with an extra set to true.
     */
    override fun openFavoriteTab() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("FAVORITE_TAB_OPEN", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NO_ANIMATION

        startActivity(intent)
    }

    override fun getContext(): Context {
        return this
    }

    override fun onBackPressed() {
        openMainScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_edit)

        val fragment = DeviceListFragment.newInstance(DeviceViewMode.FAVORITE_EDIT)

        // Zero animation resources turn off transition animations for this replace.
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(0, 0)

        // Заменяем контент фрагментом
        transaction.replace(findViewById<FrameLayout>(R.id.content).id, fragment, null)

        transaction.commit()

        // Unlike the back button, this only finishes this activity and starts nothing.
        findViewById<ValsavoToolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }
}
