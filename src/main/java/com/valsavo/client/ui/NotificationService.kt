/*
 * Shows an incoming alert as a banner in a system overlay window at the top of the screen, plays
 * the default notification sound, and dismisses it on its own after ten seconds. onCreate inflates
 * the banner and adds it to the window. Once the banner is about to draw, its height is measured
 * and it slides in. onStartCommand fills the title, message and image from intent extras and
 * installs a touch handler. The handler lets the user drag the banner upward to dismiss it, or tap
 * it to open a screen chosen from those same extras. The touch position, drag flag, measured
 * height and timer job are shared between these steps.
 */
package com.valsavo.client.ui

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.CameraProxyActivity
import com.valsavo.client.ui.animations.NotificationSlideUpDownAnimator
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

class NotificationService : Service() {
    companion object { fun setRunning(value: Boolean) {} }

    private var notificationView: View? = null
    private var animator: NotificationSlideUpDownAnimator? = null
    private lateinit var windowManager: WindowManager
    /**
     * touchY is the last pointer y seen. dragged marks that a move of more than 5 px happened,
     * which separates a drag from a tap.
     */
    private var touchY = 0f
    private var dragged = false
    /**
     * This is the full measured banner height, and it caps how far the bottom edge can be dragged.
     */
    private var contentHeight = 0
    private lateinit var job: CompletableJob
    /**
     * At first, job is the scope's own SupervisorJob, so job.cancel() on touch-down also cancels
     * the pending auto-dismiss. The Main dispatcher keeps those view calls on the UI thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob().also { job = it } + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var r = RingtoneManager.getRingtone(this, uri); r.play()

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        inflateNotificationView()
        // This runs after addView below has attached the view, so the measurement happens inside
        // the real window.
        notificationView?.doOnPreDraw {
            measureAndSetupAnimator(notificationView)
            // Slide in, then dismiss automatically after ten seconds
            animator?.slideDown { scope.launch { delay(10000); onDestroy() } }
        }

        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 (O) on. Older releases use
        // TYPE_PHONE. FLAG_NOT_TOUCH_MODAL passes touches outside the banner to the windows behind
        // it.
        val layoutFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        windowManager.addView(notificationView, params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is removed from the window only once the slide-up animation has finished.
        animator?.slideUp {
            notificationView?.let { windowManager.removeView(it); notificationView = null }
            setRunning(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra sets null text. The "title" extra goes into the view with the id house.
        notificationView?.findViewById<TextView>(R.id.house)?.text = intent?.getStringExtra("title")
        notificationView?.findViewById<TextView>(R.id.message)?.text = intent?.getStringExtra("message")
        // decodeByteArray returns null for bytes it cannot decode, and a null bitmap clears the
        // image.
        intent?.getByteArrayExtra("image")?.let { bytes ->
            val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            notificationView?.findViewById<ImageView>(com.fenrofen.sdk.R.id.image)?.setImageBitmap(bmp)
        }
        // The listener captures this intent, so a tap uses the extras from the latest start
        // command.
        notificationView?.setOnTouchListener { view, event -> onTouch(intent, view, event) }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun inflateNotificationView() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        notificationView = inflater.inflate(R.layout.custom_notification, null)
        notificationView?.layoutParams = ConstraintLayout.LayoutParams(0, 0)
    }

    private fun measureAndSetupAnimator(view: View?) {
        if (view == null) return
        animator = NotificationSlideUpDownAnimator(view, 500)
        // Setting the height to 1 and reassigning the params collapses the banner so it can expand
        // from almost nothing. measure(0, 0) passes UNSPECIFIED specs, which yields the natural
        // content height.
        view.layoutParams.height = 1; view.layoutParams = view.layoutParams
        view.measure(0, 0)
        contentHeight = view.measuredHeight
        animator?.setHeight(contentHeight)
    }

    private fun buildTargetIntent(context: Context?, cameraId: String?, houseIdV5: String?, houseId: Int?): Intent? {
        // The camera route wins when both strings are present. Otherwise a house value other than
        // the -1 default opens MainActivity. For example, id "c1", a null house_idv5 and house 7
        // give MainActivity with house 7.
        return when {
            cameraId != null && houseIdV5 != null -> Intent(context, CameraProxyActivity::class.java).apply {
                putExtra("camera_id", cameraId); putExtra("house", houseIdV5)
            }
            houseId != null && houseId != -1 -> Intent(context, MainActivity::class.java).apply { putExtra("house", houseId) }
            else -> null
        }
    }

    private fun onTouch(intent: Intent?, view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { touchY = event.y; job.cancel() }
            MotionEvent.ACTION_MOVE -> {
                val delta = event.y - touchY
                if (abs(delta) > 5f) dragged = true
                val newBottom = view.bottom + delta.toInt()
                // The bottom edge is clamped to contentHeight. With a height of 200 and a bottom
                // of 200, a delta of +10 keeps the bottom at 200, while a delta of -30 moves it to
                // 170.
                view.bottom = if (newBottom <= contentHeight) view.bottom + delta.toInt() else contentHeight
                touchY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // On a tap, a null target does nothing, and the banner stays up.
                if (!dragged) {
                    val tgt = buildTargetIntent(
                        notificationView?.context,
                        intent?.getStringExtra("id"),
                        intent?.getStringExtra("house_idv5"),
                        intent?.getIntExtra("house", -1)
                    )
                    tgt?.let { intentTo ->
                        animator?.slideUp { onDestroy(); startActivity(intentTo) }
                    }
                } else {
                    dragged = false
                    // The release threshold is 75% of the height plus 30 px. For a height of 200
                    // that is 180, so a release below 180 dismisses the banner. Otherwise it
                    // slides back down from its current bottom and the timer restarts.
                    if (view.bottom < (contentHeight * 0.75f).roundToInt() + 30) {
                        animator?.slideUp { notificationView?.let { windowManager.removeView(it); notificationView = null }; onDestroy() }
                    } else {
                        animator?.slideDown(view.bottom) {
                            job = SupervisorJob()
                            scope.launch { delay(10000); onDestroy() }
                        }
                    }
                }
            }
        }
        // Consuming every event ensures that the move and up events keep arriving after down.
        return true
    }
}
