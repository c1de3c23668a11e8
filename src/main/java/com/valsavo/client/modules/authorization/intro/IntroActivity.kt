/*
 * Shows the pre-login intro screen: a looping, auto-advancing ViewPager2 carousel of images with
 * titles and descriptions, plus buttons to sign in or enter demo mode. The pager holds the real
 * pages plus one fake copy at each end; the page callback maps positions to the dot indicator and,
 * once a scroll settles on a fake page, jumps without animation to the matching real page so
 * swiping appears endless. Every page selection restarts a four-second timer that advances one
 * page, and touching a page pauses it until the touch ends. An IntroPresenter, bound in onResume
 * and unbound in onPause, sits behind navigation to the main screen and the Wi-Fi dialog, while
 * the window is made immersive on start and after each configuration change.
 */
package com.valsavo.client.modules.authorization.intro

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.DemoModePrefs
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityIntroBinding
import com.valsavo.client.databinding.ItemIntroBinding
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.user.DemoRepository
import com.valsavo.client.ui.custom.ParallaxPageTransformer
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.inflate
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.strings.R as StringsR

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

class IntroActivity : BaseActivityMvp(), IntroView {

    private val binding: ActivityIntroBinding by viewBinding(CreateMethod.INFLATE)

    private val demoModePrefs: DemoModePrefs by Di.inject()

    /**
     * Filled once in initUi from string arrays and indexed with the same mapped position as the
     * images, so each array needs at least as many entries as the image set in use.
     */
    private val titles = mutableListOf<String>()
    private val descriptions = mutableListOf<String>()
    /**
     * Portrait image set of eight pages, used when the adapter is built in portrait.
     */
    val introImageResources = intArrayOf(
        R.drawable.body_welcome_control,
        R.drawable.body_welcome_light,
        R.drawable.body_welcome_security,
        R.drawable.body_welcome_video,
        R.drawable.body_welcome_resources,
        R.drawable.body_welcome_resources_access,
        R.drawable.body_welcome_resources_climate,
        R.drawable.body_welcome_resources_voice
    )

    /**
     * Landscape set has seven pages, so the carousel length depends on the orientation when the
     * adapter is created.
     */
    val introImageResourcesLandscape = intArrayOf(
        R.drawable.onboarding_landscape_1,
        R.drawable.onboarding_landscape_2,
        R.drawable.onboarding_landscape_3,
        R.drawable.onboarding_landscape_4,
        R.drawable.onboarding_landscape_5,
        R.drawable.onboarding_landscape_6,
        R.drawable.onboarding_landscape_7
    )

    private lateinit var presenter: IntroPresenter

    private var wifiDialog: AlertDialog? = null
    /**
     * Pending auto-advance; replaced on each page selection and cancelled while a page is pressed.
     */
    private var nextPageJob: Job? = null

    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            /**
             * Last position reported by onPageScrolled; read when scrolling settles to tell
             * whether a fake edge page is showing.
             */
            var currentPosition = 0

            override fun onPageSelected(position: Int) {
                // With eight real pages the pager holds ten items: position 0 is the fake copy of
                // the last page and lights dot 7, position 9 is the fake copy of the first page
                // and lights dot 0, and position 5 lights dot 4.
                val pagerCount = binding.pager.adapter?.itemCount ?: 0
                when (position) {
                    0 -> binding.indicator.setActiveItem(pagerCount - COUNT_FAKE_PAGE - 1)
                    pagerCount - 1 -> binding.indicator.setActiveItem(0)
                    else -> binding.indicator.setActiveItem(position - 1)
                }
                // Cancelling first keeps one timer per selection, so each page stays a full four
                // seconds after it is selected.
                nextPageJob?.cancel()
                nextPageJob = startAutoScroll()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The jump waits for idle so it doesn't cut into the swipe animation; with ten
                // items, settling on 0 jumps to 8 (the real last page) and settling on 9 jumps to
                // 1 (the real first page), both without animation, so the wrap is invisible.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val pagerCount = binding.pager.adapter?.itemCount ?: 0
                    when (currentPosition) {
                        0 -> binding.pager.setCurrentItem(pagerCount - COUNT_FAKE_PAGE, false)
                        pagerCount - 1 -> binding.pager.setCurrentItem(1, false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
            }
        }
    }

    /**
     * Back finishes the activity rather than stepping to any screen underneath.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private lateinit var adapter: IntroPagerAdapter

    private fun initUi() {
        if (isTablet()) {
            titles.addAll(resources.getStringArray(StringsR.array.introTitlesTab))
            descriptions.addAll(resources.getStringArray(StringsR.array.introDescriptionsTab))
        } else {
            titles.addAll(resources.getStringArray(StringsR.array.introTitles))
            descriptions.addAll(resources.getStringArray(StringsR.array.introDescriptions))
        }

        // The callback receives true while a page is pressed or dragged and false when the touch
        // ends: pressing stops the timer, releasing starts a new one.
        adapter = IntroPagerAdapter { start ->
            if (!start) {
                nextPageJob = startAutoScroll()
            } else {
                nextPageJob?.cancel()
            }
        }

        // The indicator counts only real pages, so the two fake pages are subtracted from the
        // pager count.
        binding.indicator.setItemsCount(adapter.itemCount - COUNT_FAKE_PAGE)

        binding.signIn.setOnClickListener(::onSignInClick)
        binding.btnDemo.clickWithDebounce {
            FirebaseAnalytics.logEnterDemoMode()
            // Clearing the task means back from the demo cannot return to this intro.
            val intent = Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            DemoRepository.startDemonstration(this, intent)
        }
        val pageTransformer = ParallaxPageTransformer(intArrayOf(R.id.title, R.id.description))
        binding.pager.adapter = adapter
        binding.pager.setPageTransformer(pageTransformer)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        // Starts on position 1, the first real page, because position 0 is the fake copy of the
        // last page.
        binding.pager.setCurrentItem(1)

        onUiReady()
    }

    private fun onUiReady() {
    }

    private fun onSignInClick(view: View) {
        this.startActivity(Intent(this, AuthActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())

        ValsavoApplication.initIotApiConfig()

        initUi()

        // Reaching the intro while demo mode is still flagged ends the demo session; the logout
        // runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        if (demoModePrefs.isDemoModeEnabled) {
            FirebaseAnalytics.logLogoutFrom("act_logout_intro_isdemomodeenabled")
            lifecycleScope.launch {
                AuthRepository.logout()
            }
        }
    }

    private fun startAutoScroll(): Job =
        lifecycleScope.launch(dispatcherIO) {
            delay(4.seconds)
            withContext(Dispatchers.Main) {
                binding.pager.setCurrentItem(binding.pager.currentItem + 1)
            }
        }

    private inner class IntroPagerAdapter(private val touchCallback: (Boolean) -> Unit) :
        RecyclerView.Adapter<IntroPagerAdapter.PreviewHolder>() {

        private var imageResources: List<Int> = emptyList()

        // Position 0 and the last position are fake pages that wrap around the real ones
        private fun mapPosition(position: Int): Int = when (position) {
            // With eight images, position 0 maps to index 7, position 9 maps to index 0 and
            // position 3 maps to index 2.
            0 -> imageResources.lastIndex
            imageResources.lastIndex + COUNT_FAKE_PAGE -> 0
            else -> position - 1
        }

        init {
            imageResources =
                if (isLandscape()) {
                    introImageResourcesLandscape.toList()
                } else {
                    introImageResources.toList()
                }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): PreviewHolder {
            return PreviewHolder(parent.inflate(R.layout.item_intro))
        }

        override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
            holder.binding.let {
                // One mapped index picks image, title and description together, so the fake edge
                // pages show exact copies of the real last and first pages.
                it.image.load(imageResources[mapPosition(position)])
                it.title.text = titles[mapPosition(position)]
                it.description.text = descriptions[mapPosition(position)]
                it.root.setOnTouchListener(::onItemTouch)
            }
        }

        /**
         * Two extra items hold the fake edge pages: eight images give ten positions.
         */
        override fun getItemCount(): Int = imageResources.size + COUNT_FAKE_PAGE

        private fun onItemTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    touchCallback.invoke(true)
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    touchCallback.invoke(false)
                }
            }
            // Returns true for every event, consuming it so the page keeps receiving the rest of
            // the gesture after ACTION_DOWN; actions other than the four listed leave the timer
            // untouched.
            return true
        }

        inner class PreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: ItemIntroBinding by viewBinding()
        }
    }

    override fun attachPresenter() {
        // Reuses a presenter kept in PresentersStorage under this view's id, otherwise creates one
        // from the FROM_DEMO_KEY extra, which defaults to false; viewId must be non-null here.
        presenter = (PresentersStorage.getPresenter(viewId!!) as IntroPresenter?) ?: IntroPresenter(
            intent.getBooleanExtra(FROM_DEMO_KEY, false)
        )
    }

    override fun getContext(): Context = this
    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback
    override fun getPresenter(): IntroPresenter = presenter

    override fun onStart() {
        super.onStart()
        enterImmersiveMode()
    }

    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause ties the presenter to the activity only while it
        // is resumed.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun goToMainScreen() {
        // Clearing the task removes this intro from the back stack, and NO_ANIMATION skips the
        // transition.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
    }

    override fun showWifiDialog() {
        // Skips building a second dialog while one is already visible.
        if (wifiDialog != null && wifiDialog!!.isShowing) return
        // Not cancelable, so back or an outside tap cannot close it; it closes through its button
        // or dismissWifiDialog.
        wifiDialog = MaterialAlertDialogBuilder(this)
            .setTitle(getString(StringsR.string.internet_connection))
            .setMessage(getString(StringsR.string.connect_tablet_to_wifi))
            .setPositiveButton(getString(StringsR.string.go_settings)) { di, i -> onWifiSettingsClick(di, i) }
            .setCancelable(false)
            .create()

        wifiDialog?.show()
        // Buttons are looked up after show because AlertDialog builds its button views when first
        // shown; the positive button is then stretched to the full dialog width.
        val positiveButton: Button = wifiDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        val params = positiveButton.layoutParams as LinearLayout.LayoutParams

        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        positiveButton.layoutParams = params
    }

    private fun onWifiSettingsClick(di: DialogInterface, which: Int) {
        // Opens the system Wi-Fi settings screen.
        startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 0)
    }

    override fun dismissWifiDialog() {
        // Does nothing when no dialog has been created.
        wifiDialog?.dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applied again after each configuration change so the system bars stay hidden.
        enterImmersiveMode()
    }

    private fun enterImmersiveMode() {
        // Any exception while adjusting the window is swallowed, leaving the window as it was.
        runCatching {
            // Lets content draw behind the system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val windowInsetsController = WindowInsetsControllerCompat(window, binding.root.rootView)
            windowInsetsController.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                // Bars stay hidden; a swipe from the screen edge shows them only briefly.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above content may also extend into a display cutout on the short
                // edges.
                window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // Drops the pager's top padding and passes a zero top inset on, so pages run up under
            // the hidden status bar while side and bottom insets are kept.
            binding.pager.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
                view.setPadding(view.paddingLeft, 0, view.paddingRight, view.paddingBottom)
                return@setOnApplyWindowInsetsListener windowInsets.replaceSystemWindowInsets(
                    Rect(
                        windowInsets.systemWindowInsetLeft, 0, windowInsets.systemWindowInsetRight, windowInsets.systemWindowInsetBottom
                    )
                )
            }
        }
    }

    companion object {
        const val FROM_DEMO_KEY = "fromDemoKey"
        /**
         * One fake page at each end of the carousel.
         */
        private const val COUNT_FAKE_PAGE = 2
    }
}
