/*
 * Shows the sensors attached to one camera and lets the user add, remove, rename, re-icon and
 * switch them, plus edit the camera's motion detection switch and sensitivity. Every change is
 * sent to the camera through P2PHandler, and the replies come back as local broadcasts to
 * mReceiver, which updates the static channel list, the local database (DataManager) and
 * channelAdapter. onCreate must register the receiver before it sends the first settings and
 * defence-area requests, or early replies are lost. Add and delete share the current_type,
 * current_group, current_item and deleteIndex fields: the dialog or fab sets them, and the
 * RET_SET_DEFENCE_AREA reply reads them to decide what to change.
 */
package com.valsavo.client.smart_camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.p2p.core.P2PHandler;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.smart_camera.BaseChinaCameraActivity;
import com.valsavo.client.smart_camera.ItemDecor.RecycleViewLinearLayoutManager;
import com.valsavo.client.smart_camera.adapter.ChannelAreaSetRecyAdapter;
import com.valsavo.client.smart_camera.adapter.HorizontalPagerAdapter;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.data.DataManager;
import com.valsavo.client.smart_camera.data.DefenceArea;
import com.valsavo.client.smart_camera.fragment.AddingSenserFragment;
import com.valsavo.client.smart_camera.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddSensersActivity extends BaseChinaCameraActivity {

    private static final String TAG = "AddSensersActivity";

    /**
     * Size of the buffer a sensor name is copied into; getDefenceName fills only its first 16
     * bytes, so the rest stay zero.
     */
    private static final int DEFENCE_NAME_LENGTH = 28;
    /**
     * Size of one sensor record in a name reply: group, item and eflag bytes, then 16 name bytes.
     */
    private static final int DEFENCE_NAME_INFO_LENGTH = 19;
    /**
     * Set once regFilter has registered mReceiver, so onDestroy unregisters only a receiver that
     * was really registered.
     */
    private boolean isRegFilter = false;
    /**
     * Gates insertInfoToDB and contrastInfo: insertInfoToDB runs only while it is true and resets
     * it, and contrastInfo runs only while it is false.
     */
    private boolean isInsert = false;
    /**
     * Becomes true once a defence-area name reply marked with 1 in byte 2 arrives; after that,
     * each added sensor also triggers sendChannelLocation.
     */
    private boolean isGetName = false;

    private LinearLayout ll_main;
    private FloatingActionButton mFab;
    private ListView list_of_sensers;
    private HorizontalInfiniteCycleViewPager infiniteCycleViewPager;
    private HorizontalPagerAdapter mImageAdapter;
    private SwitchCompat swMotion;
    private SeekBar mSeekSens;
    /**
     * First visible row seen by the previous scroll callback; comparing against it tells the
     * scroll direction.
     */
    private int mPreviousVisibleItem;

    /**
     * The list, adapter, contact and context are static, so all instances share them. onCreate
     * overwrites them; onDestroy clears channel and releases the context and adapter.
     */
    private static ChannelAreaSetRecyAdapter channelAdapter;
    private RecycleViewLinearLayoutManager channelManager;
    public static List<DefenceArea> channel = new ArrayList<>();
    /**
     * Row index shared by the rename and icon dialogs and by setIconAndNameToActivity; the
     * positive buttons read it, not their captured position.
     */
    public static int changeIndex;
    private int deleteIndex;
    private static Contact contact;
    private static Context mContext;
    private static boolean flag = false;
    /**
     * Static and written through this in addSenser and the listeners, so every instance sees the
     * group of the last add, delete or switch request; ACK retries resend it.
     */
    public static int current_group=0;
    public static int current_item=0;
    private int current_type=0;
    /**
     * Row whose switch change is waiting for confirmation; RET_SET_SENSOR_SWITCH with result 0
     * writes current_Switch into this row.
     */
    public int switchIndex;
    private int current_Switch = 0;
    /**
     * Static copies of the last icon and name passed to setIconAndNameToActivity.
     */
    private static int icon;
    private static String name;
    private int current_defenceType;
    private int changeType;
    /**
     * Structure version read from byte 13 of a name reply; only version 0 is parsed.
     */
    private int structVersion = 0;
    /**
     * False when the contact's type is 5 or after the camera answers a set request with 41; the
     * fab then shows a toast instead of adding, and sensitivity replies no longer enable the seek
     * bar.
     */
    private boolean isSupportedAddSenser = true;

    /**
     * Called statically, so it needs the static contact, mContext and channelAdapter that onCreate
     * sets and onDestroy clears. With a non-null name it writes the name and icon to the database
     * and to the channel entry, then redraws that row.
     */
    public static void setIconAndNameToActivity(int icon, String name) {
        AddSensersActivity.icon = icon;
        AddSensersActivity.name = name;
        if(AddSensersActivity.name != null){
            // The target row is the adapter count minus two; with 5 rows the entry at index 3 is
            // changed.
            changeIndex = channelAdapter.getCount()-2;
            DataManager.updateDefenceAreaNameAndEflagByGroupAndItem(mContext, contact.contactId, AddSensersActivity.name, AddSensersActivity.icon,
                    channel.get(changeIndex).getGroup(), channel.get(changeIndex).getItem());
            channel.get(changeIndex).setName(AddSensersActivity.name);
            channel.get(changeIndex).setEflag(AddSensersActivity.icon);
            channelAdapter.updateByPosition(changeIndex);
        }
        Log.d(TAG, "setIconAndNameToActivity: " + icon + "  " + name);
    }

    /**
     * Shows the sensor layout and the add button again, the reverse of setGoneMainLayout.
     */
    public void setVisibleMainLayout() {
        ll_main.setVisibility(View.VISIBLE);
        mFab.show();
    }

    /**
     * INVISIBLE keeps the layout's space, unlike GONE.
     */
    public void setGoneMainLayout() {
        ll_main.setVisibility(View.INVISIBLE);
        mFab.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sensers_to_smartcam);

        // Stored in a static field so the static setIconAndNameToActivity and the dialogs can
        // reach it.
        mContext = this;

        // The contact must be supplied as the "contact" extra; every later request uses its id,
        // password and IP address.
        contact = (Contact) getIntent().getSerializableExtra("contact");

        // A contact of type 5 cannot take external sensors, so the fab only shows a toast for it.
        isSupportedAddSenser = contact.contactType != 5;


        // Registered before the two requests below so their replies reach mReceiver.
        regFilter();

        // Both answers arrive asynchronously as broadcasts; the defence-area reply fills channel
        // through setAreList.
        P2PHandler.getInstance().getNpcSettings(contact.getContactId(), contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
        P2PHandler.getInstance().getDefenceArea(contact.getContactId(), contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));

        // channel is static, so entries left from a previous instance are dropped before the
        // adapter is built on it.
        channel.clear();
        initComponent();
        initDefaultToolbar(R.string.sensors);

        //Добавлено для отключения верхней строчки в активити при отсутсвтии устройств
        if(list_of_sensers.getCount()==0 && channelAdapter.getCount()==0){
            View separateLine = findViewById(R.id.view2);
            TextView blue_header = findViewById(R.id.blue_header2);
            separateLine.setVisibility(View.GONE);
            blue_header.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the header line and title whenever the shared list is empty when the screen comes
        // back.
        if (channel.size() == 0){
            View separateLine = findViewById(R.id.view2);
            TextView blue_header = findViewById(R.id.blue_header2);
            separateLine.setVisibility(View.GONE);
            blue_header.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds channel from the camera's reply: one int array per group, where an entry equal to 0
     * becomes a new sensor. Group 0 is skipped and only logged. For example, ints[1] = {1, 0, 1,
     * ...} adds one entry built from group 1 and position 1, stores it in the database and redraws
     * the list.
     */
    private void setAreList(ArrayList<int[]> ints) {
        channel.clear();
        for (int i = 0; i < ints.size(); i++) {
            int[] tempInt = ints.get(i);
            for (int j = 0; j < tempInt.length; j++) {
                if (tempInt[j] == 0){
                    if (i == 0){
                        Log.d("AddSensersActivity", "setAreList: i == 0");
                    } else {
                        // Each new entry is inserted into the database as soon as it is found, and
                        // the adapter is redrawn after every addition.
                        DefenceArea defenceArea = new DefenceArea(i, j, -1, 0);
                        DataManager.insertDefenceArea(mContext, contact.contactId, defenceArea);
                        channel.add(defenceArea);
                        channelAdapter.updateAll();
                    }
                }
            }
        }
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    public void initComponent() {
        mFab = findViewById(R.id.fab_addsens);
        // The fab adds a sensor only when the camera supports it; otherwise a toast explains that
        // it doesn't.
        mFab.setOnClickListener(p->{
            if(isSupportedAddSenser){
                try {
                    addSenser(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else Toast.makeText(this, R.string.smartcamera_not_support_external_sensers, Toast.LENGTH_SHORT).show();
        });
        // Icon pager adapter used later by the change-icon dialog.
        mImageAdapter = new HorizontalPagerAdapter(mContext, false);
        channelManager = new RecycleViewLinearLayoutManager(mContext);
        // The adapter is built on the static channel list itself, so later changes to channel show
        // after updateAll or updateByPosition.
        channelAdapter = new ChannelAreaSetRecyAdapter(mContext, channel);
        list_of_sensers = findViewById(R.id.list_of_sensers);
        channelAdapter.setChannelAreaListener(channelAreaListener);
        list_of_sensers.setAdapter(channelAdapter);
        swMotion = findViewById(R.id.motion_switch);
        swMotion.setOnClickListener(mClickListener);
        // The motion switch stays disabled and half transparent until a RET_GET_MOTION reply for
        // this contact arrives.
        swMotion.setEnabled(false);
        swMotion.setAlpha(0.5f);
        mSeekSens = findViewById(R.id.seekbar_sens);
        // The seek bar stays disabled until a sensitivity reading arrives.
        mSeekSens.setEnabled(false);
        mSeekSens.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar is disabled while a change is in flight; the RET_SET_MOTION_SENS reply
                // requests the settings again, and the next sensitivity reading enables it.
                int p = seekBar.getProgress();
                mSeekSens.setEnabled(false);
                // The bar runs the opposite way to the camera's value: progress 4 is sent as 2,
                // and progress 6 as 0.
                setSens(6 - p);
            }
        });
        ll_main = findViewById(R.id.ll_main);
        list_of_sensers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scrolling down (the first visible row index grows) hides the fab, scrolling up
                // shows it, and an unchanged index leaves it alone.
                if (firstVisibleItem > mPreviousVisibleItem)
                    mFab.hide();
                else if (firstVisibleItem < mPreviousVisibleItem)
                    mFab.show();
                mPreviousVisibleItem = firstVisibleItem;
            }
        });
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.motion_switch) {
                // The switch's new checked state is sent as 1 or 0; a RET_SET_MOTION reply of 0
                // then rereads the settings.
                int p = swMotion.isChecked() ? 1 : 0;
                P2PHandler.getInstance().setMotion(contact.contactId, contact.contactPassword, p, Utils.ipToIntValue(contact.ipadressAddress));
            }
        }
    };

    /**
     * Sends the value as given; the seek bar listener has already inverted it.
     */
    private void setSens(int progress) {
        P2PHandler.getInstance().setMotionSens(contact.contactId, contact.contactPassword, progress, Utils.ipToIntValue(contact.ipadressAddress));
    }

    /**
     * Only mode 0 adds anything. It takes a free slot index from addDefenceArea, turns it into a
     * group and item, and opens AddingSenserFragment to register the sensor.
     */
    public void addSenser(int addSenser) {
        int newIndex = addDefenceArea(addSenser);
        if (addSenser == 0 && newIndex != -1) {
            // The slot index is shifted by 8 so that group 0 is never used: slot 0 becomes 8,
            // which is group 1 and item 0.
            newIndex = newIndex + 8;
            // 71 is the last slot that fits, group 8 and item 7; slot 63 maps there, and slot 64
            // or more opens nothing.
            if (newIndex <= 71) {
                this.current_type = 0;
                // These fields are read again by the RET_SET_DEFENCE_AREA handler, which has
                // current_type 0 create the entry at this group and item.
                this.current_group = newIndex / 8;
                this.current_item = newIndex % 8;
                this.current_defenceType = 0;
                Fragment fragment = new AddingSenserFragment();
                Bundle args = new Bundle();
                args.putInt("current_type", current_type);
                args.putInt("current_group", current_group);
                args.putInt("current_item", current_item);
                // The fragment gets the unshifted slot index as defenceIndex.
                args.putInt("defenceIndex",newIndex-8);
                args.putSerializable("contact", contact);
                fragment.setArguments(args);
                flag = true;
                // Tagged "fr" so the broadcast handler can find the fragment later; it is put on
                // the back stack so a popBackStack call on result 32 closes it.
                getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, fragment, "fr").addToBackStack(null).commit();
            }
        }
    }

    /**
     * Lists every action mReceiver may handle; LocalBroadcastManager only delivers broadcasts sent
     * inside this app process.
     */
    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.ACK_RET_SET_DEFENCE_AREA");
        filter.addAction("com.valsavo.client.ACK_RET_GET_DEFENCE_AREA");
        filter.addAction("com.valsavo.client.ACK_RET_CLEAR_DEFENCE_AREA");
        filter.addAction("com.valsavo.client.RET_CLEAR_DEFENCE_AREA");
        filter.addAction("com.valsavo.client.RET_SET_DEFENCE_AREA");
        filter.addAction("com.valsavo.client.RET_GET_DEFENCE_AREA");
        filter.addAction("com.valsavo.client.RET_DEVICE_NOT_SUPPORT");
        filter.addAction("com.valsavo.client.ACK_RET_GET_SENSOR_SWITCH");
        filter.addAction("com.valsavo.client.ACK_RET_SET_SENSOR_SWITCH");
        filter.addAction("com.valsavo.client.RET_GET_SENSOR_SWITCH");
        filter.addAction("com.valsavo.client.RET_SET_SENSOR_SWITCH");
        filter.addAction("com.valsavo.client.P2P_SET_ALARM_PRESET_MOTOR_POS");
        filter.addAction("com.valsavo.client.RET_GET_PRESETMOTOROS");
        filter.addAction("com.valsavo.client.RET_GET_DEFENCE_SWITCH");
        filter.addAction("com.valsavo.client.RET_SET_DEFENCE_SWITCH");
        filter.addAction("com.valsavo.client.RET_GET_DEFENCE_AREA_NAME");
        filter.addAction("com.valsavo.client.RET_SET_DEFENCE_AREA_NAME");
        filter.addAction("com.valsavo.client.ACK_RET_PRESET_POS");
        filter.addAction("com.valsavo.client.GET_PREPOINT_SURPPORTE");

        filter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS");
        filter.addAction("com.valsavo.client.ACK_RET_SET_MOTION");
        filter.addAction("com.valsavo.client.RET_SET_MOTION");
        filter.addAction("com.valsavo.client.RET_GET_MOTION");
        filter.addAction("com.valsavo.client.RET_SET_BUZZER");
        filter.addAction("com.valsavo.client.RET_SET_BUZZER");
        filter.addAction("com.valsavo.client.RET_GET_BUZZER");
        filter.addAction("com.valsavo.client.RET_SET_MOTION_SENS");
        filter.addAction("com.valsavo.client.RET_GET_MOTION_SENS");

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        isRegFilter = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // channel is static, so it is emptied when this activity is destroyed.
        channel.clear();
        // The shared context and adapter are nulled only if they still belong to this instance, so
        // a newer instance's references survive.
        if (mContext == this) {
            mContext = null;
            channelAdapter = null;
        }
        // Unregisters only after a successful regFilter, and clears the flag so this runs at most
        // once.
        if (isRegFilter) {
            isRegFilter = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**
     * Вставка данных в БД
     */
    public void insertInfoToDB() {
        // Does nothing unless isInsert is set or channel is empty; otherwise it writes every
        // channel entry to the database and clears isInsert.
        if (!isInsert) {
            return;
        }
        if (channel.size() ==0){
            return;
        }
        if (channel.size() > 0) {
            for (int i = 0; i< channel.size(); i++) {
                DataManager.insertDefenceArea(mContext, contact.contactId, channel.get(i));
            }
        }
        isInsert = false;
    }

    /**Проверка на изменения в списке датчиков в БД
     * @param srcList - Список на сравнение
     * @param desList - Список полей датчиков
     */
    public void contrastInfo(List<DefenceArea> srcList, List<DefenceArea> desList) {
        // Skipped while isInsert is set or when srcList is null. The two removeAll calls depend on
        // DefenceArea.equals to find entries present in only one list.
        if (isInsert) {
            return;
        }
        if (srcList == null) {
            return;
        }
        //регистрация новых списков
        List<DefenceArea> tempSrcList = new ArrayList<>();
        List<DefenceArea> tempDesList = new ArrayList<>();
        //новым спискам добавлены значения из существующих полей с датчиками
        tempSrcList.addAll(srcList);
        tempDesList.addAll(desList);
        //все совпадения из tempSrcList удаляются
        tempSrcList.removeAll(desList);
        if (tempSrcList.size() > 0) {
            for (DefenceArea defenceArea: tempSrcList) {
                DataManager.deleteDefenceAreaByGroupAndItem(mContext, contact.contactId, defenceArea);
            }
        }
        //все совпадения из tempDesList удаляются
        tempDesList.removeAll(srcList);
        if (tempDesList.size() > 0) {
            for (DefenceArea defenceArea: tempDesList) {
                DataManager.insertDefenceArea(mContext, contact.contactId, defenceArea);
            }
        }
    }

    /**
     * @return возвращает список полей датчиков
     */
    public List<DefenceArea> getInfoList() {
        // Returns a new list with the same DefenceArea objects, so the caller can change the list
        // without touching channel, but not the entries.
        List<DefenceArea> list = new ArrayList<>();
        for (DefenceArea da : channel) {
            list.add(da);
        }
        return list;
    }

    /**
     * Проверка на наличие описаний датчика в БД
     */
    public void setAllDefenceName() {
        if (channel.size() > 0) {
            for (int i = 0; i< channel.size(); i++) {
                // Each entry's stored name and icon, if the database has a row for it, replace the
                // values in memory.
                DefenceArea defenceArea = DataManager.findDefenceAreaByDeviceID(mContext, contact.contactId, channel.get(i));
                if (defenceArea != null) {
                    channel.get(i).setName(defenceArea.getName());
                    channel.get(i).setEflag(defenceArea.getEflag());
                }
            }
        }
        //список обновлен
        channelAdapter.updateAll();
    }

    /**
     * Sets each sensor's on/off state from the switch reply, which holds eight values per array.
     */
    private void setAreListDefenceState(ArrayList<int[]> ints) {
        for (int i = 0; i < channel.size(); i++) {
            // Example: item index 10 gives tempIndex 2, which reads array 0 at position 5.
            int tempIndex = channel.get(i).getItemIndex()-8;
            int tempInts[] = ints.get(tempIndex/8);
            // Positions are read in reverse, so item offset 0 comes from the last slot, position
            // 7.
            channel.get(i).setState(tempInts[7-tempIndex%8]);
        }
    }

    //mode 0 - добавление датчика
    private int addDefenceArea(int mode) {
        // Any mode other than 0 gives -1, which addSenser treats as "no slot".
        if (mode != 0) {
            return -1;
        }
        int[] tempInt;
        // With no sensors an empty array is passed, so the choice of slot rests wholly on
        // Utils.getNextItem.
        if (channel.size() == 0) {
            tempInt = new int[0];
        } else {
            // Used slots are the item indexes minus 8, followed by 64 as a final bound; sensors at
            // item indexes 8 and 9 give {0, 1, 64}.
            tempInt = new int[channel.size() + 1];
            for(int i=0; i<channel.size(); i++) {
                tempInt[i] = channel.get(i).getItemIndex()-8;
            }
            tempInt[channel.size()] = 8*8;
        }
        // addSenser adds 8 back and drops anything above 71.
        return Utils.getNextItem(tempInt);
    }

    /**
     * Applies a motor-position reply to the sensor it names: byte 4 is matched against group minus
     * one, and byte 5 against the item.
     */
    public void getChannelLocation(byte bytes[]) {
        for (int i = 0; i < channel.size(); i++) {
            if (channel.get(i).getGroup() - 1 == bytes[4] && channel.get(i).getItem() == bytes[5]) {
                // A value of 7 in byte 6 is stored as location -1; any other value is stored as it
                // is.
                if (bytes[6] == 7) {
                    channel.get(i).setLocation(-1);
                } else {
                    channel.get(i).setLocation(bytes[6]);
                }
            }
        }
    }

    /**
     * Sends one position request for each sensor in group 1 only, carrying group minus one and the
     * item at offsets 4 and 5.
     */
    public void sendChannelLocation() {
        for (int i = 0; i < channel.size(); i++) {
            if (channel.get(i).getGroup() == 1) {
                byte bytes[] = {'Y', '\0', (byte) 1, (byte) 0, (byte) (channel.get(i).getGroup() - 1), (byte) channel.get(i).getItem(), (byte) 0};
                P2PHandler.getInstance().sMesgPresetMotorPos(contact.contactId, contact.contactPassword, bytes, Utils.ipToIntValue(contact.ipadressAddress));
            }
        }
    }

    /**
     * Checks the defence-area name reply before parsing: at least 20 bytes, and the structure
     * version in byte 13.
     */
    private void ChooseParsingData(byte[] result){

        if(result.length < 20)
            return;

        structVersion = result[13];

        switch (structVersion){
            case 0:
                // Version 0 needs a 24-byte header: the defence and eflag counts are read at
                // offsets 16 and 20, and the payload starts at 24.
                if(result.length < 24)
                    return;

                int nDefenceCount = Utils.bytesToInt(result, 16);
                int nEflagCount = Utils.bytesToInt(result, 20);

                // A negative count, a zero total, or a total longer than the bytes after the
                // header drops the whole reply.
                if(nDefenceCount < 0 || nEflagCount < 0)
                    return;

                // Summed as a long so that two large counts cannot overflow int before the length
                // check.
                long payloadLength = (long) nDefenceCount + nEflagCount;

                if(payloadLength == 0)
                    return;

                if(payloadLength > result.length - 24)
                    return;

                // Example: counts 38 and 0 in a 62-byte reply give a 38-byte payload, which
                // getDefenceName reads as two records.
                byte payload[] = new byte[(int) payloadLength];
                System.arraycopy(result, 24, payload, 0, payload.length);

                getDefenceName(payload);
                break;
        }
    }

    //--------------------------------------------DefenceAreaName------------------------------------------//
    private void getDefenceName(byte[] bys) {
        // Reads fixed 19-byte records: group, item and eflag in bytes 0 to 2, then 16 name bytes.
        // A shorter remainder is ignored, so 40 bytes give two records.
        byte[] temp = new byte[DEFENCE_NAME_INFO_LENGTH];
        byte[] name = new byte[DEFENCE_NAME_LENGTH];
        int infoSize = bys.length / DEFENCE_NAME_INFO_LENGTH;

        try {
            for(int i = 0 ; i < infoSize; i ++){
                System.arraycopy(bys, i*DEFENCE_NAME_INFO_LENGTH, temp, 0, DEFENCE_NAME_INFO_LENGTH);
                // The name buffer is reused for every record, but each copy overwrites the same 16
                // bytes and the bytes after them stay zero.
                System.arraycopy(temp, 3, name, 0, DEFENCE_NAME_INFO_LENGTH - 3);
                // The bytes are decoded with the platform default charset; trim strips the
                // trailing zero characters along with spaces.
                compareDefenceName(temp[0], temp[1], temp[2], new String(name).trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void compareDefenceName(int group, int item, int eflag, String defenceName) {
        // Records with eflag 0 are skipped; group 0 is only logged, and any other group redraws
        // the list.
        if(eflag == 0)
            return;
        if(group < 1){
            Log.d(TAG, "compareDefenceName: group<1");
        } else {
            channelAdapter.updateAll();
        }
    }
    //----------------------------------------end-DefenceAreaName------------------------------------------//

    private ChannelAreaSetRecyAdapter.ChannelAreaListener channelAreaListener = new ChannelAreaSetRecyAdapter.ChannelAreaListener() {
        @Override
        public void deleteChannelArea(DefenceArea defenceArea, int position) {
            showDeleteDeviceDialog(defenceArea,position);
        }

//Здесь для ток свича
        @Override
        public void channelAreaSwitch(DefenceArea defenceArea, int position) {
            // The position and the target group and item are stored so the reply and any ACK retry
            // can find them.
            switchIndex = position;
            current_group = defenceArea.getGroup() - 1;
            current_item = defenceArea.getItem();
            // State 0 asks for on and state 1 for off; any other state resends the last requested
            // value.
            if (defenceArea.getState() == 0) {
                current_Switch = 1;
            } else if (defenceArea.getState() == 1) {
                current_Switch = 0;
            }
            // The camera is addressed with group minus one, while the entry keeps its own group
            // number.
            P2PHandler.getInstance().setDefenceAreaAlarmSwitch(contact.contactId, contact.contactPassword,
                    current_Switch, defenceArea.getGroup() - 1, defenceArea.getItem(), Utils.ipToIntValue(contact.ipadressAddress));
            Log.d(TAG, "channelAreaSwitch: defenceArea.getItem(): " + defenceArea.getItem());
        }

        @Override
        public void changeChannelAreaName(int position, int type) {
            showRenameDeviceDialog(mContext, position, type);
        }

        @Override
        public void changeIcon(int position, int type) {
            showChangeIcon(mContext, position, type);
        }

        @Override
        public void showPopUpMenu(View view, DefenceArea defenceArea, int position) {
            showPopupDialog(view, defenceArea,position);
        }
    };

    //Изменение имени
    private void showRenameDeviceDialog(final Context context, final int position, int type) {
        // The row and type are stored in fields because the positive button reads changeIndex and
        // changeType, not the parameters.
        changeIndex = position;
        changeType = type;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setTitle(getString(R.string.manage_device_name));
        View mView = View.inflate(context, R.layout.dialog_with_text_edit_layout, null);
        final EditText deviceNameEdit = mView.findViewById(R.id.fields_edit_text);
        deviceNameEdit.requestFocus();
        final View devicePasswordLayout = mView.findViewById(R.id.fields_layout);
        devicePasswordLayout.setVisibility(View.GONE);
        mBuilder.setView(mView);
        // The field starts with the current name and the cursor is put after it.
        deviceNameEdit.setText(AddSensersActivity.channel.get(position).getName());
        deviceNameEdit.setSelection(deviceNameEdit.getText().length());
        mBuilder.setPositiveButton(getString(R.string.all_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String deviceName = deviceNameEdit.getText().toString().trim();
                // A name that is empty after trimming only shows a toast; every other input closes
                // the dialog and goes on to the checks below.
                if (deviceName.isEmpty()) {
                    Toast.makeText(mContext, getString(R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show();
                    dialogInterface.dismiss();
                    return;
                } else {
                    if (channel.get(position).getName().equals(deviceName)) {
                        dialogInterface.dismiss();
                    } else {
                        dialogInterface.dismiss();
                    }
                }
                if(deviceNameEdit.getText().toString().equals("")){
                    Toast.makeText(context, R.string.rename_senser_not_empty,Toast.LENGTH_SHORT).show();
                    return;
                }
                //longer then 35
                if(deviceNameEdit.getText().length()>35){
                    // Names longer than 35 characters are refused with a toast.
                    Toast.makeText(context, R.string.rename_senser_too_long,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only type 0 renames. An unchanged name stops here; otherwise the database is
                // updated first, then the list entry and its row.
                if (changeType == 0) {
                    if (channel.get(changeIndex).getName().equals(deviceNameEdit.getText().toString())){
                        return;
                    }
                    DataManager.updateDefenceAreaNameAndEflagByGroupAndItem(mContext, contact.contactId, deviceNameEdit.getText().toString() ,
                            channel.get(changeIndex).getEflag(), channel.get(changeIndex).getGroup(), channel.get(changeIndex).getItem());
                    channel.get(changeIndex).setName(deviceNameEdit.getText().toString());
                    channelAdapter.updateByPosition(changeIndex);
                    Log.d(TAG, "onClick: Удачно отредактировано "+deviceNameEdit.getText().toString());
                }
                // Toggles the soft keyboard after the dialog closes.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        mBuilder.setNegativeButton(getString(R.string.all_no) , null);
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    private void showDeleteDeviceDialog(final DefenceArea defenceArea, final int position) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setMessage(getString(R.string.remove_device_notification_message));
        mBuilder.setPositiveButton(getString(R.string.all_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // These fields tell the RET_SET_DEFENCE_AREA handler that the pending operation is
                // a delete of the row at deleteIndex.
                current_type = 1;
                deleteIndex = position;
                current_group = defenceArea.getGroup();
                current_item = defenceArea.getItem();
                current_defenceType = 0;
                // The entry stays in channel until the camera answers with result 0; only then is
                // it removed from the database and the list.
                P2PHandler.getInstance().setDefenceAreaState(contact.contactId, contact.contactPassword,
                        defenceArea.getGroup(), defenceArea.getItem(), 1, Utils.ipToIntValue(contact.ipadressAddress));
                channelAdapter.updateAll();
                Log.d(TAG, "showDeleteDeviceDialog: onClick: ");
            }
        });
        mBuilder.setNegativeButton(getString(R.string.all_no), null);
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    //изменение графики
    private void showChangeIcon(Context context, int position, int type) {
        // The selected icon is the pager's real item index; on save it becomes the entry's eflag
        // in both the database and the list.
        changeIndex = position;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setMessage(getString(R.string.change_icon));
        View mView = getLayoutInflater().inflate(R.layout.dialog_choose_icon_senser, null);
        mBuilder.setView(mView);
        infiniteCycleViewPager = mView.findViewById(R.id.icons_view);
        infiniteCycleViewPager.setAdapter(mImageAdapter);
        infiniteCycleViewPager.setScrollDuration(1500);
        infiniteCycleViewPager.setCenterPageScaleOffset(5f);
        infiniteCycleViewPager.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        mBuilder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                DataManager.updateDefenceAreaNameAndEflagByGroupAndItem(mContext, contact.contactId, channel.get(changeIndex).getName(), infiniteCycleViewPager.getRealItem(),
                        channel.get(changeIndex).getGroup(), channel.get(changeIndex).getItem());
                channel.get(changeIndex).setEflag(infiniteCycleViewPager.getRealItem());
                channelAdapter.updateByPosition(changeIndex);
            }
        });
        mBuilder.setNegativeButton(getString(R.string.common_cancel), null);
        AlertDialog mDialog = mBuilder.create();

        mDialog.show();
    }

    private boolean showPopupDialog(View v, final DefenceArea defenceArea, final int position) {
        // Items 0, 1 and 2 open the delete, rename and change-icon dialogs; any other id leaves
        // the click unhandled.
        ContextThemeWrapper newContext = new ContextThemeWrapper(this, R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(newContext, v);

        popupMenu.getMenu().add(0, 0, 0, R.string.remove);
        popupMenu.getMenu().add(0, 1, 0, R.string.smartcamera_senser_rename);
        popupMenu.getMenu().add(0, 2, 0, R.string.change_icon);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 0:
                        showDeleteDeviceDialog(defenceArea, position);
                        return true;
                    case 1:
                        showRenameDeviceDialog(mContext, position, 0);
                        return true;
                    case 2:
                        showChangeIcon(mContext, position, 0);
                        return true;
                }
                return false;
            }
        });
        popupMenu.show();
        return true;
    }

    /**Широковещаемый прослушиватль на сообщения об областях защиты и настройках камеры
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<int[]> temp;
            // Actions are tested in turn. In this file the 9999 acknowledgement is answered by
            // sending the password-error broadcast, and 9998 repeats the request.
            if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")) {

                //обновление информации о настройках
                String deviceId = intent.getStringExtra("deviceId");

                // Settings replies for another device are ignored.
                if(!contact.contactId.equals(deviceId))
                    return;

                int result = intent.getIntExtra("result", -1);
                // On 9998 the motion switch is disabled again and the settings are requested once
                // more.
                if (result == 9998) {
                    swMotion.setEnabled(false);
                    swMotion.setAlpha(0.5f);
                    P2PHandler.getInstance().getNpcSettings(contact.contactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_DEFENCE_AREA")) { //список добавленных датчиков

                int result = intent.getIntExtra("result", -1);
                temp = (ArrayList<int[]>) intent.getSerializableExtra("data");
                // On result 1 the list is rebuilt from the reply, synced with the database, given
                // its stored names, and the header is shown if any rows exist.
                if (result == 1) {
                    setAreList(temp);
                    channelAdapter.updateAll();
                    insertInfoToDB();
                    // Compares channel with a copy of itself.
                    contrastInfo(channel, getInfoList());
                    setAllDefenceName();
                    if(list_of_sensers.getCount()>0){
                        View separateLine = findViewById(R.id.view2);
                        TextView blue_header = findViewById(R.id.blue_header2);
                        separateLine.setVisibility(View.VISIBLE);
                        blue_header.setVisibility(View.VISIBLE);
                    }
                }
            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_DEFENCE_AREA")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.valsavo.client.CONTROL_SETTING_PWD_ERROR");
                    ValsavoApplication.sendBroadcastMessage(pwdErrorIntent);
                } else if (result == 9998) {
                    P2PHandler.getInstance().getDefenceArea(contact.contactId, contact.contactPassword,  Utils.ipToIntValue(contact.ipadressAddress));
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_SENSOR_SWITCH")) { //получение состояний датчиков

                int result = intent.getIntExtra("result", -1);
                temp = (ArrayList<int[]>) intent.getSerializableExtra("data");
                if (result == 1) {
                    setAreListDefenceState(temp);
                    channelAdapter.updateAll();
                }
            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_SENSOR_SWITCH")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.valsavo.client.CONTROL_SETTING_PWD_ERROR");
                    ValsavoApplication.sendBroadcastMessage(pwdErrorIntent);
                } else if (result == 9998) {
                    P2PHandler.getInstance().getDefenceAreaAlarmSwitch(contact.contactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_DEFENCE_AREA")) {

                int result = intent.getIntExtra("result", -1);
                // Result 0 confirms the last add or delete; current_type tells which one, 1 for
                // delete and 0 for add.
                if (result == 0) {
                    //Удаление датчика
                    if (current_type == 1) {
                        if (current_defenceType == 0) {
                            // The entry at deleteIndex is deleted from the database before it is
                            // removed from channel, because the delete call reads it.
                            DataManager.deleteDefenceAreaByGroupAndItem(mContext, contact.contactId, channel.get(deleteIndex));
                            AddSensersActivity.channel.remove(deleteIndex);
                            channelAdapter.updateAll();
                        }
                        if (list_of_sensers.getCount() == 0  && channelAdapter.getCount() == 0){
                            View separateLine = findViewById(R.id.view2);
                            TextView blue_header = findViewById(R.id.blue_header2);
                            separateLine.setVisibility(View.GONE);
                            blue_header.setVisibility(View.GONE);
                        }
                    //Была регистрация датчика
                    } else {
                        if (current_defenceType == 0) {
                            // The new entry is built from the group and item that addSenser
                            // stored.
                            DefenceArea defenceArea = new DefenceArea(current_group, current_item, 1, current_defenceType);
                            DataManager.insertDefenceArea(mContext, contact.contactId, defenceArea);
                            channel.add(defenceArea);
                            channelAdapter.updateAll();
                            // Once name replies have been seen, the positions of all group 1
                            // sensors are requested again after each add.
                            if (isGetName){
                                sendChannelLocation();
                            }
                            Log.d(TAG, "Камера успешно добавлена");
                        }
                        if (list_of_sensers.getCount() > 0){
                            View separateLine = findViewById(R.id.view2);
                            TextView blue_header = findViewById(R.id.blue_header2);
                            separateLine.setVisibility(View.VISIBLE);
                            blue_header.setVisibility(View.VISIBLE);
                        }

                        // The add fragment gets the index of the last row, the one just appended.
                        Fragment fragment =  getSupportFragmentManager().findFragmentByTag("fr");
                        if (fragment instanceof AddingSenserFragment){
                            ((AddingSenserFragment)fragment).setViewNameAndIcon(channelAdapter.getCount()-1);
                        }
                    }
                } else if (result == 30) {
                    Log.d(TAG, "210 строка");
                } else if (result == 32) {
                    // Result 32 closes the add fragment and reports that the sensor is already
                    // added.
                    setVisibleMainLayout();
                    getSupportFragmentManager().popBackStack();
                    Toast.makeText(context, R.string.smartcamera_sensor_already_added,Toast.LENGTH_SHORT).show();
                } else if (result == 41) {
                    // Result 41 sends the REPLACE_MAIN_CONTROL broadcast, marks the camera as
                    // unable to take sensors, and hides the list and its header.
                    Intent changeControl = new Intent();
                    changeControl.setAction("com.valsavo.client.REPLACE_MAIN_CONTROL");
                    ValsavoApplication.sendBroadcastMessage(changeControl);
                    isSupportedAddSenser = false;
                    if(!isSupportedAddSenser){
                        View separateLine = findViewById(R.id.view2);
                        TextView blue_header = findViewById(R.id.blue_header2);
                        ListView senser_list = findViewById(R.id.list_of_sensers);
                        separateLine.setVisibility(View.GONE);
                        blue_header.setVisibility(View.GONE);
                        senser_list.setVisibility(View.GONE);
                    }

                } else if (result == 26) {
                    // Result 26 puts the add fragment into its retry view.
                    Fragment fragment =  getSupportFragmentManager().findFragmentByTag("fr");
                    if (fragment instanceof AddingSenserFragment){
                        ((AddingSenserFragment)fragment).setViewRetry();
                    }
                }
            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_SET_DEFENCE_AREA")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.valsavo.client.CONTROL_SETTING_PWD_ERROR");
                    ValsavoApplication.sendBroadcastMessage(pwdErrorIntent);
                } else if (result == 9998) {
                    // The retry reuses current_type as the state argument: 0 for an add and 1 for
                    // a delete.
                    P2PHandler.getInstance().setDefenceAreaState(contact.contactId, contact.contactPassword,
                            current_group, current_item, current_type, Utils.ipToIntValue(contact.ipadressAddress));
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_SENSOR_SWITCH")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    // Only now is the requested switch state written into the row; a failed reply
                    // leaves the old state.
                    channel.get(switchIndex).setState(current_Switch);
                    channelAdapter.updateByPosition(switchIndex);
                } else if (result == 41) {
                    Toast.makeText(mContext, "The current device doesn't support defence area", Toast.LENGTH_SHORT).show();
                }
            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_SET_SENSOR_SWITCH")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.valsavo.client.CONTROL_SETTING_PWD_ERROR");
                    ValsavoApplication.sendBroadcastMessage(pwdErrorIntent);
                } else if (result == 9998) {
                    P2PHandler.getInstance().setDefenceAreaAlarmSwitch(contact.contactId, contact.contactPassword, current_Switch,
                            current_group, current_item, Utils.ipToIntValue(contact.ipadressAddress));
                }
            } else if (intent.getAction().equals("com.valsavo.client.P2P_SET_ALARM_PRESET_MOTOR_POS")) {
                byte bytes[] = intent.getByteArrayExtra("result");
                // Locations are applied only when byte 1 is 1, and the adapter then starts showing
                // positions.
                if (bytes[1] == 1) {
                    getChannelLocation(bytes);
                    channelAdapter.setIsShowPosition(true);
                    channelAdapter.updateAll();
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_MOTION")) {
                int state = intent.getIntExtra("result", -1);
                // A successful motion change triggers a fresh settings read, so the switch shows
                // what the camera reports.
                if (state == 0) {
                    P2PHandler.getInstance().getNpcSettings(contact.contactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
                } else if (state == 255) {
                    Toast.makeText(AddSensersActivity.this, R.string.not_support, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddSensersActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_MOTION")) {

                String deviceId = intent.getStringExtra("deviceId");

                if(!contact.contactId.equals(deviceId))
                    return;

                // Any motion state other than 1, including a missing extra, shows as off.
                int state = intent.getIntExtra("motionState", -1);
                if (state == 1) {
                    swMotion.setChecked(true);
                } else {
                    swMotion.setChecked(false);
                }
                // This is the only place that enables the motion switch.
                swMotion.setEnabled(true);
                swMotion.setAlpha(1f);
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_DEFENCE_AREA_NAME")) {
                byte buffer[] = intent.getByteArrayExtra("data");
                if (buffer == null) {
                    return;
                }
                // Only replies with 1 in byte 2 are parsed, and such a reply also sets isGetName.
                if (buffer[2] == 1) {
                    isGetName = true;
                    ChooseParsingData(buffer);
                }
            }
            else if(intent.getAction().equals("com.valsavo.client.ACK_RET_PRESET_POS")){
                int state = intent.getIntExtra("state", -1);
                if(state == 9999){
                    Intent pwdErrorIntent = new Intent();
                    pwdErrorIntent.setAction("com.valsavo.client.CONTROL_SETTING_PWD_ERROR");
                    ValsavoApplication.sendBroadcastMessage(pwdErrorIntent);
                } else if( state == 9998){
                    // Both the 9998 acknowledgement and a supported reply of 1 send the same
                    // preset-point request; this branch reads the "state" extra, not "result".
                    Utils.setPrePoints(contact.contactId, contact.contactPassword, 0x2, 0);
                }
            } else if( intent.getAction().equals("com.valsavo.client.GET_PREPOINT_SURPPORTE")){
                int state = intent.getIntExtra("result", 0);
                if( state == 1){
                    Utils.setPrePoints(contact.contactId, contact.contactPassword, 0x2, 0);
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_MOTION_SENS")) {
                int pos = intent.getIntExtra("value", 0);
                // Inverted and clamped to 0..6: a value of 2 shows as 4, and -3 gives 9, which is
                // shown as 6.
                pos = 6 - pos;
                if(pos < 0){
                    pos=0;
                }else if (pos > 6){
                    pos=6;
                }

                // The bar is enabled only while sensors are supported; otherwise it keeps its old
                // position.
                if(isSupportedAddSenser){
                    mSeekSens.setEnabled(true);
                    mSeekSens.setProgress(pos);
                }


            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_MOTION_SENS")) {
                // After a sensitivity change the settings are read again.
                P2PHandler.getInstance().getNpcSettings(contact.contactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
            }
        }
    };
}
