/*
 * Builds the screen listing the account's active sessions and lets the user inspect or end them.
 * In onCreate the activity collects two view-model flows while STARTED. Each non-null list from
 * activeSessionsState goes to fillSessions, which clears binding.fragment and rebuilds two blocks:
 * the session whose uid equals this device's hardware id, and all other sessions. loadingState
 * shows or hides the shared progress dialog. Ending all other sessions goes through a confirmation
 * dialog to viewModel.revokeAllExceptCurrent. Revoking one session from its bottom sheet redraws
 * the list locally without that session.
 */
package com.valsavo.client.modules.settings.app.sessions

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityActiveSessionsBinding
import com.valsavo.client.databinding.ItemButtonOutlinedBinding
import com.valsavo.client.strings.R.string as strings
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.uid.HardwareRepository
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class ActiveSessionsActivity : BaseActivity() {

    /**
     * Its getHardwareId result is matched against each session's uid to pick out the session
     * belonging to this device.
     */
    private val hardwareRepository: HardwareRepository by Di.inject()

    private val binding: ActivityActiveSessionsBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel by viewModel<ActiveSessionsViewModel>()

    /**
     * A data class, so equality is structural; the list subtraction below removes the first
     * element whose fields are all equal, not the element matched by identity.
     */
    data class ActiveSessionUI(
        val id: Int,
        val uid: String,
        val os: String,
        val name: String,
        val location: String,
        val time: String,
        val detailedTime: String,
        val osVersion: String,
        val ip: String
    )

    /**
     * A null list returns early, so the previous views stay on screen and the progress dialog is
     * not hidden.
     */
    private suspend fun fillSessions(sessions: List<ActiveSessionUI>?) {
        if (sessions == null) return

        with(binding.fragment) {
            // Every call rebuilds the whole screen, so repeated emissions replace the content
            // instead of appending to it.
            removeAllViews()
        }
        // If no uid matches, currentSession is null, the "this device" block is skipped and every
        // session is listed as another session.
        val currentSession = sessions.firstOrNull { it.uid == hardwareRepository.getHardwareId() }
        // Example: sessions [A(current), B, C] give otherSessions [B, C]; with no match, all three
        // stay.
        val otherSessions = currentSession?.let { sessions - it } ?: sessions
        // The counter receives the total size, including the current device's session.
        ActiveSessionsRepository.updateCurrentSessionCounter(sessions.size)

        with(binding.fragment) {
            // This is 0 right after removeAllViews, so the new SettingLayout becomes the first
            // child.
            val index = childCount
            val settingLayout = SettingLayout(context)
            addView(settingLayout, index, SettingLayout.params)

            currentSession?.let {
                val header = getString(strings.this_device)
                var headerItem: BlockHeaderItem? = null
                // With a blank header no header view is added, and the block cell gets a null
                // headerItem.
                if (header.isNotBlank()) {
                    headerItem = BlockHeaderItem(
                        settingLayout.context,
                        tLeft = AndroidUtils.px(
                            ValsavoApplication.context,
                            ThemeR.dimen.spacing_md
                        ),
                        tTop = AndroidUtils.px(
                            ValsavoApplication.context,
                            ThemeR.dimen.spacing_md
                        )
                    ).apply {
                        setMainText(header)
                    }

                    settingLayout.addView(headerItem, BlockHeaderItem.params)
                }
                val blockCell = SettingBlockCell(
                    settingLayout.context,
                    headerItem = headerItem
                )
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    // When the header string is empty the block sits lower, using spacing_xxl
                    // instead of spacing_xs.
                    val topOffset = if (header.isNotEmpty()) {
                        AndroidUtils.px(
                            ValsavoApplication.context,
                            ThemeR.dimen.spacing_xs
                        )
                    } else {
                        AndroidUtils.px(
                            ValsavoApplication.context,
                            ThemeR.dimen.spacing_xxl
                        )
                    }
                    val startEndOffset = AndroidUtils.px(
                        ValsavoApplication.context,
                        ThemeR.dimen.spacing_md
                    )
                    val bottomOffset =
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)

                    setMargins(
                        startEndOffset,
                        topOffset,
                        startEndOffset,
                        bottomOffset
                    )
                    // The relative start and end margins are set as well, so the horizontal inset
                    // also holds in right-to-left layouts.
                    marginStart = startEndOffset
                    marginEnd = startEndOffset
                }
                settingLayout.addView(blockCell, params)

                // Any os value other than "ios", including an empty one, shows the Android logo.
                val platformImage = when (it.os) {
                    "ios" -> R.drawable.ic_ios_logo
                    else -> R.drawable.ic_android_logo
                }

                // For this device the second line shows a fixed "online" string instead of the
                // session's time.
                val complexItem = blockCell.addComplexItem(
                    mainText = it.name,
                    secondText = "${it.location} \u2022 ${getString(strings.settings_clients_time_online)}",
                    rightIcon = platformImage
                )
                // Opens the details sheet without an onRevoke callback, unlike the sheets for
                // other sessions.
                complexItem.setOnClickListener { view -> showCurrentSessionDetails(it, view) }

                // The end-other-sessions button is added only when at least one other session
                // exists.
                if (otherSessions.isNotEmpty()) {
                    val endSessionsButton = blockCell.addCustomLayout(R.layout.item_button_outlined)
                    // Binds to child 0 of the view returned by addCustomLayout, so the inflated
                    // button layout must be that first child.
                    val endSessionsBinding = ItemButtonOutlinedBinding.bind(endSessionsButton.getChildAt(0))
                    endSessionsBinding.btn.apply {
                        text = getString(strings.end_other_sessions)
                        rippleColor
                        setOnClickListener { view ->
                            onEndSessionsClick(view)
                        }
                    }
                }
                // Put a divider between every two adjacent items of the block
                val itemsCount = blockCell.children.count()
                // Trace with items [a, b]: itemsCount is 2, index 0 inserts a divider at 1, giving
                // [a, d, b], and index 1 fails the check. Each earlier insert shifts the later
                // items, which the growing dividersIndex offset accounts for.
                var dividersIndex = 1
                blockCell.children.forEachIndexed { index, _ ->
                    if (index < (itemsCount - 1)) {
                        blockCell.addView(DividerCell(settingLayout.context), index + dividersIndex)
                        dividersIndex += 1
                    }
                }
            }

            // This block is built whether or not the current session was found.
            if (otherSessions.isNotEmpty()) {
                var headerItem: BlockHeaderItem? = null
                val header = getString(strings.active_sessions)
                if (header.isNotBlank()) {
                    headerItem = BlockHeaderItem(
                        settingLayout.context,
                        tLeft = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md),
                        tTop = AndroidUtils.px(
                            ValsavoApplication.context,
                            ThemeR.dimen.spacing_md
                        )
                    ).apply {
                        setMainText(header)
                    }
                    settingLayout.addView(headerItem, BlockHeaderItem.params)
                }
                val blockCell = SettingBlockCell(
                    settingLayout.context,
                    headerItem = headerItem
                )
                val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    val topOffset = if (header.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                    } else {
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
                    }
                    val startEndOffset =
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                    val bottomOffset = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)

                    setMargins(
                        startEndOffset,
                        topOffset,
                        startEndOffset,
                        bottomOffset
                    )
                    marginStart = startEndOffset
                    marginEnd = startEndOffset
                }
                settingLayout.addView(blockCell, params)

                otherSessions.forEachIndexed { index, session ->
                    val platformImage = when (session.os) {
                        "ios" -> R.drawable.ic_ios_logo
                        else -> R.drawable.ic_android_logo
                    }

                    val complexItem = blockCell.addComplexItem(
                        mainText = session.name,
                        secondText = "${session.location} \u2022 ${session.time}",
                        rightIcon = platformImage
                    )
                    // The full list is captured, so a revoke can redraw every remaining session,
                    // including the current one.
                    complexItem.setOnClickListener { view -> showSessionDetails(session, sessions, view) }
                }
                // Put a divider between every two adjacent items of the block
                val itemsCount = blockCell.children.count()
                // Same offset scheme as above: n items get n-1 dividers, at child positions 1, 3,
                // 5 and so on.
                var dividersIndex = 1
                blockCell.children.forEachIndexed { index, _ ->
                    if (index < (itemsCount - 1)) {
                        blockCell.addView(DividerCell(settingLayout.context), index + dividersIndex)
                        dividersIndex += 1
                    }
                }
            }
        }
        // Hides the progress dialog shown in onCreate or by confirmEndSessions once the views
        // exist.
        AndroidUtils.showLoadingRoundedProgressDialog(this, false)
    }

    private fun showSessionDetails(
        selectedSession: ActiveSessionUI,
        allSessions: List<ActiveSessionUI>,
        view: View
    ) {
        DetailedSessionBottomSheet(selectedSession,
            onRevoke = {
                lifecycleScope.launch {
                    // Redraws from the list captured when the item was built, not from the latest
                    // emission, and also passes the reduced size to updateCurrentSessionCounter.
                    fillSessions(allSessions - selectedSession)
                    AndroidUtils.showLoadingRoundedProgressDialog(this@ActiveSessionsActivity, false)
                }
            }
        ).show(supportFragmentManager, "DetailedSessionBottomSheet")
    }

    private fun showCurrentSessionDetails(
        currentSession: ActiveSessionUI,
        view: View
    ) {
        // Same fragment tag as the other-session sheet; no onRevoke is passed for this device.
        DetailedSessionBottomSheet(currentSession).show(supportFragmentManager, "DetailedSessionBottomSheet")
    }

    private fun onEndSessionsClick(view: View) {
        showEndSessionsDialog()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // The back arrow closes the screen through back(), the same path as the system back
            // gesture.
            setNavigationIcon(comp_theme.R.drawable.sharp_arrow_back_ios_new_24)
            setNavigationOnClickListener { onToolbarNavigationClick(it) }
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        back()
    }

    private fun showEndSessionsDialog() {
        // The positive button starts the revoke; the negative and dismiss handlers do nothing.
        MaterialAlertDialogBuilder(this, comp_theme.R.style.MyThemeOverlay_AlertDialog_Dark)
            .setTitle(getString(strings.end_sessions))
            .setMessage(getString(strings.confirm_end_sessions))
            .setPositiveButton(strings.account_over) { di, i ->
                confirmEndSessions(di, i)
            }
            .setNegativeButton(comp_theme.R.string.cancel) { di, i ->
                onNegativeClick(di, i)
            }
            .setOnDismissListener { di ->
                onDialogDismiss(di)
            }
            .setCancelable(true)
            .create().show()
    }

    private fun confirmEndSessions(di: DialogInterface, i: Int) {
        // The dialog stays visible until loadingState emits false or a new list reaches
        // fillSessions.
        AndroidUtils.showLoadingRoundedProgressDialog(this, true)
        viewModel.revokeAllExceptCurrent()
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
    }

    private fun onDialogDismiss(di: DialogInterface) {
    }

    private fun back() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding delegate inflates the layout on first access, which happens here.
        setContentView(binding.root)
        setupToolbar()
        // Shown before any data arrives and hidden when the first non-null list is drawn or when
        // loadingState emits false.
        AndroidUtils.showLoadingRoundedProgressDialog(this, true)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the activity is started again, so
            // nothing is drawn while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activeSessionsState.collect {
                    fillSessions(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect {
                    // Null loading values leave the dialog as it is.
                    it?.let {
                        AndroidUtils.showLoadingRoundedProgressDialog(this@ActiveSessionsActivity, it)
                    }
                }
            }
        }
    }

    /**
     * Property initializers run when the activity is constructed, so this exists before onCreate
     * registers it, even though it is declared later.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            back()
        }
    }

    /**
     * BaseActivity receives the same instance that onCreate registered, so both paths end in
     * back().
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }

    override fun hasFlatModalWindowMode(): Boolean = true

    override fun hasModalWindowMode(): Boolean = true
}
