/*
 * Builds and runs the app's main settings screen as the view half of an MVP pair. onCreate
 * inflates the toolbar layout, registers a local broadcast receiver and a back callback, then
 * fills a SettingLayout with blocks of rows through addSettingBlock, keeping the rows it later
 * updates in fields. Row clicks mostly go to the presenter, which calls back through the
 * AppSettingsView overrides to open screens, show dialogs or change row visibility. The presenter
 * is looked up in PresentersStorage, bound in onResume and unbound in onPause. The local-call
 * dialogs write BaresipSettings and restart the app via ValsavoApplication.triggerRebirth, and a
 * StateFlow from ActiveSessionsRepository feeds the active-session count while the screen is
 * started.
 */
package com.valsavo.client.modules.settings.app

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.api.models.auth.UserInfoResponse
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityValsavoToolbarWithFragmentBinding
import com.valsavo.client.databinding.ValsavoInfoDialogBinding
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.dev.settings.DevelopersSettings
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.iot.faces.ui.main.FaceActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.account.compose.AccountSettingsComposeActivity
import com.valsavo.client.modules.settings.app.confidentiality.ConfidentialityActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.modules.settings.app.feedback.FeedbackActivity
import com.valsavo.client.modules.settings.app.help.HelpAppSettingsActivity
import com.valsavo.client.modules.settings.app.payment_methods.PaymentMethodsActivity
import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsActivity
import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsRepository
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.modules.settings.app.theme.ChooseThemeActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.AppAboutItem
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.ProfileItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleCubeImageViewItem
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addAppAboutItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addProfileItem
import com.valsavo.client.ui.addRowWithItems
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.RCPExec
import com.valsavo.client.utils.isTablet
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Главный экран настроек
 */
class AppSettingsActivity : BaseActivityMvp(), AppSettingsView, FragmentManager.OnBackStackChangedListener {
    /**
     * Created by inflating through the view-binding delegate; onCreate passes binding.root to
     * setContentView before any row is built.
     */
    private val binding: ActivityValsavoToolbarWithFragmentBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Assigned only in attachPresenter; row builders, click handlers and lifecycle methods all
     * read it, so it must be set before onCreate's UI code runs or the lateinit access throws.
     */
    private lateinit var presenter: AppSettingsPresenter
    private lateinit var itemAppVersion: AppAboutItem
    /**
     * Hidden right after it is built and hidden again by the back handler on short phone screens.
     */
    private lateinit var supportBlock: SettingBlockCell
    private lateinit var itemActiveSessions: ComplexItem
    private lateinit var itemConfidentiality: ComplexItem
    private lateinit var itemSubscription: ComplexItem
    /**
     * Holds the subscription, payments and Face ID rows; its visibility follows them through
     * updateBlockFaceSubscVisibility and the camera check in onCreate.
     */
    private lateinit var itemBlockFaceSubsc: SettingBlockCell
    private lateinit var itemFaceId: ComplexItem
    /**
     * Full version label including the branch part; the long-press dialog shows and copies it,
     * while the row's main text has the branch removed.
     */
    private var appVersionText = ""
    /**
     * Avatar Uri returned by the account screen, passed to setAvatar with the server URL on each
     * resume; null until a result arrives or when the result carries no extra.
     */
    private var profileAvatar: Uri? = null
    private var itemLocalCall: SwitchItem? = null
    /**
     * Filled by the second callback given to presenter.refreshUserInfo in onResume.
     */
    private var userInfo: UserInfoResponse? = null
    private var cubeImageItem: SingleCubeImageViewItem? = null
    private lateinit var textViewHelp: TextView
    private lateinit var itemPayments: ComplexItem
    private lateinit var fragmentContainer: ViewGroup

    /**
     * lazy keeps a single receiver instance, so the object unregistered in onDestroy is the one
     * registered in onCreate.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Theme and locale changes recreate the activity so resources load again; the
                // camera defence error marks the Face ID row. An action matching neither branch is
                // ignored.
                when (intent.action) {
                    "com.valsavo.client.action.THEME_CHANGE", "com.valsavo.client.action.LOCATE_CHANGE" -> {
                        this@AppSettingsActivity.recreate()
                    }
                    "com.valsavo.client.action.CAMERA_DEFENCE_ERROR" -> {
                        // showFaceIdError checks that itemFaceId exists, so a broadcast arriving
                        // before the rows are built has no effect.
                        showFaceIdError(true)
                    }
                }
            }
        }
    }

    private lateinit var itemUserProfile: ProfileItem

    /**
     * Hands the base activity the same callback object that onCreate registers on the dispatcher.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With a fragment on the back stack, back pops it and reloads settings through the
            // presenter; with an empty stack the presenter handles the press.
            val fragmentCount = supportFragmentManager.backStackEntryCount
            if (fragmentCount > 0) {
                supportFragmentManager.popBackStack()
                val display = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(display)
                // A height under 2000 pixels on a non-tablet counts as short: a 1920 px tall phone
                // hides the support block, while a 2400 px one leaves it as it was.
                if (display.heightPixels < 2000 && !this@AppSettingsActivity.isTablet) {
                    supportBlock.visibility = View.GONE
                }
                presenter.initSettings()
            } else {
                presenter.backPressed()
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.arrow_back)
            // The toolbar arrow calls back(), which finishes the activity directly and does not go
            // through the fragment back-stack handling in onBackPressedCallback.
            setNavigationOnClickListener { back() }
        }
    }

    /**
     * Both conditions must hold: the number starts with +79 and the default locale language is
     * Russian. A +79 number on an English-language device returns false, so the other support
     * number is used.
     */
    private fun isRussianPhone(phone: String): Boolean {
        return (phone.startsWith("+79") &&
                java.util.Locale.getDefault().language == java.util.Locale("ru").language)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPaymentsClicked(view: View) {
        presenter.paymentsMethodClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAccountClicked(view: View) {
        presenter.accountSettingsClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onActiveSessionsClicked(view: View) {
        presenter.activeSessionClicked()
    }

    /**
     * Opened from the cube item in the help and support block.
     */
    fun openFaq() {
        startActivity(Intent(this, FaqActivity::class.java))
    }

    private fun registerChangeReceiver() {
        // Every action the receiver handles must be listed here; an action left out never reaches
        // onReceive.
        val changeFilter = IntentFilter("com.valsavo.client.action.THEME_CHANGE")
        changeFilter.addAction("com.valsavo.client.action.LOCATE_CHANGE")
        changeFilter.addAction("com.valsavo.client.action.TOKEN_REFRESH_FAILED")
        changeFilter.addAction("com.valsavo.client.action.CAMERA_DEFENCE_ERROR")

        // Local broadcasts stay inside this process; the receiver is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, changeFilter)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openSubscriptions(view: View) {
        startActivity(SubscriptionActivity.newIntent(this))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openHelp(view: View) {
        val intent = Intent(this, HelpAppSettingsActivity::class.java)
        startActivity(intent)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openThemeChooser(view: View) {
        val intent = Intent(this, ChooseThemeActivity::class.java)
        startActivity(intent)
    }

    private fun setupAppVersion() {
        // The long-press handler returns true, consuming the press so no click fires after it.
        itemAppVersion.setOnLongClickListener { v ->
            onAppVersionLongClick(v)
        }

        // Non-release builds show the branch next to the version
        appVersionText = if (!"HEAD".contains("release")) {
            // The literal "HEAD" does not contain "release", so this branch runs and the label is
            // the version, a space and HEAD.
            String.format(Locale.US, "%s %s", "2023.12.1_H6", "HEAD")
        } else {
            "2023.12.1_H6"
        }

        // Removes the branch from the main label: "(HEAD)" first so no bare parentheses remain,
        // then a plain "HEAD"; the space added by the format stays at the end.
        var appNameText = appVersionText.replace("(HEAD)", "")
        appNameText = appNameText.replace("HEAD", "")

        itemAppVersion.mainText = appNameText
        itemAppVersion.setOnClickListener { onVersionClicked(it) }
        // %t conversions read a Long as milliseconds since the epoch, so one value supplies day,
        // short month name and year; Locale.US keeps the month names in English.
        itemAppVersion.secondText = String.format(
            Locale.US, RELEASE_STRING, 1703667942402L,
            1703667942402L, 1703667942402L
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAppVersionLongClick(view: View): Boolean {
        val builder = MaterialAlertDialogBuilder(this@AppSettingsActivity)
        val layoutBody = ValsavoInfoDialogBinding.bind(View.inflate(this, R.layout.valsavo_info_dialog, null))
        layoutBody.title.setText(StringsR.string.about_app_version_label)
        layoutBody.message.text = appVersionText
        // Not cancelable, so the dialog closes only through its copy or ignore button.
        builder.setView(layoutBody.root)
            .setCancelable(false)
            .setNegativeButton(StringsR.string.copy) { _, _ ->
                val clipboard = ValsavoApplication.context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the full appVersionText including the branch, not the trimmed row label.
                val clip = ClipData.newPlainText("", appVersionText)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, StringsR.string.common_copy_to_buffer, Toast.LENGTH_SHORT).show()
            }
            .setPositiveButton(R.string.common_ignore) { _, _ -> }
        val finalDialog = builder.create()
        finalDialog.show()
        // true marks the long press as handled.
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onVersionClicked(view: View) {
        presenter.versionClicked()
    }

    private fun dialSupport(phone: String, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        // Uses the same rule as showCallConfirmation, so the number dialed matches the number
        // shown as the dialog title.
        val uriString = if (isRussianPhone(phone)) {
            RUSSIA_SUPPORT_PHONE_NUMBER_URI
        } else {
            USA_SUPPORT_PHONE_NUMER_URI
        }
        // ACTION_DIAL only opens a dialer with the number filled in; the user still places the
        // call.
        val intent = Intent(android.content.Intent.ACTION_DIAL)
        intent.data = Uri.parse(uriString)
        // With no dialer installed startActivity throws ActivityNotFoundException; both caught
        // failures are logged and reported with a short toast instead of crashing.
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            AndroidUtils.log(e)
            Toast.makeText(this, StringsR.string.common_error_key, Toast.LENGTH_SHORT).show()
        } catch (e: ActivityNotFoundException) {
            AndroidUtils.log(e)
            Toast.makeText(this, StringsR.string.common_error_key, Toast.LENGTH_SHORT).show()
        }
    }

    fun hasCamera(): Boolean {
        // Comparing with true turns a null packageManager into false; FEATURE_CAMERA_ANY counts
        // front, back and external cameras.
        return packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true
    }

    /**
     * Adds a settings block with an optional header to [layout], fills it and separates its rows with dividers.
     */
    private inline fun addSettingBlock(
        layout: SettingLayout,
        title: String,
        fill: SettingBlockCell.() -> Unit
    ): SettingBlockCell {
        // Theme dimensions are converted to pixels through the application context before being
        // used as margins and paddings.
        val appContext = ValsavoApplication.context
        val marginTop = AndroidUtils.px(appContext, ThemeR.dimen.spacing_xxl)
        val marginStart = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        val marginEnd = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        val marginBottom = AndroidUtils.px(appContext, ThemeR.dimen.spacing_xs)
        val headerPaddingStart = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        val headerPaddingEnd = AndroidUtils.px(appContext, ThemeR.dimen.spacing_md)
        // A blank title means no header row; a header is added to the layout before the block, so
        // it sits directly above it.
        val header = if (title.isNotBlank()) {
            BlockHeaderItem(
                layout.context,
                tLeft = headerPaddingStart,
                tRight = headerPaddingEnd
            ).apply {
                mainText = title
                layout.addView(this, BlockHeaderItem.getParams())
            }
        } else {
            null
        }
        val block = SettingBlockCell(layout.context, header, false, true)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A titled block gets the small top margin so it stays close to its header, an untitled
        // one the large top gap.
        params.setMargins(
            marginEnd,
            if (title.isNotEmpty()) AndroidUtils.px(appContext, ThemeR.dimen.spacing_xs) else marginTop,
            marginStart,
            marginBottom
        )
        // Relative start and end margins take precedence over the left and right values from
        // setMargins when the layout direction is resolved.
        params.marginStart = marginStart
        params.marginEnd = marginEnd
        layout.addView(block, params)
        // fill runs after the block is attached to the layout, so rows it adds land inside an
        // attached parent.
        block.fill()

        // Separate consecutive rows with dividers
        val rowCount = block.children.count()
        // Each insertion shifts later rows by one, so the offset grows per divider. With rows A,
        // B, C (rowCount 3): index 0 puts a divider at 1, giving A, D, B, C; index 1 puts one at
        // 3, giving A, D, B, D, C; index 2 adds none.
        var dividerOffset = 1
        block.children.forEachIndexed { index, _ ->
            if (index < rowCount - 1) {
                block.addView(DividerCell(layout.context), index + dividerOffset)
                dividerOffset++
            }
        }
        return block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root

        setContentView(view)

        // Setup toolbar
        setupToolbar()
        // The receiver is registered before any row exists, so the handlers it triggers must check
        // their lateinit fields.
        registerChangeReceiver()

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // lifecycleScope runs on the main dispatcher and is cancelled on destroy, so the view work
        // below runs on the UI thread.
        lifecycleScope.launch {
            // Setting layout
            val fragment = binding.fragment
            val childCount = fragment.childCount
            val layoutParams = SettingLayout.params
            val settingLayout = SettingLayout(fragment.context)
            // Appended after any children the container already has.
            fragment.addView(settingLayout, childCount, layoutParams)

            // Profile
            if (!HouseManager.DEMO) {
                // Skipped in DEMO mode, which leaves itemUserProfile uninitialized; onResume
                // checks isInitialized before using it.
                addSettingBlock(settingLayout, "") {
                    val userName = UserSettingsRepository.getUserName()
                    // Phone and email come from the presenter, so it must already be attached
                    // here.
                    val phone = presenter.handlePhoneNum()
                    val email = presenter.getEmail()
                    val avatarUri = UserSettingsRepository.getUserAvatarUrl()

                    itemUserProfile = addProfileItem(userName, phone, email, avatarUri)

                    itemUserProfile.setOnClickListener {
                        onAccountClicked(it)
                    }
                }
            }

            addSettingBlock(settingLayout, "") {
                // Active sessions
                itemActiveSessions = addComplexItem(
                    getString(StringsR.string.active_sessions),
                    rightIcon = R.drawable.arrow_right,
                    image = R.drawable.ic_general_smartphone
                ).apply {
                    setOnClickListener(::onActiveSessionsClicked)
                }

                // Confidentiality
                itemConfidentiality = addComplexItem(
                    context.getString(StringsR.string.settings_item_confidentiality),
                    rightIcon = R.drawable.arrow_right,
                    image = R.drawable.ic_action_login
                ).apply {
                    setOnClickListener { startActivity(Intent(this@AppSettingsActivity, ConfidentialityActivity::class.java)) }
                }
            }

            // Subscription and Face ID rows start hidden, and payments shows only when the
            // presenter reports cards; showSubscriptions, showPaymentsMethod and the camera check
            // change them later.
            itemBlockFaceSubsc = addSettingBlock(settingLayout, "") {
                // Payments and subscriptions
                itemSubscription = addComplexItem(
                    getString(StringsR.string.subscriptions),
                    rightIcon = R.drawable.arrow_right,
                    image = R.drawable.ic_general_favorite
                ).apply {
                    visibility = View.GONE
                    setOnClickListener { openSubscriptions(it) }
                }
                itemPayments = addComplexItem(
                    getString(StringsR.string.payment_methods),
                    rightIcon = R.drawable.arrow_right,
                    image = R.drawable.ic_document_card
                ).apply {
                    visibility = if (presenter.userHasCards()) View.VISIBLE else View.GONE
                    setOnClickListener(::onPaymentsClicked)
                }

                // Face-ID
                itemFaceId = addComplexItem(
                    resources.getString(StringsR.string.face_id_title),
                    rightIcon = R.drawable.arrow_right,
                    image = R.drawable.ic_general_face
                ).apply {
                    visibility = View.GONE
                }
                // Shows the alarm icon if a Face ID error is already known; later errors come
                // through showFaceIdError.
                if (presenter.isFaceIdError()) {
                    itemFaceId.setRightSecondIcon(R.drawable.ic_alarm)
                }
                itemFaceId.setOnClickListener { openFace(it) }
            }

            addSettingBlock(settingLayout, "") {
                // Language
                addComplexItem(
                    resources.getString(StringsR.string.language),
                    rightIcon = R.drawable.arrow_right,
                    image = R.drawable.ic_network_global
                ).setOnClickListener {
                    openLanguageChooser(it)
                }

                addComplexItem(
                    getString(StringsR.string.appearance),
                    rightIcon = R.drawable.arrow_right,
                    image = R.drawable.ic_any_lighting
                ).setOnClickListener {
                    (openThemeChooser(it))
                }
            }

            // Help
            if (WhiteLabelConfig.isHelpTurnedOnForBuild) {
                addSettingBlock(settingLayout, "") {
                    // textViewHelp is assigned only here, so trimHelpText is scheduled only when
                    // help is turned on for the build.
                    addCustomLayout(R.layout.cell_setting_with_undertext).apply {
                        textViewHelp = findViewById(R.id.secondText)
                        setOnClickListener { openHelp(it) }
                    }
                }
            }

            // App version
            addSettingBlock(
                settingLayout,
                settingLayout.resources.getString(StringsR.string.about_app_version_label)
            ) {
                // Placeholder texts; setupAppVersion, run from initUi below, replaces both the
                // main and second text and adds the click handlers.
                itemAppVersion = addAppAboutItem(
                    "???",
                    "\u043e\u0442 8 \u0444\u0435\u0432\u0440\u0430\u043b\u044f 2017",
                    true
                )
            }

            // Help and support
            supportBlock = addSettingBlock(
                settingLayout,
                settingLayout.resources.getString(StringsR.string.settings_help_and_support)
            ) {
                addRowWithItems {
                    // Tapping the cube opens the FAQ screen.
                    cubeImageItem = SingleCubeImageViewItem(context).apply {
                        setOnClickListener { openFaq() }
                    }
                    addView(cubeImageItem)
                }
            }
            supportBlock.visibility = View.GONE

            fragmentContainer = fragment

            // Shows the Face ID row and its block when any camera exists; without one the row
            // stays hidden and the block depends on the other two rows.
            lifecycleScope.launch {
                if (hasCamera()) {
                    itemFaceId.visibility = View.VISIBLE
                    itemBlockFaceSubsc.visibility = View.VISIBLE
                }
            }
            if (this@AppSettingsActivity::textViewHelp.isInitialized) {
                // post waits until after layout, when lineCount reflects the measured text; before
                // layout it reads 0.
                textViewHelp.post(this@AppSettingsActivity::trimHelpText)
            }
            // Must run after the app-version row exists, since setupAppVersion writes to
            // itemAppVersion.
            initUi()
            // Started last, once itemActiveSessions is set.
            subscribeActiveSessionCounter()
        }
    }

    private fun initUi() {
        setupAppVersion()
    }

    /**
     * Dismiss listener of the rebirth dialog; it only closes the dialog and changes no setting.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun dismissOnDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun dismissRebirthDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun dismissWarningDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Dismiss listener of the local-call warning; closing it without OK leaves BaresipSettings
     * untouched.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun dismopOnDismissWarning(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun subscribeActiveSessionCounter() {
        val activittenSeCounter: StateFlow<Int> = ActiveSessionsRepository.activeSessionsCount
        lifecycleScope.launch {
            // flowWithLifecycle collects only between start and stop and collects again on each
            // start; as a StateFlow it delivers the current count at once, so the row is refreshed
            // every time the screen returns.
            activittenSeCounter.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                itemActiveSessions.setSecondText(it.toString())
            }
        }
    }

    override fun attachPresenter() {
        // Reuses the presenter stored under this view id, or creates a new one when none is stored
        // or the stored one is another type; viewId must be non-null here or !! throws.
        this.presenter = PresentersStorage.getPresenter(this.viewId!!) as? AppSettingsPresenter ?: AppSettingsPresenter()
    }

    override fun back() {
        finish()
    }

    override fun generateViewId(): String {
        // Each call returns a new random id.
        return UUID.randomUUID().toString()
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return presenter
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openFace(view: View) {
        val intent = Intent(this, FaceActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code pairs with startActivityForResult in openAccountSettings; cancelled or
        // other results are ignored.
        if (resultCode == RESULT_OK && requestCode == URI_USER_REQUEST) {
            val uri = data?.getStringExtra(IMAGE_URI_USER)
            // A missing extra resets the local avatar to null before it is passed to setAvatar.
            profileAvatar = if (uri != null) {
                Uri.parse(uri)
            } else {
                null
            }
            itemUserProfile.setAvatar(avatarUri = profileAvatar)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun enableLocalCallAndRebirth(dialog: DialogInterface, which: Int) {
        // The flag and the current local IP are written before triggerRebirth restarts the app.
        BaresipSettings.local_call = true
        BaresipSettings.last_ip_for_local_call = RCPExec.getLocalIp()

        ValsavoApplication.triggerRebirth(this@AppSettingsActivity)

        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun disableLocalCallAndRebirth(dialog: DialogInterface, which: Int) {
        // Only the flag is cleared; the stored IP stays as it was.
        BaresipSettings.local_call = false
        ValsavoApplication.triggerRebirth(this@AppSettingsActivity)
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun rebirthOnIpAlertDismiss(dialog: DialogInterface) {
        // Runs whenever the IP alert closes, whether by button, back press or outside touch, so
        // every close path stores the IP and restarts.
        BaresipSettings.last_ip_for_local_call = RCPExec.getLocalIp()
        ValsavoApplication.triggerRebirth(this@AppSettingsActivity)
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun rebirthAfterIpChange(dialog: DialogInterface, which: Int) {
        // The OK button stores the IP and restarts; its dismiss call then also fires the alert's
        // dismiss listener.
        BaresipSettings.last_ip_for_local_call = RCPExec.getLocalIp()
        ValsavoApplication.triggerRebirth(this@AppSettingsActivity)
        dialog.dismiss()
    }

    override fun setTitle(titleId: Int) {
        binding.toolbar.title = getString(titleId)
    }

    override fun showActiveSession() {
        val intent = Intent(this@AppSettingsActivity, ActiveSessionsActivity::class.java)
        startActivity(intent)
    }

    override fun showCallConfirmation(phone: String) {
        // isRussianPhone gets the same input twice, so title and message always come from the same
        // branch.
        val phoneToDial = if (isRussianPhone(phone)) {
            RUSSIA_SUPPORT_PHONE_NUMBER
        } else {
            USA_SUPPORT_PHONE_NUMBER
        }

        val description = if (isRussianPhone(phone)) {
            StringsR.string.free_call
        } else {
            StringsR.string.time_support_usa
        }

        val dialogYesClickListener = DialogInterface.OnClickListener { dialog, which ->
            dialSupport(phone, dialog, which)
        }
        // The negative button has no listener and only closes the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle(phoneToDial)
            .setMessage(description)
            .setPositiveButton(StringsR.string.call_support_dialog, dialogYesClickListener)
            .setNegativeButton(R.string.common_cancel, null)
            .create()
            .show()
    }

    override fun showContactUs() {
        val intent = Intent(this, FeedbackActivity::class.java)
        startActivity(intent)
    }

    override fun showDevelopersSettings() {
        startActivity(Intent(this, DevelopersSettings::class.java))
    }

    override fun showError(errorTitle: String) {
        Snackbar.make(
            binding.root,
            errorTitle,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun showFaceIdError(show: Boolean) {
        // A false argument leaves the icon as it is; nothing here removes an alarm icon once set.
        if (::itemFaceId.isInitialized && show) itemFaceId.setRightSecondIcon(R.drawable.ic_alarm)
    }

    override fun showInternetUnavailableDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(StringsR.string.no_internet)
            .setPositiveButton(StringsR.string.common_ok, null)
            .create().
            show()
    }

    override fun showLocalCallChangeIpAlert() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            rebirthAfterIpChange(dialog, which)
        }
        // Any close of this alert, including cancel, reaches rebirthOnIpAlertDismiss and restarts
        // the app.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
            .setTitle(getString(StringsR.string.common_achtung))
            .setMessage(getString(StringsR.string.local_call_ip_alert, RCPExec.getLocalIp()))
            .setPositiveButton(StringsR.string.common_ok, dialogClickListener)
            .setOnDismissListener { dialog: DialogInterface -> rebirthOnIpAlertDismiss(dialog) }
            .setCancelable(true)
            .create()
            .show()
    }

    override fun showPaymentsMethod(isVisible: Boolean) {
        // After the row changes, the block's visibility is recomputed so it hides when none of its
        // rows show.
        itemPayments.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateBlockFaceSubscVisibility()
    }

    override fun showSubscriptions(isVisible: Boolean) {
        itemSubscription.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateBlockFaceSubscVisibility()
    }

    /**
     * Example: subscription and payments GONE with Face ID VISIBLE keeps the block VISIBLE; all
     * three GONE hides it, even though the dividers are still visible.
     */
    private fun updateBlockFaceSubscVisibility() {
        // The block stays visible while any row is visible. Dividers are children too, but they
        // are left out of this check.
        itemBlockFaceSubsc.visibility =
            if (itemBlockFaceSubsc.children.any { it !is DividerCell && it.visibility == View.VISIBLE })
                View.VISIBLE
            else View.GONE
    }

    override fun showTriggerRebirth() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            disableLocalCallAndRebirth(dialog, which)
        }
        // OK turns local calls off and restarts; cancel, back and outside touch only close the
        // dialog.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
            .setTitle(getString(StringsR.string.common_achtung))
            .setMessage(getString(StringsR.string.local_call_rebirth))
            .setNegativeButton(R.string.common_cancel) { dialog: DialogInterface, which: Int -> dismissRebirthDialog(dialog, which) }
            .setPositiveButton(StringsR.string.common_ok, dialogClickListener)
            .setOnDismissListener { dialog: DialogInterface -> dismissOnDismiss(dialog) }
            .setCancelable(true)
            .create()
            .show()
    }

    override fun showWarningLocalCall() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            enableLocalCallAndRebirth(dialog, which)
        }
        // OK turns local calls on with the current local IP, the same IP shown in the message, and
        // restarts.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
            .setTitle(getString(StringsR.string.common_achtung))
            .setMessage(getString(StringsR.string.local_call_alert, RCPExec.getLocalIp()))
            .setNegativeButton(R.string.common_cancel) { dialog1: DialogInterface, which: Int -> dismissWarningDialog(dialog1, which) }
            .setPositiveButton(StringsR.string.common_ok, dialogClickListener)
            .setOnDismissListener { dialog1: DialogInterface -> dismopOnDismissWarning(dialog1) }
            .setCancelable(true)
            .create()
            .show()
    }

    override fun onBackStackChanged() {
    }

    override fun getContext(): Context = this

    override fun notAutorized() {
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun startMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the current task, this screen included, and starts
        // MainActivity as its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun updateDesignSettings(old: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openLanguageChooser(view: View) {
        // Shown on this activity's fragment manager under a fixed tag.
        ChooseLanguageFragment.newInstance().show(supportFragmentManager, "ChooseLanguageFragment")
    }

    override fun onPause() {
        super.onPause()
        // The presenter is unbound first, and this refreshUserInfo call passes no callbacks.
        presenter.unbind()
        presenter.refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()

        // Bound before the refresh so presenter calls can reach this view; the profile name is
        // read again from UserSettingsRepository on each resume.
        presenter.bind(this)
        if (::itemUserProfile.isInitialized) itemUserProfile.setName(UserSettingsRepository.getUserName())

        // The first callback gives the server avatar URL, together with the locally picked
        // profileAvatar, to the profile row; the second stores the returned user info.
        presenter.refreshUserInfo(
            { url ->
                if (::itemUserProfile.isInitialized) itemUserProfile.setAvatar(url, profileAvatar)
            },
            { userInfo = it }
        )
    }

    override fun openAccountSettings(isAuthorized: Boolean) {
        // Unauthorized users go to the login screen; authorized users open account settings for a
        // result that onActivityResult handles under URI_USER_REQUEST.
        if (!isAuthorized) {
            val i = Intent(this, AuthActivity::class.java)
            startActivity(i)
        } else {
            findViewById<View>(R.id.avatar)

            startActivityForResult(
                Intent(
                    this,
                    AccountSettingsComposeActivity::class.java
                ), URI_USER_REQUEST
            )
        }
    }

    override fun openPaymentsMethod() {
        val intent = PaymentMethodsActivity.newIntent(this)
        startActivity(intent)
    }

    private fun trimHelpText() {
        val textViewToTrim = textViewHelp

        // Only at exactly three lines are the newlines removed so the text can reflow; two or four
        // lines are left unchanged.
        if (textViewToTrim.lineCount == 3) {
            textViewToTrim.text = textViewToTrim.text.toString().replace("\n", "")
        }
    }

    companion object {
        /**
         * Shared by openAccountSettings and onActivityResult to match the account screen's result.
         */
        private const val URI_USER_REQUEST = 1000
        /**
         * Extra key under which the account screen returns the avatar Uri string.
         */
        const val IMAGE_URI_USER = "imageUriUser"
        /**
         * Day of month, abbreviated month name and four-digit year, each conversion taking one
         * argument.
         */
        private const val RELEASE_STRING = "%td %tb %tY"
        const val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.valsavo.client"
        /**
         * Display form used as the call dialog title; the tel: form below is the one dialed, and
         * isRussianPhone picks between this pair and the other one.
         */
        const val RUSSIA_SUPPORT_PHONE_NUMBER = "8 800 555-01-23"
        const val RUSSIA_SUPPORT_PHONE_NUMBER_URI = "tel:88005550123"

        const val USA_SUPPORT_PHONE_NUMBER = "+1 555 010 0123"
        const val USA_SUPPORT_PHONE_NUMER_URI = "tel:+15550100123"
    }
}
