/*
 * Settings screen for voice control with three on/off switches and an embedded help page. The
 * switch states are read from the private "VoiceSettings" preferences in onCreate, defaulting to
 * true, and are written back in onPause. Opening help puts a fragment into the help container with
 * a back-stack entry and hides the main panel. The back callback reverses that swap before popping
 * the entry or finishing.
 */
package com.valsavo.client.modules.settings.app.assistant

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityVoiceSettingsBinding
import com.valsavo.client.modules.settings.app.faq.FaqWebFragment

class VoiceSettings : BaseActivity() {

    /**
     * Inflated by the delegate, so binding.root is ready to pass to setContentView in onCreate.
     */
    private val binding: ActivityVoiceSettingsBinding by viewBinding(CreateMethod.INFLATE)
    private lateinit var voiceSharedPreferences: SharedPreferences
    /**
     * Created once in onCreate and reused by every onPause, so it must not be used before onCreate
     * has run.
     */
    private lateinit var editor: SharedPreferences.Editor

    /**
     * Preference file name and the keys under which each switch state is stored.
     */
    companion object {
        const val VOICE_SETTINGS_PREF_KEY = "VoiceSettings"
        const val SWITCH_SHOW_IN_APPBAR = "SWITCH_SHOW_IN_APPBAR"
        const val SWITCH_SHOW_HELP = "SWITCH_SHOW_HELP"
        const val SWITCH_CLOSE_RUBI = "SWITCH_CLOSE_RUBI"
    }

    private fun setupToolbar() {
        binding.toolbarInclude.toolbar.apply {
            setNavigationIcon(R.drawable.ios_back_dark)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            setTitle(getString(com.valsavo.client.strings.R.string.voice_control))
        }
    }

    private fun initUi() {
        binding.commands.setOnClickListener {
            showHelpFragment()
        }
    }

    /**
     * Pushes the help fragment with a back-stack entry and swaps panel visibility; the back
     * callback relies on that entry to undo the swap.
     */
    private fun showHelpFragment() {
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(
                R.id.help,
                FaqWebFragment::class.java,
                FaqWebFragment.newBundle("ruby_commands/ruby_commands")
            )
            .commit()

        binding.help.isVisible = true
        binding.main.isVisible = false
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With main visible, back pops any remaining entry or closes the screen. With help
            // visible, it first restores main and the toolbar title, then pops the help fragment,
            // or finishes if the stack is empty.
            if (binding.main.isVisible) {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else finish()
            } else {
                binding.help.isVisible = false
                binding.main.isVisible = true
                binding.toolbarInclude.toolbar.setTitle(getString(com.valsavo.client.strings.R.string.voice_control))
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else finish()
            }
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initUi()
        setupToolbar()

        voiceSharedPreferences = getSharedPreferences(VOICE_SETTINGS_PREF_KEY, Context.MODE_PRIVATE)
        editor = voiceSharedPreferences.edit()

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())

        // A key that was never written reads as true, so on first launch all three switches start
        // on.
        binding.icinappbarSwitch.isChecked = voiceSharedPreferences.getBoolean(SWITCH_SHOW_IN_APPBAR, true)
        binding.showHelpSwitch.isChecked = voiceSharedPreferences.getBoolean(SWITCH_SHOW_HELP, true)
        binding.closerubiSwitch.isChecked = voiceSharedPreferences.getBoolean(SWITCH_CLOSE_RUBI, true)

        // On a fresh start, any intent extras open help straight away. After recreation the
        // fragment manager restores the fragment, so only the panel visibility is set again while
        // an entry remains.
        if (savedInstanceState == null) {
            if (intent != null && intent.extras != null) showHelpFragment()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            binding.help.isVisible = true
            binding.main.isVisible = false
        }
    }

    override fun onlyPortraitOnPhone(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // All three states are written together on pause rather than on each toggle; apply() saves
        // them asynchronously.
        editor.putBoolean(SWITCH_SHOW_IN_APPBAR, binding.icinappbarSwitch.isChecked)
        editor.putBoolean(SWITCH_SHOW_HELP, binding.showHelpSwitch.isChecked)
        editor.putBoolean(SWITCH_CLOSE_RUBI, binding.closerubiSwitch.isChecked)
        editor.apply()
    }
}
