/*
 * Shows a Screen on the activity most recently attached, choosing by the screen's type: a fragment
 * replacement, an activity start or a dialog. attachActivity must be called before navigate. Until
 * then, and once the activity is collected, finishing or destroyed, navigate has no effect. The
 * activity is held through a WeakReference, so this singleton does not keep it in memory.
 */
package com.valsavo.client.modules.navigation.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.navigation.base.screen.ActivityScreen
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen
import com.valsavo.client.modules.navigation.base.screen.FragmentScreen
import com.valsavo.client.modules.navigation.base.screen.Screen
import java.lang.ref.WeakReference

object Navigator {

    /**
     * Replaced on each attachActivity call, so only the latest activity receives navigation.
     */
    private var attachedActivity: WeakReference<AppCompatActivity>? = null

    private fun showFragmentScreen(screen: FragmentScreen) {
        val activity = attachedActivity?.get()
        // When the activity is null, the first check is false, so isDestroyed is only read on a
        // live reference.
        if (activity?.isFinishing == false && !activity.isDestroyed) {
            val fm = activity.supportFragmentManager
            if (fm.isDestroyed)
                return
            val fragment = screen.getFragment()
            fm.beginTransaction()
                .replace(screen.getContainerId(), fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun showActivityScreen(screen: ActivityScreen, asRoot: Boolean) {
        val activity = attachedActivity?.get()
        if (activity?.isFinishing == false && !activity.isDestroyed) {
            val intent = if (asRoot) {
                // As root, the new activity starts a fresh task and clears the old one, so back
                // does not lead to earlier activities.
                screen.getIntent(activity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                screen.getIntent(activity)
            }

            val options = screen.getOptions(activity)
            if (options == null) {
                activity.startActivity(intent)
            } else {
                activity.startActivity(intent, options)
            }
        }
    }

    private fun showDialogScreen(screen: DialogFragmentScreen) {
        val activity = attachedActivity?.get()
        if (activity?.isFinishing == false && !activity.isDestroyed) {
            val fm = activity.supportFragmentManager
            if (fm.isDestroyed)
                return
            val dialog = screen.getDialog()
            // The dialog's simple class name serves as its fragment tag.
            dialog.show(fm, dialog.javaClass.simpleName)
        }
    }

    fun attachActivity(activity: AppCompatActivity) {
        attachedActivity = WeakReference(activity)
    }

    fun navigate(screen: Screen, asRoot: Boolean = false) {
        when (screen) {
            is FragmentScreen -> showFragmentScreen(screen)
            is ActivityScreen -> showActivityScreen(screen, asRoot)
            is DialogFragmentScreen -> showDialogScreen(screen)
            else -> showDialogScreen(screen as DialogFragmentScreen)
        }
    }
}
