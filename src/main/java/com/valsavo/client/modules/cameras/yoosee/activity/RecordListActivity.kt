/*
 * Lists a camera's SD-card recordings for a chosen time range and plays a selected one in an
 * embedded player fragment. onCreate looks up the camera from the intent id in the active house,
 * then loads every record. The floating menu picks a new range, and requestFiles streams the
 * matching files into the adapter. A click opens the player fragment on the back stack and starts
 * a P2P playback session whose id is kept in BaseYooseeActivity.sessionId. The broadcast receiver,
 * the back-stack listener and onPause/onResume then drive that session, the screen orientation and
 * resuming after the activity returns.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.app_settings.ThemeRepository
import com.valsavo.client.modules.cameras.yoosee.P2PConnect
import com.valsavo.client.modules.cameras.yoosee.adapter.VideoFileAdapter
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.records.remote.PlayRecordFragment
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.cameras.yoosee.monitor.BaseYooseeActivity
import com.valsavo.client.ui.custom.ValsavoToolbar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class RecordListActivity : BaseActivityMvp(), FragmentManager.OnBackStackChangedListener {

    /**
     * Playback position taken from the player fragment in onPause and saved under "pos". -1 means
     * there is nothing to resume, and onResume resumes only when it is greater than zero. A newly
     * created PlayRecordFragment receives it through setPosition.
     */
    private var position: Int = 0
    /**
     * Stays null until the coroutine in onCreate finds the camera. requestFiles and playFile
     * dereference it with !!, so they must not run before that.
     */
    private var camEntity: YooseeCamEntity? = null

    private lateinit var adapter: VideoFileAdapter

    /**
     * The collection started by the latest requestFiles call; a new call cancels it if it is still
     * active.
     */
    private var requestJob: Job? = null

    private val houseManager by Di.inject<HouseManager>()
    /**
     * Holds under key "i" the adapter index of the last clicked file, which onResume replays.
     */
    private val playerPrefs by lazy { getSharedPreferences("player", Context.MODE_PRIVATE) }

    /**
     * Each of the four menu buttons maps to a range: all records, a picked period, the last 7 days
     * or the last 1 day. The menu closes with animation after any click.
     */
    private val statClickListener = View.OnClickListener {
        when (it.id) {
            R.id.statAll -> {

                loadAllRecords()
            }
            R.id.statPeriod -> {
                showDateRangePicker()
            }
            R.id.statWeek -> {
                filterLastDays(7)
            }
            R.id.statDay -> {
                filterLastDays(1)
            }
        }
        findViewById<FloatingActionMenu>(R.id.stat_menu).close(true)
    }

    /**
     * Requests everything from the epoch (Date(0)) to a fixed far end date. Both the adapter and
     * the accumulated list are cleared first. If parsing fails, only the stack trace is printed
     * and no request is made.
     */
    private fun loadAllRecords() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val start = Date(0)
        try {
            val end: Date? = sdf.parse("2035-12-30 23:59")

            adapter.clear()
            videoFiles.clear()

            requestFiles(start, end!!)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private val sdRecordsInteractor by Di.inject<YooseeSdRecordsInteractor>()


    /**
     * Both validators must pass (allOf): selectable days run from the current date and time moved
     * to the year 2000 up to now. The theme follows ThemeRepository.isMidnight.
     */
    private fun showDateRangePicker() {
        val builder: MaterialDatePicker.Builder<Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()

        val constraintsBuilder = CalendarConstraints.Builder()

        val minFrom = Calendar.getInstance()
        minFrom.set(Calendar.YEAR, 2000)

        val maxTo = Calendar.getInstance()

        val validators =
            ArrayList<CalendarConstraints.DateValidator>()

        validators.add(DateValidatorPointForward.from(minFrom.timeInMillis))
        validators.add(DateValidatorPointBackward.before(maxTo.timeInMillis))

        val validator: CalendarConstraints.DateValidator = CompositeDateValidator.allOf(validators)

        constraintsBuilder.setValidator(validator)

        if (ThemeRepository.isMidnight())
            builder.setTheme(R.style.MaterialCalendarThemeBackgroundMidnight)
        else
            builder.setTheme(R.style.MaterialCalendarThemeBackgroundAzure)


        builder.setCalendarConstraints(constraintsBuilder.build())

        val picker = builder.build()

        picker.addOnPositiveButtonClickListener() {

            Timber.d("Date String = ${picker.headerText}::  Date epoch values::${it.first}:: to :: ${it.second}")

            // Moves the start to 23:59:59.059 on the day before the first selected day, so the
            // whole first day is inside the range. For example, picking the 10th to the 12th
            // requests the 9th 23:59:59.059 to the 12th 23:59:59.059 in the device calendar.
            val dateFrom = Calendar.getInstance().apply {
                timeInMillis = it.first
                add(Calendar.DAY_OF_YEAR, -1)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 59)


            }

            val dateTo = Calendar.getInstance().apply {
                timeInMillis = it.second

                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 59)
            }

            // Only the adapter is cleared here; the coroutine in requestFiles clears videoFiles
            // itself.
            adapter.clear()

            val start = dateFrom.time
            val end = dateTo.time

            requestFiles(start, end)
        }

        picker.show(supportFragmentManager, "Datepickerdialog")
    }

    /**
     * Must run before anything touches the lateinit adapter, which is why onCreate calls it first.
     * A click saves the selected position to prefs before playing, so onResume can replay the same
     * item.
     */
    private fun initRecyclerView() {

        adapter = VideoFileAdapter {
            // remember the selected item so playback can resume after returning
            playerPrefs.edit().putInt("i", adapter.getSelectedPosition()).apply()
            playFile(it)
        }

        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@RecordListActivity)
            adapter = this@RecordListActivity.adapter
        }
    }

    /**
     * Gathers every emission of the current request; the adapter only ever gets a copy
     * deduplicated by key.
     */
    private val videoFiles: MutableList<VideoFile> = mutableListOf()

    /**
     * Dispatch goes by view id in statClickListener, not by these local names. The icon animator
     * set built here replaces the menu's default icon toggle.
     */
    private fun initStatMenu() {
        val day: FloatingActionButton = findViewById(R.id.statAll)
        val period: FloatingActionButton = findViewById(R.id.statPeriod)
        val week: FloatingActionButton = findViewById(R.id.statWeek)
        val month: FloatingActionButton = findViewById(R.id.statDay)

        findViewById<FloatingActionMenu>(R.id.stat_menu).setClosedOnTouchOutside(true)

        findViewById<FloatingActionMenu>(R.id.stat_menu).setMenuButtonShowAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.show_from_bottom
            )
        )
        findViewById<FloatingActionMenu>(R.id.stat_menu).setMenuButtonHideAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.hide_to_bottom
            )
        )

        // The menu icon shrinks to 0.2 in 50 ms, then grows back in 150 ms.
        val set = AnimatorSet()

        val scaleOutX: ObjectAnimator =
            ObjectAnimator.ofFloat(
                findViewById<FloatingActionMenu>(R.id.stat_menu).menuIconView,
                "scaleX",
                1.0f,
                0.2f
            )
        val scaleOutY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                findViewById<FloatingActionMenu>(R.id.stat_menu).menuIconView,
                "scaleY",
                1.0f,
                0.2f
            )

        val scaleInX: ObjectAnimator =
            ObjectAnimator.ofFloat(
                findViewById<FloatingActionMenu>(R.id.stat_menu).menuIconView,
                "scaleX",
                0.2f,
                1.0f
            )
        val scaleInY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                findViewById<FloatingActionMenu>(R.id.stat_menu).menuIconView,
                "scaleY",
                0.2f,
                1.0f
            )

        scaleOutX.duration = 50
        scaleOutY.duration = 50

        scaleInX.duration = 150
        scaleInY.duration = 150

        // The image is swapped as the grow starts, while the icon is smallest. It becomes the
        // calendar icon if the menu reports itself open at that moment, otherwise the close icon.
        scaleInX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                findViewById<FloatingActionMenu>(R.id.stat_menu).menuIconView.setImageResource(
                    if (findViewById<FloatingActionMenu>(R.id.stat_menu).isOpened) R.drawable.icon_calendar else R.drawable.fab_close
                )
            }
        })

        set.play(scaleOutX).with(scaleOutY)
        // The grow pair starts only after scaleOutX ends, and the overshoot interpolator with
        // tension 2 applies to all four animators.
        set.play(scaleInX).with(scaleInY).after(scaleOutX)
        set.interpolator = OvershootInterpolator(2f)

        findViewById<FloatingActionMenu>(R.id.stat_menu).setIconToggleAnimatorSet(set)

        day.setOnClickListener(statClickListener)
        period.setOnClickListener(statClickListener)
        week.setOnClickListener(statClickListener)
        month.setOnClickListener(statClickListener)

    }

    /**
     * Does nothing when the adapter has no item for the index.
     */
    private fun playAt(i: Int) {
        adapter.getItem(i)?.let { playFile(it) }
    }

    /**
     * The frame is sized on every call to full width and a 16:9 height.
     */
    private fun playFile(file: VideoFile) {

        findViewById<FrameLayout>(R.id.play_frame).visibility = View.VISIBLE

        findViewById<FrameLayout>(R.id.play_frame).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            computePlayerHeight()
        )

        // With no "player" fragment, this adds one and opens a fresh playback session. Otherwise
        // the existing fragment switches files itself and the session is left as it is.
        if (supportFragmentManager.findFragmentByTag("player") == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.play_frame,
                    PlayRecordFragment().apply {
                        setCamEntity(camEntity)
                        setPosition(this@RecordListActivity.position)
                    }, "player"
                )
                // The back stack entry is what onPause pops and what onBackStackChanged counts. A
                // transaction on the back stack may not take runOnCommit, so the session starts below.
                .addToBackStack(null)
                .commitAllowingStateLoss()

            // This runs before the new session starts, so it stops whatever session id was stored
            // before this call.
            MediaPlayer.getInstance().stop(BaseYooseeActivity.sessionId)

            // Set on the class rather than on the new instance. The commit only schedules the
            // transaction, so this runs before the fragment is created.
            PlayRecordFragment.setPendingFile(file)

            // The playback mode is set before connecting, and the connection is made before
            // playbackConnect returns the new session id.
            P2PConnect.setPlaybackMode(1)
            P2PConnect.connect(camEntity!!.id)

            // The returned id replaces the shared static session id. The receiver reads it for
            // ACCEPT and REJECT, and the next new session stops it.
            BaseYooseeActivity.sessionId = P2PHandler.getInstance().playbackConnect(
                camEntity!!.id,
                camEntity!!.id, P2PHandler.getInstance().EntryPassword(camEntity!!.password),
                file.path,
                0, 0, 0,
                896, 896, 0, 0, 0
            )
        } else {
            (supportFragmentManager.findFragmentByTag("player") as PlayRecordFragment)
                .playFile(file)
        }
    }

    /**
     * The range ends at 23:59:59 today and starts at 23:59:59 on the day that is days days back;
     * milliseconds stay as they were now. fromDate is captured before the same calendar is moved
     * forward. For example, days = 7 at 10:00 on the 15th gives the 8th 23:59:59 to the 15th
     * 23:59:59.
     */
    private fun filterLastDays(days: Int) {
        val from = Calendar.getInstance()
        from.add(Calendar.DAY_OF_YEAR, -days)
        from.set(Calendar.HOUR_OF_DAY, 23)
        from.set(Calendar.MINUTE, 59)
        from.set(Calendar.SECOND, 59)

        val fromDate = from.time

        from.add(Calendar.DAY_OF_YEAR, days)
        val toDate = from.time

        adapter.clear()
        requestFiles(fromDate, toDate)
    }

    /**
     * ACCEPT passes the first two values of the "type" int array (it needs at least two) to the
     * player's setVideoSize, then starts audio and playback for the current session; it is ignored
     * when the extra is missing. REJECT finishes the current session.
     */
    private val p2pReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.valsavo.client.P2P_ACCEPT" -> {
                    val type = intent.getIntArrayExtra("type") ?: return
                    val resX = type[0]
                    val resY = type[1]

                    (supportFragmentManager.findFragmentByTag("player") as PlayRecordFragment?)?.setVideoSize(
                        resX,
                        resY
                    )

                    P2PHandler.getInstance().openAudioAndStartPlaying(BaseYooseeActivity.sessionId, 1)
                }
                "com.valsavo.client.P2P_REJECT" -> P2PHandler.getInstance().finish(BaseYooseeActivity.sessionId)
                "com.valsavo.client.P2P_READY" -> {
                    // A READY broadcast with no player shown clears the saved position, so
                    // onResume will not resume.
                    if (supportFragmentManager.findFragmentByTag("player") == null) {
                        position = -1
                    }
                }
            }
        }
    }

    private fun registerP2pReceiver() {
        // Unregistering first means repeated calls, from onCreate and from each onResume, leave a
        // single registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(p2pReceiver)
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.P2P_ACCEPT")
        filter.addAction("com.valsavo.client.P2P_READY")
        filter.addAction("com.valsavo.client.P2P_REJECT")

        LocalBroadcastManager.getInstance(this).registerReceiver(p2pReceiver, filter)
    }

    /**
     * No presenter is used; everything is driven from this activity.
     */
    override fun getPresenter(): IPresenter<out MvpView>? = null

    override fun attachPresenter() {
    }

    override fun getContext(): RecordListActivity = this

    /**
     * launchWhenResumed suspends the collection while the activity is not resumed. videoFiles is
     * cleared when the job starts, not when this is called. Each emission is appended, and
     * distinctBy keeps the first file for each key.
     */
    private fun requestFiles(from: Date, to: Date) {
        if (requestJob?.isActive == true) requestJob?.cancel()

        requestJob = lifecycleScope.launchWhenResumed {
            videoFiles.clear()
            sdRecordsInteractor.getFiles(camEntity!!, from, to).collect {
                videoFiles.addAll(it)
                adapter.setItems(videoFiles.distinctBy { it.key })
            }
        }
    }

    /**
     * A back-stack entry exists only while the player fragment is shown. With one, rotation
     * follows the sensor and the menu hides. With none, the screen locks to portrait, the menu
     * returns and the play frame is hidden; the pop in onPause ends up here.
     */
    override fun onBackStackChanged() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            findViewById<FloatingActionMenu>(R.id.stat_menu).hideMenu(true)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            findViewById<FloatingActionMenu>(R.id.stat_menu).showMenu(true)
            findViewById<FrameLayout>(R.id.play_frame).visibility = View.GONE
        }
    }

    /**
     * Landscape gives the player the whole screen by hiding the toolbar and list, setting the
     * fullscreen window flag and telling the fragment. Portrait reverses each of these steps.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fragment: PlayRecordFragment? =
            supportFragmentManager.findFragmentByTag("player") as PlayRecordFragment?

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewById<ValsavoToolbar>(R.id.toolbar).visibility = View.GONE
                findViewById<RecyclerView>(R.id.list).visibility = View.GONE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                if (fragment != null) fragment.setFullscreen(true)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                findViewById<ValsavoToolbar>(R.id.toolbar).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                if (fragment != null) fragment.setFullscreen(false)
            }
        }
    }

    /**
     * The height keeps a 16:9 ratio to the display width, using integer division: a width of 1080
     * gives 1080 * 9 / 16 = 607.
     */
    private fun computePlayerHeight(): Int {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        val width = size.x

        return width * 9 / 16
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored from "pos" after recreation, otherwise -1, so a fresh start resumes nothing.
        position = savedInstanceState?.getInt("pos", -1) ?: -1

        setContentView(R.layout.activity_record_list)

        initRecyclerView()

        findViewById<ValsavoToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        initStatMenu()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Registered before any fragment is added, so the first player entry already switches
        // orientation and the menu.
        supportFragmentManager.addOnBackStackChangedListener(this)

        // A missing id or no active house leaves the activity open with an empty list. An unknown
        // camera finishes it. Records are loaded and the receiver registered only after camEntity
        // is set, which the !! in requestFiles relies on.
        lifecycleScope.launch {
            val cameraId = intent.getStringExtra("id") ?: return@launch

            val house = houseManager.getActiveHouse() ?: return@launch

            camEntity = YooseeRepository.findCameraInHouse(house.idV5, cameraId)

            if (camEntity == null) {
                finish()
                return@launch
            }

            loadAllRecords()

            registerP2pReceiver()
        }
    }

    fun hasBackButton(): Boolean {
        return true
    }

    /**
     * The receiver is dropped while paused. If a player is shown, its position is saved and the
     * back stack is popped, so the fragment is removed and the screen returns to portrait.
     * Otherwise position becomes -1.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(p2pReceiver)
        val playRecordFragment: PlayRecordFragment? =
            supportFragmentManager.findFragmentByTag("player") as PlayRecordFragment?
        position = -1
        if (playRecordFragment != null) {
            position = playRecordFragment.getPlayPosition()
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The receiver is registered again only once the camera is known. Playback restarts at the
     * saved index "i" when onPause saved a position greater than zero.
     */
    override fun onResume() {
        super.onResume()
        if (camEntity != null) registerP2pReceiver()
        if (position > 0) playAt(playerPrefs.getInt("i", 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onCreate reads this value back from "pos".
        outState.putInt("pos", position)
        super.onSaveInstanceState(outState)
    }
}
