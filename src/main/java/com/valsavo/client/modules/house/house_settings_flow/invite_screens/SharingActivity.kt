/*
 * Hosts the house-sharing screens in one content container and chooses the first screen from the
 * launch intent: a QR scan, the invite list, invite creation, or an invite link handled by the
 * enter-invite screen. A back stack listener keeps the toolbar title in step with the top
 * fragment, refreshes the invite list after returning from invite creation, and finishes the
 * activity once no fragments remain. Both scanned and linked invites go through handleLink, which
 * needs enterInviteFragment to be set by showEnterInviteFragment first. Anything unrecognised is
 * sent on to MainActivity.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.valsavo.client.Di
import org.koin.core.component.inject
import com.valsavo.client.R
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivitySharingBinding
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.create_invite.CreateInviteFragment
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.enter_invite.EnterInviteFragment
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.house.sync.HouseShareManager
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.isTablet
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SharingActivity : BaseActivity() {

    /**
     * Created anew in every onCreate and handed to the enter-invite fragment, including a restored
     * one.
     */
    private lateinit var houseShareManager: HouseShareManager
    private val binding: ActivitySharingBinding by viewBinding(CreateMethod.INFLATE)
    private val authRepository by Di.inject<AuthApiRepository>()
    /**
     * Set only by showEnterInviteFragment or by onCreate when restoring, so handleLink must not
     * run before one of them.
     */
    private lateinit var enterInviteFragment: EnterInviteFragment
    private var intentJob: Job? = null

    /**
     * Set when CreateInviteFragment is on top and cleared when InvitesFragment is. This lets a
     * return from create to list trigger exactly one refresh, while other transitions to the list
     * do not.
     */
    private var createFragmentShown = false

    private val backStackListener  = FragmentManager.OnBackStackChangedListener {
        if (supportFragmentManager.fragments.isEmpty()){
            finish()
        } else {

            // The last fragment in the manager's list is taken as the one now showing.
            val showingFragment = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]

            if (showingFragment is InvitesFragment) {
                if (createFragmentShown) {
                    showingFragment.updateListInvites()
                }
                createFragmentShown = false
                supportActionBar?.setTitle(getString(StringsR.string.home_share_header))
                binding.toolbar.title = getString(StringsR.string.home_share_header)
            }

            if (showingFragment is CreateInviteFragment) {
                createFragmentShown = true
                supportActionBar?.setTitle(getString(StringsR.string.home_share_header_new))
                binding.toolbar.title = getString(StringsR.string.home_share_header_new)
            }
        }

    }

    private fun showEnterInviteFragment() {
        enterInviteFragment = EnterInviteFragment()
        // Not added to the back stack, so Back from this screen finishes the activity through
        // onBackPressedCallback.
        supportFragmentManager.beginTransaction().replace(R.id.content, enterInviteFragment).commit()
        // The fragment instance exists before the asynchronous commit runs, so the manager can be
        // handed to it right away.
        enterInviteFragment.setHouseShareManager(houseShareManager)

        binding.toolbar.setTitleCentered(true)
        // On phones the navigation icon is removed; tablets keep it.
        if (!isTablet()){
            binding.toolbar.navigationIcon = null
        }
        supportActionBar?.setTitle(getString(StringsR.string.home_guest_entry_by_invite))
        binding.toolbar.title = getString(StringsR.string.home_guest_entry_by_invite)
    }

    private fun showInvitesFragmentForSharing() {
        val fragment: Fragment = InvitesFragment.newInstance(true)
        // Placed on the back stack, so popping it leaves the container empty and the listener then
        // finishes the activity.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment, TAG_INVITES_FRAGMENT).addToBackStack(null)
            .commit()
    }

    private fun showInvitesList() {
        val fragment: Fragment = InvitesFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment, TAG_INVITES_FRAGMENT).addToBackStack(null)
            .commit()
    }

    /**
     * Registered as a field initialiser so registration happens before the activity is started. A
     * cancelled scan gives null contents and closes the activity.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result != null && result.contents != null) {
            val link: String = result.contents
            handleLink( link)
        } else {
            finish()
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Back pops one fragment while any are stacked, otherwise closes the activity.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    private fun handleIntent() {
        val intent: Intent = intent
        val link: String? = intent.dataString

        // Actions are checked before the data link, so an intent with a known action and a link
        // follows the action.
        if (intent.action != null && intent.action == ACTION_SCAN) {
            showEnterInviteFragment()
            val options = ScanOptions()
                .setBeepEnabled(false)
                .setPrompt("")
                .setDesiredBarcodeFormats("QR_CODE", "DATA_MATRIX")
                .setCaptureActivity(ScannerActivity::class.java)
            scanLauncher.launch(options)

        } else if (intent.action != null && intent.action == ACTION_INVITE_LIST) {
            showInvitesList()

        } else if (intent.action != null && intent.action == ACTION_INVITE_CREATE) {
            // The intent's action is rewritten to the list action, so any later read of this
            // intent sees the list action rather than create.
            intent.action = ACTION_INVITE_LIST
            showInvitesFragmentForSharing()

        } else if (link != null && (link.matches(Regex(REGEX_BROWSABLE_DEF_LINK)) || link.matches(Regex(REGEX_BROWSABLE_RBTK_LINK)))) {
            showEnterInviteFragment()
            val dataString = intent.dataString
            if (dataString != null){
                // short delay before the link is handled by EnterInviteFragment
                intentJob = lifecycleScope.launch {
                    // The wait runs on the IO dispatcher; handleLink then runs back on
                    // lifecycleScope's main thread. Any exception it throws is logged rather than
                    // crashing.
                    withContext(dispatcherIO){
                        delay(500.milliseconds)
                    }
                    kotlin.runCatching {
                        handleLink(dataString)
                    }.onFailure { Timber.e(it) }
                }
            }
        } else {
            // Unrecognised intents open MainActivity in a new task with the tab extra, and this
            // activity closes.
            val launch: Intent = Intent(this, MainActivity::class.java)
            launch.putExtra("tab", true)
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(launch)
            finish()
        }
    }

    private fun handleLink(link: String) {
        // Authorised users join straight away; otherwise the fragment is given the link so it can
        // be used after sign-in.
        if (authRepository.isCloudAuthorized()) {
            enterInviteFragment.joinHouse(link)
        } else {
            enterInviteFragment.showNotAuthorizedView(link)
        }
    }

    /**
     * Toolbar navigation goes through the dispatcher so it follows the same path as system Back.
     */
    private val onNavigationClick = View.OnClickListener {
        onBackPressedDispatcher.onBackPressed()
    }


    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The callback and listener are registered before handleIntent, so the first transactions
        // already update titles and back handling.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.toolbar.setNavigationOnClickListener(onNavigationClick)

        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        houseShareManager = HouseShareManager()
        // The intent is handled only on a fresh start. After recreation the fragment manager
        // restores the screen, and a restored EnterInviteFragment is re-linked to the new manager
        // instance.
        if (savedInstanceState == null) {
            handleIntent()
        } else {
            (supportFragmentManager.findFragmentById(R.id.content) as? EnterInviteFragment)?.let {
                enterInviteFragment = it
                it.setHouseShareManager(houseShareManager)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending delayed link handling if the activity is destroyed within the wait.
        intentJob?.cancel()
    }

    override fun hasModalWindowMode() = true

    companion object {
        const val ACTION_SCAN = "scanQrCode"
        const val ACTION_INVITE_CREATE = "invitecreate"
        const val ACTION_INVITE_LIST = "inviteList"
        val TAG_INVITES_FRAGMENT: String = InvitesFragment::class.java.simpleName
        val TAG_CREATE_FRAGMENT: String = CreateInviteFragment::class.java.simpleName
        const val REGEX_BROWSABLE_DEF_LINK = "https?://(www.|ccc.)?(devel.|staging.|pm.)?sharing.example/invites/.+"
        const val REGEX_BROWSABLE_RBTK_LINK = "appscheme://invite/\\?.+"

        // BackStackListener runs the same back stack handling as the activity's own listener.
        @JvmStatic
        fun handleBackStackChanged(activity: SharingActivity) = activity.backStackListener.onBackStackChanged()
    }
}
