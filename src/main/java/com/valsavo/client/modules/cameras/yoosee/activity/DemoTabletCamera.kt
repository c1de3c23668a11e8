/*
 * Runs a demo camera screen that has no presenter: its control icons only flip their own selected
 * state or show a toast, and no camera is contacted. onCreate inflates the binding, loads a
 * theme-recoloured placeholder image through Coil and wires the toolbar and button listeners. A
 * lifecycle coroutine then builds the two-page pager and its dot indicators, and resets the screen
 * to non-fullscreen. Many binding views are nullable because the layout differs by orientation.
 * The handler must exist before setFullscreen(false) runs, and the adapter must exist before
 * setupIndicators runs.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityDemoTabletCameraBinding
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils.px
import com.valsavo.client.utils.AndroidUtils.setVisibilityIfNeed
import kotlinx.coroutines.launch

class DemoTabletCamera : BaseActivityMvp() {
    private val binding: ActivityDemoTabletCameraBinding by viewBinding(
        createMethod = CreateMethod.INFLATE
    )
    /**
     * Created in setupPager; setupIndicators dereferences it with !!, so setupPager has to run
     * first.
     */
    private var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Created on the main looper in onCreate; setFullscreen(false) clears it with !!, so it must
     * be assigned before that call.
     */
    private var handler: Handler? = null
    /**
     * Holds one dot view per page, with list index equal to the page position, because
     * onPageSelected indexes it directly by position.
     */
    private var pageIndicators: ArrayList<View> = arrayListOf()

    override fun attachPresenter() {
    }

    override fun getPresenter(): IPresenter<out MvpView>? = null

    override fun getContext(): Context = this

    override fun onlyPortraitOnPhone(): Boolean = false

    // Пейджер
    inner class ViewPagerAdapter : PagerAdapter() {
        /**
         * Two fixed pages: position 0 is the controls page and position 1 is the videos page.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // The pages are views that already sit in the layout, so the key returned by
            // instantiateItem is the view itself and an identity check is enough.
            return view == o
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // No view is inflated or added to the collection; the existing child is looked up by
            // id, and any position other than 0 maps to the videos page.
            return findViewById<View>(if (position == 0) R.id.page_controls else R.id.page_videos)
        }
    }

    /**
     * In landscape no adapter is attached; instead the online icon gets a handler and the delete
     * and share icons lose theirs. The page listener is registered in both cases, but it is a
     * no-op when the layout has no pager.
     */
    private fun setupPager() {
        pagerAdapter = ViewPagerAdapter()
        if (!isLandscape()) {
            binding.pager?.adapter = pagerAdapter
        } else {
            // Replaces the no-op listener that onCreate attached earlier, because this runs later,
            // from the coroutine.
            binding.ivOnline?.setOnClickListener { onOnlineModeClick(it) }
            binding.ivDelete?.setOnClickListener(null)
            binding.ivShare?.setOnClickListener(null)
        }

        binding.pager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Going back to the controls page refreshes the online controls, though that
                // refresh only changes anything in landscape.
                if (position == 0) updateOnlineControls()
                // Dims every dot first, so exactly one dot ends up highlighted after the selected
                // one is lit below.
                for (x in pageIndicators.indices) {
                    pageIndicators[x].setBackgroundResource(R.drawable.dot_disable)
                    pageIndicators[x].alpha = 0.8f
                }
                // Relies on setupIndicators having created one dot per page.
                pageIndicators[position].setBackgroundResource(R.drawable.dot_enable)
                pageIndicators[position].alpha = 1f
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onOnlineModeClick(v: View) {
        updateOnlineControls()
    }

    private fun setupIndicators() {
        val llp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same pixel value serves as both the dot size and the gap. For example, 8 px gives
        // 8×8 dots.
        val margin = px(com.valsavo.client.theme.R.dimen.medium_small_padding)
        llp.width = margin
        llp.height = margin
        llp.setMargins(0, 0, margin, 0)
        // The relative margins set here take precedence over the setMargins values once layout
        // direction is resolved, so each dot keeps its gap only on its start side.
        llp.marginStart = margin
        llp.marginEnd = 0

        pageIndicators = ArrayList()
        // One dot per adapter page, so two dots for the fixed count.
        for (i in 0 until pagerAdapter!!.count) {
            val v = View(this)
            v.setBackgroundResource(R.drawable.dot_disable)
            v.alpha = 0.8f
            binding.indicator?.addView(v, llp)
            pageIndicators.add(i, v)
        }
        // Highlights the first dot to match the pager's initial position 0.
        pageIndicators[0].setBackgroundResource(R.drawable.dot_enable)
        pageIndicators[0].alpha = 1f
    }

    /**
     * One shared listener for both screen-mode icons; onScreenModeClick tells them apart by view
     * id.
     */
    private val screenModeClickListener: View.OnClickListener = View.OnClickListener { v: View ->
        onScreenModeClick(v)
    }

    private fun onScreenModeClick(v: View) {
        when (v.id) {
            R.id.iv_full_screen -> {
                fullClick()
            }
            R.id.iv_half_screen -> {
                halfClick()
            }
        }
    }

    private fun onToolbarNavClick(v: View) {
        finish()
    }

    private fun onToolbarLayNavClick(v: View) {
        finish()
    }

    /**
     * Only toggles the icon's selected look; no command is sent.
     */
    private fun toggleDefence(v: View) {
        v.isSelected = !v.isSelected
    }

    private fun toggleRecord(v: View) {
        v.isSelected = !v.isSelected
    }

    private fun toggleMute(v: View) {
        v.isSelected = !v.isSelected
    }

    /**
     * Only shows the confirmation toast; nothing is captured here.
     */
    private fun onScreenshotClick(v: View) {
        Toast.makeText(this, com.valsavo.client.strings.R.string.camera_screenshot_save, Toast.LENGTH_SHORT).show()
    }

    private fun toggleOpenDoor(v: View) {
        v.isSelected = !v.isSelected
    }

    private fun toggleSpeak(v: View) {
        v.isSelected = !v.isSelected
    }

    /**
     * Attached to the online icon in landscape by onCreate until setupPager replaces it.
     */
    private fun ignoreClick(v: View) {
    }

    /**
     * Portrait leaves both control groups untouched.
     */
    private fun updateOnlineControls() {
        if (isLandscape()) {
            binding.onlineControls?.setVisibilityIfNeed(View.VISIBLE)
            binding.offlineControls?.setVisibilityIfNeed(View.GONE)
        }
    }

    /**
     * Hides or shows the toolbars, bottom bar and list together, and in landscape the videos page
     * too. The records title is only changed when the list has items, so an empty list leaves its
     * title visibility as it was.
     */
    private fun setFullscreen(fullScreen: Boolean) {
        if (fullScreen) {
            if (isLandscape()) binding.pageVideos.setVisibilityIfNeed(View.GONE)
            binding.bottomContainer.setVisibilityIfNeed(View.GONE)
            binding.tabletContainer.setBackgroundColor(
                ContextCompat.getColor(this, R.color.azure_brown)
            )
            updateScreenButtons(true)
            binding.toolbar?.visibility = View.GONE
            binding.toolbarLay?.toolbar?.visibility = View.GONE
            binding.list.setVisibilityIfNeed(View.GONE)
            if (binding.list.count != 0) {
                binding.savedVideoRecordsTitle.setVisibilityIfNeed(View.GONE)
            }
            // FLAG_FULLSCREEN hides the status bar; the exit branch clears the same flag.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            if (isLandscape()) binding.pageVideos.setVisibilityIfNeed(View.VISIBLE)
            // A colour value of 0 is fully transparent, which removes the background set on
            // entering fullscreen.
            binding.tabletContainer.setBackgroundColor(0)
            updateScreenButtons(false)
            binding.bottomContainer.setVisibilityIfNeed(View.VISIBLE)
            binding.toolbar?.visibility = View.VISIBLE
            binding.toolbarLay?.toolbar?.visibility = View.VISIBLE
            binding.list.setVisibilityIfNeed(View.VISIBLE)
            if (binding.list.count != 0) {
                binding.savedVideoRecordsTitle.setVisibilityIfNeed(View.VISIBLE)
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Passing null drops every pending callback and message on this handler.
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    private fun fullClick() {
        setFullscreen(true)
    }

    private fun updateScreenButtons(isFullscreen: Boolean) {
        // On API 26 exactly, both mode icons are hidden, so the mode cannot be switched from the
        // screen there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            binding.ivHalfScreen.setVisibilityIfNeed(View.GONE)
            binding.ivFullScreen.setVisibilityIfNeed(View.GONE)
        } else {
            // Otherwise exactly one icon shows: fullscreen offers the half-screen icon, and normal
            // mode offers the fullscreen icon.
            binding.ivHalfScreen.setVisibilityIfNeed(if (isFullscreen) View.VISIBLE else View.GONE)
            binding.ivFullScreen.setVisibilityIfNeed(if (isFullscreen) View.GONE else View.VISIBLE)
        }
    }

    private fun halfClick() {
        setFullscreen(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The placeholder drawable is recoloured for the current theme, then loaded into the image
        // view asynchronously by Coil.
        with(binding.imPlaceholderHistoryCamera) {
            val placeholder = ThemeColorsRepository.changeDrawableColor(
                this@DemoTabletCamera, R.drawable.ic_placeholder_history_camera
            )
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(placeholder)
                .target(this)
                .build()
            imageLoader.enqueue(request)
        }
        binding.toolbar?.setTitle(R.string.demo_devices_camera_kitchen)
        binding.toolbar?.setNavigationOnClickListener { v: View -> onToolbarNavClick(v) }
        binding.toolbarLay?.toolbar?.setTitle(R.string.demo_devices_camera_kitchen)
        binding.toolbarLay?.toolbar?.setNavigationOnClickListener { v: View -> onToolbarLayNavClick(v) }

        // Main-looper handler, needed before the coroutine below calls setFullscreen(false).
        handler = Handler(Looper.getMainLooper())

        with(binding) {
            ivDefence.setOnClickListener { v: View -> toggleDefence(v) }
            ivRecordvideo.setOnClickListener { v: View -> toggleRecord(v) }
            ivMute.setOnClickListener { v: View -> toggleMute(v) }
            ivScreenshot.setOnClickListener { v: View -> onScreenshotClick(v) }
            ivOpenDoor.setOnClickListener { v: View -> toggleOpenDoor(v) }
            ivSpeak.setOnClickListener { v: View -> toggleSpeak(v) }
            ivHalfScreen.setOnClickListener(screenModeClickListener)
            ivFullScreen.setOnClickListener(screenModeClickListener)
            if (!isLandscape()) {
                binding.pager?.adapter = pagerAdapter
            } else {
                binding.ivOnline?.setOnClickListener { v: View -> ignoreClick(v) }
                binding.ivDelete?.setOnClickListener(null)
                binding.ivShare?.setOnClickListener(null)
            }
        }
        // lifecycleScope dispatches on Dispatchers.Main.immediate, and this block never suspends,
        // so it runs straight through on the main thread during onCreate.
        lifecycleScope.launch {
            setupPager()
            // Indicators are built only when the current layout contains the indicator container.
            if (binding.indicator != null) setupIndicators()
            setFullscreen(false)
            updateOnlineControls()
            // Rebuilds the options menu once the views are set up.
            invalidateOptionsMenu()
        }
    }
}
