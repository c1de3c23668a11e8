/*
 * Compound view that shows either the live P2PView player or the file player area, along with
 * fullscreen toggling, a spectator count, connection progress and a recording indicator. Setting
 * isFullscreen re-lays out the container through configChanged and then notifies the listener.
 * showPlayer records whether the online player is shown, and setConnecting later reads that to
 * decide on the spectator label. Taps and flings on the online player go through a GestureDetector
 * to MediaPlayer, and a fling becomes one of four direction codes for native_p2p_control.
 */
package com.valsavo.client.ui.videoplayer

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.p2p.core.GestureDetector
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PView
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.smart_camera.utils.Utils

import java.io.IOException

class VideoPlayerView : ConstraintLayout {
    var fullscreenChangeListener: FullscreenChangeListener? = null

    /**
     * The setter runs even when the value does not change, so every assignment re-applies the
     * layout and calls the listener.
     */
    var isFullscreen = false
        set(value) {
            field = value
            configChanged()
            fullscreenChangeListener?.fullscreenChanged(field)
        }

    private var isOnline = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun configChanged() {
        // In fullscreen the container and this view stretch to the parent's height; otherwise both
        // wrap their content. This view's own params are replaced with LinearLayout params.
        findViewById<ConstraintLayout>(R.id.container).layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, if (isFullscreen) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT)
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, if (isFullscreen) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT)
        findViewById<ImageView>(R.id.ivFullscreen).setImageResource(if (isFullscreen) R.drawable.ic_exit_fullscreen else R.drawable.ic_fullscreen)
        // The guidelines bound the video horizontally. Fullscreen uses 0 and 1, the full width;
        // otherwise the values come from resources, so 0.25 and 0.75 would keep the video in the
        // middle half.
        val cs = ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.container))
            setGuidelinePercent(R.id.guidelineLeft, if (isFullscreen) 0f else getLeftGuidelinePercent())
            setGuidelinePercent(R.id.guidelineRight, if (isFullscreen) 1f else getRightGuidelinePercent())
            applyTo(findViewById(R.id.container))
        }
        setBackgroundColor(if (isFullscreen) ContextCompat.getColor(context, R.color.black) else Color.TRANSPARENT)
    }

    /**
     * Inflation must come first, since every findViewById here and in configChanged looks up views
     * from layout_videoplayer.
     */
    fun init(context: Context) {
        inflate(context, R.layout.layout_videoplayer, this)

        findViewById<ImageView>(R.id.ivFullscreen).setOnClickListener {
            isFullscreen = !isFullscreen
        }

        // Setting false once applies the non-fullscreen layout at construction. The listener is
        // still null at that point, so nothing is notified.
        isFullscreen = false
    }

    fun prepareOnlinePlayer(cameraType: Int, shHolder: SurfaceHolder.Callback) {
        findViewById<P2PView>(R.id.onlinePlayer).setCallBack()
        findViewById<P2PView>(R.id.onlinePlayer).gestureDetector =
            GestureDetector(context, GestureListener(), null, true);
        // Removing the callback before adding it keeps it from being registered twice when this
        // method is called again.
        findViewById<P2PView>(R.id.onlinePlayer).holder.removeCallback(shHolder)
        findViewById<P2PView>(R.id.onlinePlayer).holder.addCallback(shHolder);
        findViewById<P2PView>(R.id.onlinePlayer).setDeviceType(cameraType)
        showPlayer(true)
    }

    fun prepareOfflinePlayer() {
        showPlayer(false)
    }

    fun setSpectators(spectators: String) {
        val myAnim = AnimationUtils.loadAnimation(context, R.anim.specators_change)
        findViewById<TextView>(R.id.tvSpectators).text = spectators
        findViewById<TextView>(R.id.tvSpectators).startAnimation(myAnim)
    }

    fun setConnecting(loading: Boolean) {
        findViewById<ProgressBar>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvInfo).visibility = if (loading) View.VISIBLE else View.GONE
        // Spectators show only when not loading and the online player is active, so offline
        // playback never shows them.
        findViewById<TextView>(R.id.tvSpectators).visibility = if (loading || !isOnline) View.GONE else View.VISIBLE
    }

    fun showRecording(recording: Boolean) {
        findViewById<ImageView>(R.id.iv_live).isSelected = recording
    }

    private fun showPlayer(online: Boolean) {
        // isOnline is the flag setConnecting reads later. The online and file players are shown
        // one at a time.
        isOnline = online
        findViewById<P2PView>(R.id.onlinePlayer).visibility = if (online) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.filePlayer).visibility = if (online) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvSpectators).visibility = if (online) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llLive).visibility = if (!online) View.GONE else View.VISIBLE
    }

    private fun getLeftGuidelinePercent(): Float {
        // Without the isSplit flag the guideline sits at the edge (0 here, 1 on the right), so the
        // video uses the full width.
        val isSplit = ValsavoApplication.mContext.resources.getBoolean(R.bool.isSplit)
        val typedValue = TypedValue()
        return if (isSplit) {
            ValsavoApplication.mContext.resources.getValue(R.integer.videoLeftConstraintPercent, typedValue, true)
            typedValue.float
        } else 0f
    }

    private fun getRightGuidelinePercent(): Float {
        val isSplit = ValsavoApplication.mContext.resources.getBoolean(R.bool.isSplit)
        val typedValue = TypedValue()
        return if (isSplit) {
            ValsavoApplication.mContext.resources.getValue(R.integer.videoRightConstraintPercent, typedValue, true)
            typedValue.float
        } else 1f
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {// 单击
            // Only landscape toggles the bottom bar. The context must be an AppCompatActivity for
            // the cast below, and the fullscreen flag is only added here, never cleared.
            val orientation = context.resources.configuration.orientation
            // In landscape: toggle the bottom bar and hide the status bar
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val relBottomBar = findViewById<RelativeLayout>(R.id.bottomBar)
                if (relBottomBar.visibility == View.VISIBLE) {
                    relBottomBar.visibility = View.GONE
                } else {
                    relBottomBar.visibility = View.VISIBLE
                }
                val decorView = (context as AppCompatActivity).window.decorView
                val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                decorView.systemUiVisibility = decorView.systemUiVisibility or uiOptions
            }
            try {
                // Every confirmed tap, in any orientation, is also passed to MediaPlayer. An
                // IOException is printed, and the tap still counts as handled.
                MediaPlayer.getInstance()._OnGesture(0, 1, 0f, 0f)
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // Returning false leaves scrolls unhandled.
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            val x = e2!!.x - e1!!.x
            val y = e2.y - e1.y
            var orientation = 0
            // The larger axis wins, and each axis has its own minimum: 50 for horizontal and 25
            // for vertical, passed through Utils.dip2px. If dip2px doubled its input, x = 150, y =
            // 40 clears 100 and gives 1 (rightward). x = 10, y = -60 clears 50 and gives 3
            // (upward, since screen y grows downward). x = 80, y = 20 falls short and gives -1.
            if (Math.abs(x) > Math.abs(y)) { /* 定义手势 */
                if (Math.abs(x) > Utils.dip2px(ValsavoApplication.getContext(), 50)) {
                    orientation = if (x > 0) 1 else 0
                } else {
                    orientation = -1
                }
            } else {
                if (Math.abs(y) > Utils.dip2px(ValsavoApplication.getContext(), 25)) {
                    orientation = if (y > 0) 2 else 3
                } else {
                    orientation = -1
                }
            }
            // A short swipe sends no control code, but the fling velocity is still passed to
            // _OnGesture and the event is consumed.
            if (orientation != -1)
                MediaPlayer.getInstance().native_p2p_control(orientation)
            try {
                MediaPlayer.getInstance()._OnGesture(2, 1, velocityX, velocityY)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return true
        }
    }

    /**
     * Receives the new isFullscreen value after the layout has already been re-applied.
     */
    interface FullscreenChangeListener {
        fun fullscreenChanged(fullscreen: Boolean)
    }
}
