/*
 * Shows a push message as a card drawn over other apps through the WindowManager, plays the
 * default notification sound, slides the card down and later removes it. onCreate inflates the
 * themed view and adds it as an overlay window. onStartCommand fills the title, message and image
 * from the intent extras and installs a touch listener. A tap dismisses the card and sends the
 * intent's PendingIntent, while a drag resizes the card by moving its bottom edge. dismiss slides
 * the card up, removes it and stops the service, and onDestroy clears the shared
 * notificationShowing flag.
 */
package com.valsavo.client.modules.notification.push.services

import android.annotation.SuppressLint
import android.app.PendingIntent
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

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.view.doOnPreDraw

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.ui.animations.NotificationSlideUpDownAnimator
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs
import kotlin.math.roundToInt

class ShowNotificationService : Service() {
    private var notificationView: View? = null

    private lateinit var windowManager: WindowManager
    /**
     * Y of the previous touch event in view coordinates; each move applies only the change since
     * then.
     */
    private var lastY = 0f
    /**
     * Set once a single move step exceeds 5 pixels; at ACTION_UP it separates a tap from a drag
     * and is reset after a drag.
     */
    private var moved = false
    /**
     * Full card height from prepareAnimator; it caps the bottom edge while dragging and sets the
     * dismiss threshold.
     */
    private var measuredHeight = 0
    /**
     * Parent of every launched timer; cancelChildren stops a pending timer while leaving the scope
     * usable for new ones.
     */
    private var job = SupervisorJob()
    /**
     * Main dispatcher, so dismiss and the view changes it makes run on the UI thread.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main + CoroutineName("NotificationService"))

    private var animator: NotificationSlideUpDownAnimator? = null

    /**
     * Resources for this service come from the context that LocaleRepository.setLocale returns.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleRepository.setLocale(base))
    }

    override fun onCreate() {
        super.onCreate()

        val alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        RingtoneManager.getRingtone(this, alert).play()

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

        inflateView()
        // Runs once, just before the first frame of the added view, so the animator is built for a
        // view that is already attached.
        notificationView?.doOnPreDraw {
            prepareAnimator(notificationView)
            animator?.slideDown {
                scope.launch {
                    // Only the wait runs on dispatcherIO; dismiss resumes on Main.
                    withContext(dispatcherIO) {
                        delay(DISMISS_DELAY)
                    }
                    dismiss()
                }
            }
        }

        // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        val windowManagerType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE

        // FLAG_NOT_TOUCH_MODAL lets touches outside the card reach the windows behind it.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            windowManagerType,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        windowManager.addView(notificationView, params)
    }

    /**
     * Collapses the view to a height of 1, then measures it unconstrained and hands that natural
     * height to the animator.
     */
    private fun prepareAnimator(notificationView: View?) {
        if (notificationView == null) return
        animator = NotificationSlideUpDownAnimator(notificationView, 500)
        val layoutParams = notificationView.layoutParams
        layoutParams.height = 1
        notificationView.layoutParams = layoutParams
        notificationView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        measuredHeight = notificationView.measuredHeight
        animator?.setHeight(measuredHeight)
    }

    private fun inflateView() {
        val appContext: Context = ValsavoApplication.context
        val mContext: Context = ContextThemeWrapper(
            appContext,
            ThemeRepository.getThemeContext(appContext)
        )
        val inflater = LayoutInflater.from(appContext).cloneInContext(mContext)
        // Inflated with no parent, so layout params are set on the view directly.
        notificationView = inflater.inflate(R.layout.custom_notification, null)
        notificationView?.layoutParams = ConstraintLayout.LayoutParams(0, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra leaves the text empty, because setText receives null.
        notificationView?.findViewById<TextView>(R.id.house)?.text = intent?.getStringExtra("title")
        notificationView?.findViewById<TextView>(R.id.message)?.text = intent?.getStringExtra("message")
        intent?.getByteArrayExtra("image")?.let {
            val image = BitmapFactory.decodeByteArray(it, 0, it.size)
            notificationView?.findViewById<ImageView>(R.id.image)?.let { imageView ->
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(image)
                        .target(imageView)
                        .build()
                )
            }
        }
        // Each start replaces this listener, so a tap sends the PendingIntent from the most recent
        // intent.
        notificationView?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.y
                    // Cancels the scope's running children, so a pending timed dismiss does not fire
                    // while the card is being touched.
                    job.cancelChildren()
                }
                MotionEvent.ACTION_MOVE -> {
                    val lastYDiff: Float = event.y - lastY
                    val diffValue = 5f
                    if (abs(lastYDiff) > diffValue) moved = true
                    val yDiff = lastYDiff.toInt()
                    // Example: with measuredHeight 200, a bottom of 180 and yDiff +30, the sum of
                    // 210 is clamped to 200. With yDiff -50 the bottom becomes 130, so the card
                    // can shrink but never grow past its full height.
                    view.bottom = if (view.bottom + yDiff <= measuredHeight) view.bottom + yDiff else measuredHeight
                    lastY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    if (!moved) {
                        dismiss()
                        // If the intent or its PendingIntent extra is missing, nothing is sent.
                        intent?.let {
                            IntentCompat.getParcelableExtra(
                                it,
                                PENDING_INTENT,
                                PendingIntent::class.java
                            )
                        }?.send()
                    } else {
                        moved = false
                        // Dismiss when dragged up past a quarter of the height
                        val rate = 100 - 25
                        // Example: with measuredHeight 200, 200 × 0.75 = 150, plus 30 gives 180,
                        // so a bottom below 180 dismisses the card.
                        val height = (measuredHeight.toFloat() * (rate.toFloat() / 100))
                        val heightInt = height.roundToInt() + 30
                        if (view.bottom < heightInt) {
                            dismiss()
                        } else {
                            // Otherwise the card slides back down from its current bottom and the
                            // 10 s timer restarts.
                            this.animator?.slideDown(view.bottom) {
                                scope.launch {
                                    withContext(dispatcherIO) {
                                        delay(DISMISS_DELAY)
                                    }
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }
            // Consuming every event keeps the whole gesture on this view.
            true
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Removal waits for the slide-up to finish. The null check keeps a second call from removing
     * the view twice, and stopSelf leads to onDestroy.
     */
    private fun dismiss() {
        this.animator?.slideUp {
            notificationView?.let { view ->
                windowManager.removeView(view)
                notificationView = null
            }
            stopSelf()
        }
    }

    /**
     * Started only; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationShowing = false
    }

    companion object {
        private const val DISMISS_DELAY = 10_000L
        const val PENDING_INTENT = "pendingIntent"
        /**
         * Cleared in onDestroy; nothing here sets it to true.
         */
        var notificationShowing = false
    }
}
