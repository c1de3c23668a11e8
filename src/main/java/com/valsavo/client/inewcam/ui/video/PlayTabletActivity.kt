/*
 * Tablet playback screen that toggles an in-app fullscreen mode without rotating the device, with
 * isFullscreen as its single piece of mode state. onCreate sets up either the landscape layout,
 * which has the online button and the divider guideline, or the portrait layout with a paged area;
 * after that the fullscreen button drives changeFullscreenMode. That method flips the flag,
 * updates visibilities and colours, rewrites the player and seek bar constraints, and sets or
 * restores the system UI flags. The presenter callbacks selectHourDate and showSdUnavailable
 * adjust only the landscape controls, and selectHourDate reads isFullscreen so it matches the
 * current mode.
 */
package com.valsavo.client.inewcam.ui.video

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.valsavo.client.R
import com.valsavo.client.inewcam.ui.TimeLineSeekbar
import com.valsavo.client.modules.cameras.inewcam.monitor.INewCamActivity
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.ui.custom.ViewPagerIndicator
import com.valsavo.client.utils.AndroidUtils

import java.util.Date

class PlayTabletActivity : INewCamActivity() {

    /**
     * Starts false on every onCreate; changeFullscreenMode is the only place that flips it.
     */
    private var isFullscreen = false
    /**
     * System UI visibility captured before any change. Fullscreen ORs its flags onto it, and
     * leaving fullscreen restores exactly this value.
     */
    private var defaultWindowDecorFlags = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultWindowDecorFlags = window.decorView.systemUiVisibility
        // The layout is chosen once, at creation, from the current orientation.
        if (isLandscape()) {
            initLandscapeView()
        } else {
            initPortraitView()
        }
        findViewById<ImageView>(R.id.ic_fullscreen).setOnClickListener { changeFullscreenMode() }
    }

    private fun changeFullscreenMode() {
        // The flag is toggled first because every later step and both constraint helpers read it.
        isFullscreen = !isFullscreen
        presenter.fullscreenStateChanged(isFullscreen)
        findViewById<Toolbar>(R.id.toolbar).visibility = if (isFullscreen) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.page_records).visibility = if (isFullscreen) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.ic_fullscreen).setImageResource(if (isFullscreen) R.drawable.ic_exit_fullscreen else R.drawable.ic_fullscreen)

        findViewById<ConstraintLayout>(R.id.content).setBackgroundColor(if (isFullscreen) ContextCompat.getColor(this, R.color.black) else ThemeRepository.getBackgroundColor(this))

        changePlayerConstraints()
        changeSeekbarConstraints()

        // Immersive sticky with hide-navigation and fullscreen hides both system bars, letting a
        // swipe show them only briefly; the LAYOUT_ flags lay content out as if the bars were
        // already hidden, so it does not shift.
        if (isFullscreen) {
            window.decorView.systemUiVisibility = (
                    defaultWindowDecorFlags
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            window.decorView.systemUiVisibility = (defaultWindowDecorFlags)
        }


        if (!isLandscape()) {
            findViewById<ViewPagerIndicator>(R.id.page_indicator).visibility = if (isFullscreen) View.GONE else View.VISIBLE
            findViewById<View>(R.id.page_controls).visibility = if (isFullscreen) View.GONE else View.VISIBLE
        } else {
            // In landscape the controls stay hidden while the seek bar is visible, even outside
            // fullscreen; they show only when the seek bar is not visible and fullscreen is off.
            findViewById<View>(R.id.page_controls).visibility = if (findViewById<TimeLineSeekbar>(R.id.seek_bar).visibility == View.VISIBLE || isFullscreen) View.GONE else View.VISIBLE
            findViewById<LinearLayout>(R.id.playOnlineBtn).visibility = if (isFullscreen) View.GONE else View.VISIBLE
            val l = findViewById<Guideline>(R.id.dividerGuideline).layoutParams as ConstraintLayout.LayoutParams
            // Fullscreen moves the guideline to the start edge of its parent. Otherwise the
            // percent is read from an integer resource through TypedValue, with references
            // resolved, and taken as a float.
            l.guidePercent = if (isFullscreen) 0f else TypedValue().apply {
                resources.getValue(R.integer.iNewCamDividerConstraintPercent, this, true)
            }.float
            // The params are set back so the changed percent is applied to the guideline.
            findViewById<Guideline>(R.id.dividerGuideline).layoutParams = l
        }
    }

    /**
     * Landscape keeps the seek bar inside playerContent and only changes its constraints.
     * Fullscreen pins it to both sides with the fullscreen margin and to the player's bottom edge,
     * so it sits over the video; otherwise it goes just under the player. Portrait instead moves
     * the view between two FrameLayouts, removing it first because a view can have only one
     * parent.
     */
    private fun changeSeekbarConstraints() {
        if (isLandscape()) {
            ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(R.id.playerContent))
                if (isFullscreen) {
                    connect(R.id.seek_bar, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, resources.getDimension(R.dimen.timeline_fullscreen_margin).toInt())
                    connect(R.id.seek_bar, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, resources.getDimension(R.dimen.timeline_fullscreen_margin).toInt())
                    clear(R.id.seek_bar, ConstraintSet.TOP)
                    connect(R.id.seek_bar, ConstraintSet.BOTTOM, R.id.inew_cam_player, ConstraintSet.BOTTOM)
                } else {
                    // The clone copies the fullscreen constraints, so they must be cleared here or
                    // they would stay in effect after leaving fullscreen.
                    clear(R.id.seek_bar, ConstraintSet.LEFT)
                    clear(R.id.seek_bar, ConstraintSet.RIGHT)
                    clear(R.id.seek_bar, ConstraintSet.BOTTOM)
                    connect(R.id.seek_bar, ConstraintSet.TOP, R.id.inew_cam_player, ConstraintSet.BOTTOM)
                }
                applyTo(findViewById<ConstraintLayout>(R.id.playerContent))
            }
        } else {
            if (isFullscreen) {
                findViewById<FrameLayout>(R.id.minimized_seekbar_container).removeView(findViewById<TimeLineSeekbar>(R.id.seek_bar))
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                val margin = resources.getDimension(R.dimen.timeline_fullscreen_margin).toInt()
                params.setMargins(margin, 0, margin, 0)
                findViewById<FrameLayout>(R.id.fullscreen_seekbar_container).addView(findViewById<TimeLineSeekbar>(R.id.seek_bar), params)
            } else {
                findViewById<FrameLayout>(R.id.fullscreen_seekbar_container).removeView(findViewById<TimeLineSeekbar>(R.id.seek_bar))
                findViewById<FrameLayout>(R.id.minimized_seekbar_container).addView(findViewById<TimeLineSeekbar>(R.id.seek_bar), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    private fun changePlayerConstraints() {
        ConstraintSet().apply {
            // Clone and apply use the same root, playerContent in landscape and content in
            // portrait, so the set matches the layout it is applied to.
            clone(findViewById<ConstraintLayout>(if (isLandscape()) R.id.playerContent else R.id.content))
            // Fullscreen ties the player's top and bottom to the parent so it spans the full
            // height; the other branch drops the bottom link and hangs the player below the app
            // bar.
            if (isFullscreen) {
                connect(R.id.inew_cam_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(R.id.inew_cam_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            } else {
                clear(R.id.inew_cam_player, ConstraintSet.BOTTOM)
                connect(R.id.inew_cam_player, ConstraintSet.TOP, R.id.appbarlayout, ConstraintSet.BOTTOM)
            }
            applyTo(findViewById<ConstraintLayout>(if (isLandscape()) R.id.playerContent else R.id.content))
        }
    }

    override fun selectHourDate(date: Date?) {
        super.selectHourDate(date)
        // A null date counts as not alive. Example in landscape: a non-null date outside
        // fullscreen shows the controls and colours the online button; a null date hides the
        // controls and makes the button background transparent.
        val isAlive = date != null
        if (!isLandscape()) {
            // Portrait stops after super because page_controls and playOnlineBtn are managed only
            // in the landscape layout.
            return
        }
        findViewById<View>(R.id.page_controls).visibility = if (isAlive && !isFullscreen) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.playOnlineBtn).setBackgroundColor(ContextCompat.getColor(this, if (isAlive) R.color.online_cam_btn_bg else R.color.transparent))
    }

    override fun showSdUnavailable(show: Boolean) {
        super.showSdUnavailable(show)
        if (isLandscape()) {
            // Only landscape touches the online button; when show is true it is hidden, and when
            // false it is shown.
            findViewById<LinearLayout>(R.id.playOnlineBtn).visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    private fun initLandscapeView() {
        // INVISIBLE keeps close_calendar's space in the layout, while GONE removes close_page's.
        findViewById<ImageView>(R.id.close_calendar).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.close_page).visibility = View.GONE
        findViewById<LinearLayout>(R.id.playOnlineBtn).setOnClickListener { presenter.playOnline() }
        findViewById<TimeLineSeekbar>(R.id.seek_bar).setTextSizeBig()
    }

    private fun initPortraitView() {
        findViewById<ViewPager>(R.id.pager).adapter = PlayPagerAdapter()

        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires many times during a single swipe, so talk is cancelled as
                // soon as paging starts.
                presenter.talkCanceled()
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    // Returning to page 0 restarts online playback, and every selection updates
                    // the indicator.
                    presenter.playOnline()
                }
                findViewById<ViewPagerIndicator>(R.id.page_indicator).setActiveItem(position)
            }
        })

        findViewById<ImageView>(R.id.close_calendar).setOnClickListener { findViewById<ViewPager>(R.id.pager).setCurrentItem(0, true) }
        findViewById<ImageView>(R.id.close_page).setOnClickListener {
            showCalendarPage(true)
            findViewById<ViewPager>(R.id.pager).setCurrentItem(0, true)
        }
    }
}
