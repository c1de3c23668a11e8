/*
 * Shows three switches backed by the private "VoiceSettings" preferences and a button that opens a
 * commands help page over the settings. Switch states are loaded in onCreate with a default of on.
 * They are written back only in onPause, through one editor kept for the activity's lifetime, so a
 * toggle is saved when the activity leaves the foreground, not at once. The help page is a
 * FaqWebFragment placed in the R.id.help container on the back stack while the R.id.main layout is
 * hidden, and onBackPressed undoes that visibility swap and pops the stack. Launching with intent
 * extras opens the help page directly.
 */
package com.valsavo.client.modules.app_settings.assistant

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.modules.app_settings.faq.FaqWebFragment
import com.valsavo.client.ui.custom.ValsavoToolbar
import com.valsavo.client.utils.PlugInControlReceiver

class VoiceSettings : BaseActivity() {
    private lateinit var voiceSharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    /**
     * Assigned in onCreate; the !! in showCommandsHelp relies on that, which holds because clicks
     * are only delivered after onCreate has returned.
     */
    private var fragmentManager: FragmentManager? = null

    private fun setupToolbar() {
        findViewById<ValsavoToolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ios_back_dark)
            setNavigationOnClickListener { onBackPressed() }
            title = getString(R.string.ruby_header)
        }
    }

    private fun setupCommandsButton() {
        // Needs setContentView to have run, as does setupToolbar, since both look up views.
        findViewById<TextView>(R.id.commands).setOnClickListener { showCommandsHelp() }
    }

    private fun showCommandsHelp() {
        val faqWebFragment = FaqWebFragment.newInstanceOnlyOnePage(
            getString(R.string.ruby_commands),
            "ruby_commands/ruby_commands",
            true
        )

        // The fragment swap goes on the back stack but the container visibility does not, which is
        // why onBackPressed restores the two containers itself.
        fragmentManager!!
            .beginTransaction()
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.help, faqWebFragment)
            .commit()

        findViewById<FrameLayout>(R.id.help).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.main).visibility = View.GONE
    }

    /**
     * Both branches pop the back stack when it has entries and otherwise finish through super; the
     * help-visible branch also shows the settings again and resets the title. After the help page
     * was opened from extras, one back press pops it and returns to the settings.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.main).visibility != View.VISIBLE) {
            findViewById<FrameLayout>(R.id.help).visibility = View.GONE
            findViewById<LinearLayout>(R.id.main).visibility = View.VISIBLE
            findViewById<ValsavoToolbar>(R.id.toolbar).title = getString(R.string.ruby_header)
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        } else {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_settings)

        setupCommandsButton()
        setupToolbar()

        voiceSharedPreferences = getSharedPreferences(VOICE_SETTINGS_PREF_KEY, MODE_PRIVATE)
        editor = voiceSharedPreferences.edit()

        fragmentManager = supportFragmentManager

        findViewById<SwitchCompat>(R.id.icinappbar_switch).isChecked = voiceSharedPreferences.getBoolean(
            SWITCH_SHOW_IN_APPBAR,
            true
        )
        findViewById<SwitchCompat>(R.id.show_help_switch).isChecked = voiceSharedPreferences.getBoolean(
            SWITCH_SHOW_HELP,
            true
        )
        findViewById<SwitchCompat>(R.id.closerubi_switch).isChecked = voiceSharedPreferences.getBoolean(
            SWITCH_CLOSE_RUBI,
            true
        )

        // Any non-null extras open the help page. On recreation the fragment manager restores the
        // help fragment itself, so only the container visibility is reapplied; calling
        // showCommandsHelp again would add a second transaction.
        if (this.intent != null && this.intent.extras != null) {
            if (savedInstanceState == null) {
                showCommandsHelp()
            } else if (fragmentManager!!.findFragmentById(R.id.help) != null) {
                findViewById<FrameLayout>(R.id.help).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.main).visibility = View.GONE
            }
        }
    }

    /**
     * All three switches are saved on every pause, changed or not, and apply() writes them
     * asynchronously.
     */
    override fun onPause() {
        super.onPause()
        editor.putBoolean(
            SWITCH_SHOW_IN_APPBAR,
            findViewById<SwitchCompat>(R.id.icinappbar_switch).isChecked
        )
        editor.putBoolean(
            SWITCH_SHOW_HELP,
            findViewById<SwitchCompat>(R.id.show_help_switch).isChecked
        )
        editor.putBoolean(
            SWITCH_CLOSE_RUBI,
            findViewById<SwitchCompat>(R.id.closerubi_switch).isChecked
        )
        editor.apply()
    }

    override fun onStop() {
        super.onStop()
        // PlugInControlReceiver is started here only below API 26, once on every stop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(Intent(this, PlugInControlReceiver::class.java))
        }
    }

    override fun isToolbarEnabled() = true

    companion object {
        const val VOICE_SETTINGS_PREF_KEY = "VoiceSettings"
        const val SWITCH_SHOW_IN_APPBAR = "SWITCH_SHOW_IN_APPBAR"
        const val SWITCH_SHOW_HELP = "SWITCH_SHOW_HELP"
        const val SWITCH_OK_RUBI = "SWITCH_OK_RUBI"
        const val SWITCH_CLOSE_RUBI = "SWITCH_CLOSE_RUBI"
    }

    override fun isNightModeForced(): Boolean {
        return false
    }
}
