/*
 * Shows a full-screen notice that the current house was deleted or the user's guest access was
 * removed. The companion starts it from the application context with a push type and a title.
 * onCreate reads the type and title, tints the placeholder image and picks the caption from the
 * type. Back closes only this screen, while Close restarts the app from the splash screen in a
 * new, cleared task.
 */
package com.valsavo.client.modules.house

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityHouseDeletedBinding
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.ThemeColorsRepository

@StabilityInferred(parameters = 0)
class HouseWasDeleted : BaseActivity() {

    private val binding: ActivityHouseDeletedBinding by viewBinding(CreateMethod.INFLATE)

    private fun restartApp() {
        Intent(this, SplashActivity::class.java).also {
            // Clearing the task leaves the splash screen as the only activity, so no screen of the
            // removed house stays reachable through Back.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCloseClicked(view: View) {
        restartApp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ThemeColorsRepository.changeDrawableColor(
            this,
            R.drawable.ic_placeholder_my_house_locked
        ).also {
            binding.imPlaceholderMyHouseLocked.load(it)
        }

        // The title extra is required: if it is missing, the !! throws and the screen crashes.
        // showHouseRemoved always supplies it.
        binding.toolbar.title = intent.getStringExtra(TITLE)!!

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.btnClose.setOnClickListener(::onCloseClicked)

        // Two push types share the house-deleted text. An unknown or missing type leaves the
        // caption as set in the layout.
        when (TypePush.toTypePush(intent.getStringExtra(TYPE))) {
            TypePush.PUSH_TYPE_GUEST_REMOVED -> binding.tvCaption.setText(StringsR.string.NOTIFICATION_EVENT_GUEST_REMOVED)
            TypePush.TYPE_HOUSE_DELETE -> binding.tvCaption.setText(StringsR.string.NOTIFICATION_EVENT_HOUSE_DELETED)
            TypePush.HOUSE_GUEST_DELETED -> binding.tvCaption.setText(StringsR.string.NOTIFICATION_EVENT_HOUSE_DELETED)
            else -> {
            }
        }
    }

    companion object {
        const val TYPE = "type"
        const val TITLE = "title"

        fun showHouseRemoved(type: String, title: String) {
            // The application context is not an activity, so NEW_TASK is needed to start one from
            // it. CLEAR_TASK also removes any screens that were already open.
            val context = ValsavoApplication.context
            val intent = Intent(context, HouseWasDeleted::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(TITLE, title)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }
}
