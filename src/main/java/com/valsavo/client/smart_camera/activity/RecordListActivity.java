/*
 * Lists the recordings stored on one camera and plays them back, choosing the camera from the
 * launching intent or a static fallback. The menu buttons and the date-range picker all call
 * requestFiles, whose replies come back as local broadcasts to mReceiver; it merges them into a
 * newest-first set and asks again for older pages when a page is full. Tapping an item runs
 * play(), which either opens a playback connection, with the player fragment attached once
 * P2P_READY arrives, or switches the fragment that is already shown. onPause saves the playback
 * time and removes the player, and onResume restarts the remembered item.
 */
package com.valsavo.client.smart_camera.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.valsavo.client.R;
import com.valsavo.client.repositories.ThemeRepository;
import com.valsavo.client.repositories.YooseeConnectionRepository;
import com.valsavo.client.smart_camera.BaseChinaCameraActivity;
import com.valsavo.client.smart_camera.MediaPlayerFix;
import com.valsavo.client.smart_camera.P2PConnect;
import com.valsavo.client.smart_camera.adapter.VideoFileAdapter;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.global.AppConfig;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.smart_camera.records.remote.PlayRecordFragment;
import com.valsavo.client.modules.add_device.cam.utils.Utils;
import com.valsavo.client.smart_camera.video.VideoFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TreeSet;

public class RecordListActivity extends BaseChinaCameraActivity implements DatePickerDialog.OnDateSetListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Fallback camera for onCreate, used only when the intent has neither the plugin flag nor a
     * "contact" extra.
     */
    public static Contact contact;
    private Contact mContact;
    /**
     * Built with reverseOrder, so first() is the newest record and last() the oldest; records that
     * compare equal are kept once.
     */
    private TreeSet<VideoFile> mRecords;
    private FrameLayout mFrameLayout;

    private FragmentManager mFragmentManager;

    private VideoFileAdapter mAdapter;

    private ListView mList;

    // lower bound of the period requested last
    private Date end;
    /**
     * Playback time to resume from, or -1; only values above zero make onResume restart a record.
     */
    private int seekPosition;
    /**
     * True until the first reply to a fresh request arrives, so that reply replaces mRecords while
     * continuation pages are added to it.
     */
    private boolean newRequest;
    // set when onResume had a record to start again but the list had not arrived yet
    private boolean resumePending;

    private FloatingActionMenu fabMenu;

    /**
     * Holds under "i" the list position last tapped, read again by onResume and by mReceiver to
     * restart playback.
     */
    private SharedPreferences mPlayerPrefs;

    /**
     * Saves the position before playing, so the same index can be replayed after the activity
     * pauses and resumes.
     */
    private android.widget.AdapterView.OnItemClickListener mItemClickListener = (parent, view, position, id) -> {
        mPlayerPrefs
                .edit()
                .putInt("i", position)
                .apply();
        play(position);
    };

    /**
     * Each button clears the list and sends a new request; the menu is closed with animation
     * whatever was clicked.
     */
    private View.OnClickListener fabListener = (view) -> {
        switch (view.getId()) {
            case R.id.statPeriod:
                initCalendar();
                break;

            case R.id.statWeek:
                recentDays(7);
                break;

            case R.id.statAll:
                allRecords();
                break;

            case R.id.statDay:
                recentDays(1);
                break;
        }
        fabMenu.close(true);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 when there is no saved state, so a fresh launch never auto-plays.
        seekPosition = savedInstanceState != null ? savedInstanceState.getInt("pos", -1) : -1;

        Intent intent = getIntent();
        // The plugin path registers the cameras first and then looks the contact up by
        // "camera_id", so the lookup sees the registered cameras.
        if (intent != null && intent.getBooleanExtra("plugin", false)) {
            YooseeConnectionRepository.INSTANCE.registerCameras();
            mContact = SmartCameraManager.isContact(intent.getStringExtra("camera_id"));
        } else if (intent.hasExtra("contact"))
            mContact = (Contact) intent.getSerializableExtra("contact");
        else
            mContact = contact;
        // Without a contact nothing below can work, so the activity ends before any view or field
        // is set up.
        if (mContact == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_record_list);

        initComponents();
        initDefaultToolbar(R.string.smartcamera_settings_main_records);
        initFabButton();

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        // Only sends the request; the reply reaches mReceiver after onResume registers it, by
        // which time mRecords below exists.
        allRecords();

        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.addOnBackStackChangedListener(this);

        mPlayerPrefs = getSharedPreferences("player", MODE_PRIVATE);

        mRecords = new TreeSet<>(Collections.reverseOrder());
    }

    private void initComponents() {
        mAdapter = new VideoFileAdapter(this);
        // With automatic notification off, every clear or addAll in this class is followed by an
        // explicit notifyDataSetChanged.
        mAdapter.setNotifyOnChange(false);

        mList = (ListView) findViewById(R.id.file_list);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(mItemClickListener);

        mFrameLayout = (FrameLayout) findViewById(R.id.play_frame);

    }

    private void initFabButton() {
        fabMenu = (FloatingActionMenu) findViewById(R.id.stat_menu);

        FloatingActionButton fabAll = (FloatingActionButton) findViewById(R.id.statAll);
        FloatingActionButton fabPeriod = (FloatingActionButton) findViewById(R.id.statPeriod);
        FloatingActionButton fabWeek = (FloatingActionButton) findViewById(R.id.statWeek);
        FloatingActionButton fabDay = (FloatingActionButton) findViewById(R.id.statDay);

        fabMenu.setClosedOnTouchOutside(true);

        fabMenu.setMenuButtonShowAnimation(AnimationUtils.loadAnimation(this, R.anim.show_from_bottom));
        fabMenu.setMenuButtonHideAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_to_bottom));

        AnimatorSet set = new AnimatorSet();

        // The menu icon shrinks to 0.2 in 50 ms and then grows back in 150 ms; the set below
        // chains the two phases.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The image is swapped when the grow phase starts, so the change is hidden while the icon
        // is smallest; the choice follows isOpened() at that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fabMenu.getMenuIconView().setImageResource(fabMenu.isOpened()
                        ? R.drawable.icon_calendar : R.drawable.fab_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The overshoot with tension 2 makes the grow phase spring past full size before settling.
        set.setInterpolator(new OvershootInterpolator(2));

        fabMenu.setIconToggleAnimatorSet(set);

        fabAll.setOnClickListener(fabListener);
        fabPeriod.setOnClickListener(fabListener);
        fabWeek.setOnClickListener(fabListener);
        fabDay.setOnClickListener(fabListener);
    }

    private void play(int position) {
        mFrameLayout.setVisibility(View.VISIBLE);

        VideoFile file = mAdapter.getItem(position);
        PlayRecordFragment dpf = (PlayRecordFragment) mFragmentManager.findFragmentByTag("player");
        // With no player yet, the file is only requested here; the fragment is created when
        // P2P_READY arrives and can read the file from static_file.
        if (dpf == null) {
            P2PConnect.setCurrent_state(1);
            P2PConnect.setCurrent_call_id(mContact.contactId);

            // The contact address is converted to an int and passed in two argument positions.
            P2PHandler.getInstance()
                    .playbackConnect(mContact.contactId,
                            mContact.contactId, mContact.contactPassword,
                            file.getName(), 0, AppConfig.VideoMode, mContact.subType,
                            mContact.videow, mContact.videoh, mContact.fishPos,
                            Utils.ipToIntValue(mContact.ipadressAddress), Utils.ipToIntValue(mContact.ipadressAddress));

            PlayRecordFragment.static_file = file;
        } else
            dpf.play(file);

        // Marks the chosen file in the list; onBackStackChanged clears the mark when the player
        // closes.
        mAdapter.setSelected(file);
    }

    private void initCalendar() {
        Calendar now = Calendar.getInstance();
        // The range picker opens on today's date, and its result arrives in onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        if (ThemeRepository.INSTANCE.isDarkTheme()) {
            dpd.setThemeDark(true);
            dpd.setStyle(1, R.style.Theme_AppCompat_Dialog);
        }
        dpd.setStartTitle(getResources().getString(R.string.statistics_start_period));
        dpd.setEndTitle(getResources().getString(R.string.statistics_end_period));
        // Days after today cannot be picked.
        dpd.setMaxDate(Calendar.getInstance());

        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthStart,
                          int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        // The start bound is 23:59:59 on the day before the first picked day, so that whole first
        // day is inside the range.
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearStart, monthStart, dayStart);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date start = calendar.getTime();

        // set(year, month, day) leaves the 23:59:59 time in place, so the end bound is the last
        // second of the last day; picking 10 to 12 gives 9th 23:59:59 to 12th 23:59:59.
        calendar.set(yearEnd, monthEnd, dayEnd);
        Date end = calendar.getTime();

        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        // The list was emptied first, so old results do not show while the new ones load.
        requestFiles(start, end, true);
    }

    private void recentDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // For days = 7 on the 15th, start is the 8th at 23:59:59 and end the 15th at 23:59:59;
        // days = 1 covers just today.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date start = calendar.getTime();

        calendar.add(Calendar.DAY_OF_YEAR, days);
        Date end = calendar.getTime();

        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        requestFiles(start, end, true);
    }

    private void requestFiles(Date start, Date end, boolean isNewRequest) {
        // Only a new request moves the stored lower bound; continuation pages pass false and keep
        // both it and the records already gathered.
        newRequest = isNewRequest;
        if (newRequest)
            this.end = start;

        P2PHandler.getInstance().getRecordFiles(
                mContact.contactId, mContact.contactPassword, start, end, Utils.ipToIntValue(mContact.ipadressAddress));
    }

    private void allRecords() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Epoch start to a fixed far-future time covers every record the camera can hold.
        Date start = new Date(0);
        Date end;

        // If parsing fails, the list is left as it was and no request is sent.
        try {
            end = sdf.parse("2035-12-30 23:59");

            mAdapter.clear();
            mAdapter.notifyDataSetChanged();

            requestFiles(start, end, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        regFilter();

        // A positive time means a record was playing when the activity paused; if the list has not
        // yet reached the saved index, the flag makes mReceiver start it later.
        if (seekPosition > 0) {
            int i = mPlayerPrefs.getInt("i", 0);
            resumePending = i >= mAdapter.getCount();
            if (!resumePending)
                play(i);
        }
    }

    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.ACK_RET_GET_PLAYBACK_FILES");
        filter.addAction("com.valsavo.client.RET_GET_PLAYBACK_FILES");
        filter.addAction("com.valsavo.client.P2P_ACCEPT");
        filter.addAction("com.valsavo.client.P2P_READY");
        filter.addAction("com.valsavo.client.P2P_REJECT");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replies that come while paused are not delivered, since the receiver is registered again
        // only in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

        PlayRecordFragment player = (PlayRecordFragment) mFragmentManager.findFragmentByTag("player");
        // -1 unless a player is showing, so resuming without one plays nothing.
        seekPosition = -1;
        if (player != null) {
            seekPosition = player.getTime();
            // Removing the player triggers onBackStackChanged, which hides the frame and restores
            // portrait.
            mFragmentManager.popBackStack();
        }
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the time that onPause captured so a recreated activity can restore it in onCreate.
        if (outState != null)
            outState.putInt("pos", seekPosition);
        super.onSaveInstanceState(outState);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The camera's file list is matched here by action; each action below has its own
            // branch.
            if (intent.getAction().equals("com.valsavo.client.RET_GET_PLAYBACK_FILES")) {
                if (newRequest) {
                    mRecords.clear();
                    newRequest = false;
                }

                String[] recordedFiles = (String[]) intent.getCharSequenceArrayExtra("recordList");

                for (String file : recordedFiles)
                    mRecords.add(new VideoFile(file));

                // a full page came back: fetch the older records down to the period start
                if (recordedFiles.length > 50) {
                    // Because the set is newest-first, last() is the oldest record so far; the
                    // next request ends one second before it, so a page whose oldest record is at
                    // 10:00:00 is followed by one ending at 09:59:59.
                    Date nextEnd = mRecords.last().getDate();
                    // Paging stops once the oldest record is not after the stored lower bound.
                    if (nextEnd.after(end))
                        requestFiles(end, new Date(nextEnd.getTime() - 1000), false);
                }

                // The adapter is rebuilt from the whole set after every page, keeping newest-first
                // order across pages.
                mAdapter.clear();
                mAdapter.addAll(mRecords);
                mAdapter.notifyDataSetChanged();

                // Once the list reaches the saved index, the flag is cleared so playback restarts
                // only once, and only if a positive time is still pending.
                if (resumePending && mPlayerPrefs.getInt("i", 0) < mAdapter.getCount()) {
                    resumePending = false;
                    if (seekPosition > 0)
                        play(mPlayerPrefs.getInt("i", 0));
                }
            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_PLAYBACK_FILES")) {
                int result = intent.getIntExtra("result", -1);
                // 9999 shows the incorrect-password message before closing; 9998 and 9996 close
                // without a message, and other results are ignored.
                if (result == 9999) {
                    Toast.makeText(RecordListActivity.this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result == 9998) {
                    finish();
                } else if (result == 9996) {
                    finish();
                }
            } else if (intent.getAction().equals("com.valsavo.client.P2P_ACCEPT")) {
                // The first two ints of the "type" array are copied to P2PView's static type and
                // scale before playing starts.
                int[] arr = intent.getIntArrayExtra("type");
                P2PView.type = arr[0];
                P2PView.scale = arr[1];

                P2PHandler.getInstance().openAudioAndStartPlaying(2);
            } else if (intent.getAction().equals("com.valsavo.client.P2P_READY")) {
                // Only one player is created; when one exists, play() switched its file directly
                // and no new connection was opened.
                if (mFragmentManager.findFragmentByTag("player") == null) {
                    PlayRecordFragment dpf = new PlayRecordFragment();
                    dpf.mContact = mContact;
                    dpf.seekPosition = seekPosition;
                    mFragmentManager.beginTransaction()
                            .replace(R.id.play_frame, dpf, "player")
                            .addToBackStack(null)
                            .commit();
                    // The saved time is used once; later playbacks start without it.
                    seekPosition = -1;
                }
            } else if (intent.getAction().equals("com.valsavo.client.P2P_REJECT")) {
                MediaPlayerFix.p2p_reject();
            }
        }
    };

    @Override
    public void onBackStackChanged() {
        // While the player is on the back stack the screen may rotate with the sensor and the menu
        // is hidden.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            fabMenu.hideMenu(true);
        } else {
            // With the player gone the screen is locked to portrait again, and the frame and list
            // selection are reset.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fabMenu.showMenu(true);
            mFrameLayout.setVisibility(View.GONE);
            mAdapter.setSelected(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        PlayRecordFragment player = (PlayRecordFragment) mFragmentManager.findFragmentByTag("player");

        // Landscape gives the player the whole screen by hiding the action bar and list and
        // setting full-screen; portrait reverses each step.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
            mList.setVisibility(View.GONE);

            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );

            if (player != null)
                player.fullScreen(true);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
            mList.setVisibility(View.VISIBLE);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (player != null)
                player.fullScreen(false);
        }
    }
}
