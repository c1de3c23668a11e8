/*
 * Shows voice settings as four switches whose states live in a private preferences file, and can
 * swap the main panel for a web help page that lists commands. onCreate reads each switch from
 * that file, and onPause writes all four back through one editor, so changes are saved only when
 * the activity pauses. The help page is a fragment put on the back stack while the help frame is
 * shown and the main panel is hidden, and onBackPressed undoes both steps together. onCreate must
 * run before onPause, because the editor is only created in onCreate.
 */
package com.valsavo.client.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.fragments.faq.FaqWebFragment
import com.valsavo.client.utils.PlugInControlReceiver

class VoiceSettings : ActivityValsavo() {
    private var mFragmentManager: FragmentManager? = null
    /**
     * Set in onCreate; the same editor is kept for the activity's life and reused on every pause.
     */
    private lateinit var voiceSharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_settings)
        initUi()
        initActionBar()
        voiceSharedPreferences = getSharedPreferences(VOICE_SETTINGS_PREF_KEY, Context.MODE_PRIVATE)
        editor = voiceSharedPreferences.edit()
        mFragmentManager = supportFragmentManager

        val okRubi = findViewById<SwitchCompat>(R.id.okayrubi_switch)
        // These are the defaults when nothing has been saved yet: this switch starts off, and the
        // other three start on.
        okRubi.isChecked = voiceSharedPreferences.getBoolean(SWITCH_OK_RUBI, false)

        val icon = findViewById<SwitchCompat>(R.id.icinappbar_switch)
        icon.isChecked = voiceSharedPreferences.getBoolean(SWITCH_SHOW_IN_APPBAR, true)

        val showHelp = findViewById<SwitchCompat>(R.id.show_help_switch)
        showHelp.isChecked = voiceSharedPreferences.getBoolean(SWITCH_SHOW_HELP, true)

        val closeRubi = findViewById<SwitchCompat>(R.id.closerubi_switch)
        closeRubi.isChecked = voiceSharedPreferences.getBoolean(SWITCH_CLOSE_RUBI, true)

        // A fresh start whose launch intent has extras goes straight to the commands page; the
        // contents of the extras are never read.
        if (savedInstanceState == null && intent != null && intent.extras != null)
            onClickCommands()
        else if (mFragmentManager!!.backStackEntryCount > 0) {
            findViewById<FrameLayout>(R.id.help).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.main).visibility = View.GONE
        }
        // On API 26 and newer the ruby_off_screen row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val offscreen = findViewById<LinearLayout>(R.id.ruby_off_screen)
            offscreen.visibility = View.GONE
        }
    }

    private fun initActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { _ ->
            onBackPressed()
        }
        toolbar.setNavigationIcon(R.drawable.ios_back_dark)
        toolbar.findViewById<TextView>(R.id.toolbar_title).setText(R.string.ruby_header)

    }

    private fun initUi() {
        findViewById<TextView>(R.id.commands).setOnClickListener {
            onClickCommands()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called from the commands link and from onCreate; both paths need mFragmentManager to be set
     * first.
     */
    fun onClickCommands() {
        val fragment = FaqWebFragment.newInstance(getString(R.string.ruby_commands), "ruby_commands/ruby_commands", true, false)

        // Added to the back stack with a null name, so one back press pops exactly this page.
        mFragmentManager!!.beginTransaction()
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.main_fragment_area, fragment)
                .commit()
        findViewById<FrameLayout>(R.id.help).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.main).visibility = View.GONE
    }

    /**
     * The main panel's visibility picks the branch. With the main panel showing, a back press pops
     * any back stack entry or else leaves the activity. With help showing, it restores the main
     * panel and the header title before it pops the help page.
     */
    override fun onBackPressed() {
        val mainContainer = findViewById<LinearLayout>(R.id.main)
        if (mainContainer.visibility == View.VISIBLE) {
            val manager = this.supportFragmentManager
            if ((manager.backStackEntryCount) > 0) {
                manager.popBackStack()
            } else {
                super.onBackPressed()
            }
        } else {
            findViewById<FrameLayout>(R.id.help).visibility = View.GONE
            findViewById<LinearLayout>(R.id.main).visibility = View.VISIBLE
            title = getString(R.string.ruby_header)

            val manager = this.supportFragmentManager
            if ((manager.backStackEntryCount) > 0) {
                manager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onlyPortraitOnPhone(): Boolean = false
    override fun onReady(first: Boolean) {
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    /**
     * One preferences file name and four switch keys, used by both the reads in onCreate and the
     * writes in onPause.
     */
    companion object {
        const val VOICE_SETTINGS_PREF_KEY = "VoiceSettings"
        const val SWITCH_OK_RUBI = "SWITCH_OK_RUBI"
        const val SWITCH_SHOW_IN_APPBAR = "SWITCH_SHOW_IN_APPBAR"
        const val SWITCH_SHOW_HELP = "SWITCH_SHOW_HELP"
        const val SWITCH_CLOSE_RUBI = "SWITCH_CLOSE_RUBI"

    }

    override fun onPause() {
        super.onPause()
        // All four states go out in one apply, so a switch change is stored only when the next
        // pause happens.
        editor.putBoolean(SWITCH_SHOW_IN_APPBAR, findViewById<SwitchCompat>(R.id.icinappbar_switch).isChecked)
        editor.putBoolean(SWITCH_OK_RUBI, findViewById<SwitchCompat>(R.id.okayrubi_switch).isChecked)
        editor.putBoolean(SWITCH_SHOW_HELP, findViewById<SwitchCompat>(R.id.show_help_switch).isChecked)
        editor.putBoolean(SWITCH_CLOSE_RUBI, findViewById<SwitchCompat>(R.id.closerubi_switch).isChecked)
        editor.apply()
    }

    override fun onStop() {
        super.onStop()
        // Starts the PlugInControlReceiver service on every stop, whatever the switch values are.
        startService(Intent(this, PlugInControlReceiver::class.java))
    }
}
