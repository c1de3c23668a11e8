/*
 * Phone screen for camera playback that switches between a portrait layout with a paged area below
 * the player and a landscape fullscreen layout where the video fills the screen. On tablets it
 * passes its intent extras to PlayTabletActivity and finishes, so none of the setup below runs.
 * Each layout pass goes through checkOrientation, which reads the current configuration, runs the
 * landscape or portrait branch, and moves the timeline seek bar between the fullscreen and
 * minimized containers. The saved paddingTop links the two branches: landscape records the root
 * content padding before zeroing it, and portrait puts it back.
 */
package com.valsavo.client.inewcam.ui.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.valsavo.client.R
import com.valsavo.client.inewcam.ui.TimeLineSeekbar
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.ui.custom.ViewPagerIndicator

class PlayActivity : INewCamActivity() {

    /**
     * Top padding of the root content view as it was before the first switch to landscape;
     * portrait restores it, so it is 0 if portrait runs before any landscape pass.
     */
    private var paddingTop: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish keeps this finishing instance from wiring listeners or
        // laying out views.
        if (isTablet()) {
            val tabletIntent = Intent(this, PlayTabletActivity::class.java)
            tabletIntent.putExtras(intent.extras)
            startActivity(tabletIntent)
            finish()
            return
        }
        findViewById<ViewPager>(R.id.pager).adapter = PlayPagerAdapter()
        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only page 0 notifies the presenter, while every selection moves the indicator to the
            // same position.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    presenter.pageOnlineSelected()
                }
                findViewById<ViewPagerIndicator>(R.id.page_indicator).setActiveItem(position)
            }

        })
        findViewById<ImageView>(R.id.close_calendar).setOnClickListener {
            findViewById<ViewPager>(R.id.pager).setCurrentItem(0, true)
        }
        findViewById<ImageView>(R.id.close_page).setOnClickListener {
            showCalendarPage(true)
            findViewById<ViewPager>(R.id.pager).setCurrentItem(0, true)
        }
        // This only requests the opposite orientation. The layout itself is redone by
        // checkOrientation once the new orientation takes effect, from onConfigurationChanged or
        // from onCreate.
        findViewById<ImageView>(R.id.ic_fullscreen).setOnClickListener { requestedOrientation = if (isLandOrient()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
        // The first layout follows whatever orientation the activity starts in.
        checkOrientation(findViewById<TextureView>(R.id.texture).layoutParams as ConstraintLayout.LayoutParams)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Talk is cancelled on every configuration change delivered here, not only on rotations.
        presenter.talkCanceled()
        checkOrientation(findViewById<TextureView>(R.id.texture).layoutParams as ConstraintLayout.LayoutParams)
    }

    /**
     * The branch is picked from the resource configuration. Each branch ends with setLandOrient,
     * so the icon and presenter calls below must follow it. Example: landscape clears the ratio so
     * the texture can stretch to the screen, while portrait sets 16:9 so its height follows its
     * width.
     */
    private fun checkOrientation(p: ConstraintLayout.LayoutParams?) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            p?.dimensionRatio = ""
            landscape(p)
        } else {
            p?.dimensionRatio = "16:9"
            portrait(p)
        }
        findViewById<ImageView>(R.id.ic_fullscreen).setImageResource(if(isLandOrient())R.drawable.ic_exit_fullscreen else R.drawable.ic_fullscreen)
        // Assigning the params back applies the changed ratio and bias; when they are null the
        // texture keeps its current params.
        if (p != null) {
            findViewById<TextureView>(R.id.texture).layoutParams = p
        }
        presenter.fullscreenStateChanged(isLandOrient())
    }

    private fun landscape(p: ConstraintLayout.LayoutParams?) {
        findViewById<View>(R.id.inew_cam_player).layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        // Padding is recorded only while the seek bar is not yet in the fullscreen container, so a
        // repeated landscape pass does not overwrite the saved value with the 0 set below.
        if (findViewById<TimeLineSeekbar>(R.id.seek_bar).parent !== findViewById<FrameLayout>(R.id.fullscreen_seekbar_container)) {
            paddingTop = findViewById<View>(android.R.id.content).paddingTop
        }
        findViewById<View>(android.R.id.content).setPadding(0, 0, 0, 0)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar?.hide()
        findViewById<View>(R.id.appbarlayout).visibility = View.GONE
        findViewById<ViewPager>(R.id.pager).visibility = View.GONE
        findViewById<ViewPagerIndicator>(R.id.page_indicator).visibility = View.GONE
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        findViewById<ConstraintLayout>(R.id.content).setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        // 0.5 centres the texture vertically; portrait uses 0 to pin it to the top.
        p?.verticalBias = 0.5f
        (findViewById<TimeLineSeekbar>(R.id.seek_bar).parent as? ViewGroup)?.removeView(findViewById<TimeLineSeekbar>(R.id.seek_bar))
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimension(R.dimen.big_padding).toInt()
        params.setMargins(margin, 0, margin, 0)
        findViewById<FrameLayout>(R.id.fullscreen_seekbar_container).addView(findViewById<TimeLineSeekbar>(R.id.seek_bar), params)
        setLandOrient(true)
    }

    private fun portrait(p: ConstraintLayout.LayoutParams?) {
        findViewById<View>(R.id.appbarlayout).visibility = View.VISIBLE
        findViewById<View>(R.id.inew_cam_player).layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The ConstraintSet is cloned from the current layout, so only the player's top connection
        // to the bottom of the app bar changes.
        val cs = ConstraintSet()
        cs.clone(findViewById<ConstraintLayout>(R.id.content))
        cs.connect(R.id.inew_cam_player, ConstraintSet.TOP, R.id.appbarlayout, ConstraintSet.BOTTOM, 0)
        cs.applyTo(findViewById<ConstraintLayout>(R.id.content))
        findViewById<ViewPager>(R.id.pager).visibility = View.VISIBLE
        findViewById<ViewPagerIndicator>(R.id.page_indicator).visibility = View.VISIBLE
        findViewById<View>(android.R.id.content).setPadding(0, paddingTop, 0, 0)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportActionBar?.show()
        findViewById<ConstraintLayout>(R.id.content).setBackgroundColor(ThemeRepository.getBackgroundColor(this))
        // A vertical bias of 0 pins the texture to the top of its space.
        p?.verticalBias = 0.0f
        findViewById<FrameLayout>(R.id.fullscreen_seekbar_container).removeView(findViewById<TimeLineSeekbar>(R.id.seek_bar))
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // If the seek bar still has a parent, addView throws IllegalStateException; the container
        // is then emptied and the add retried.
        try {
            findViewById<FrameLayout>(R.id.minimized_seekbar_container).addView(findViewById<TimeLineSeekbar>(R.id.seek_bar), params)
        } catch (e: IllegalStateException) {
            findViewById<FrameLayout>(R.id.minimized_seekbar_container).removeAllViews()
            findViewById<FrameLayout>(R.id.minimized_seekbar_container).addView(findViewById<TimeLineSeekbar>(R.id.seek_bar), params)
        }
        setLandOrient(false)
    }

}
