/*
 * Shows a room picker and editor, listing the rooms of the current project and the active house
 * plus a built-in default room, sorted case-insensitively by display name. Tapping a row returns
 * that room's name as the result and closes the screen. Edit and delete act only on non-default
 * rooms, and the floating button opens a dialog that creates one. Each create, rename or delete is
 * refused for demo projects; otherwise it changes rooms through RoomHelper, sends the project and
 * rebuilds the list. The selected name and whether it was renamed decide what a back press
 * returns, and both survive recreation together with roomIsChecked.
 */
package com.valsavo.client.ui.rooms;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.valsavo.client.R;
import com.valsavo.client.RoomHelper;
import com.valsavo.client.adapters.RoomAdapter;
import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.onModuleCommand.deviceNative.MainRoom;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.ThemeRepository;
import com.valsavo.client.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomsActivity extends BaseActivity {

    /**
     * Key used both for the preselected room name passed in and for the room name handed back as
     * the result.
     */
    public final static String EXTRA_ROOM_NAME = "extra_room_name";

    /**
     * Bundle keys under which onSaveInstanceState stores the three pieces of selection state.
     */
    public static final String STATE_ROOM_IS_CHECKED = "state_room_is_checked";
    private static final String STATE_ROOM_NAME = "state_room_name";
    private static final String STATE_ROOM_NAME_CHANGED = "state_room_name_changed";

    private FloatingActionButton mFab;
    protected ListView rooms;

    protected RoomAdapter mAdapter;

    /**
     * Name of the room marked as selected, or null when the screen was opened without one. It is
     * localized in onCreate, replaced when the checked room is renamed and reset to the default
     * room's label when the checked room is deleted.
     */
    private String mRoomName;
    /**
     * Set only when the checked room is renamed, which makes a back press return RESULT_OK instead
     * of RESULT_CANCELED.
     */
    private Boolean selectedRoomNameChanged = false;

    /**
     * Written by the edit and delete callbacks before they act, so editRoom and removeRoom can
     * tell whether the room they change is the one the adapter marks as selected.
     */
    protected boolean roomIsChecked;

    /**
     * Orders rooms by getTrueName ignoring case, which is why it holds a Context.
     */
    private static class RoomComparator implements Comparator<Room> {

        private Context mContext;

        RoomComparator(Context context) {
            this.mContext = context;
        }

        @Override
        public int compare(final Room x, final Room y) {
            return x.getTrueName(mContext).compareToIgnoreCase(y.getTrueName(mContext));
        }
    }

    protected boolean hasModalWindowMode() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rooms);
        initDefaultToolbar(R.string.select_room);

        rooms = findViewById(R.id.listView);
        mFab = findViewById(R.id.add_fab);
        if (getIntent() != null) {
            mRoomName = getIntent().getStringExtra(EXTRA_ROOM_NAME);
        }
        mAdapter = new RoomAdapter(this);
        // The check mark appears only when the caller passed a room name through the intent.
        mAdapter.setShowCheckMark(mRoomName != null);

        if (mRoomName != null) {
            // Swaps the raw incoming name for the Room's localized name before updateRoomAdapter
            // gives it to the adapter.
            mRoomName = new Room(mRoomName).getLocalizeName();
        }

        rooms.setAdapter(mAdapter);

        mAdapter.setOnRoomSelectedListener(new RoomAdapter.OnRoomActionsListener() {

            @Override
            public void onRoomSelected(int position) {
                Room currentRoom = (Room) rooms.getItemAtPosition(position);

                String res = currentRoom.getTrueName(RoomsActivity.this).trim();

                // The default room is reported under the fixed key "default_room_name" rather than
                // its displayed text.
                if (MainRoom.isDefaultRoom(res)) {
                    res = "default_room_name";
                }

                setResultForActivity(res);

                finish();
            }

            @Override
            public void onRoomEdited(int position) {
                Room room = (Room) rooms.getItemAtPosition(position);
                // This must be recorded now, because editRoom reads it later, only once the dialog
                // is confirmed.
                roomIsChecked = room.getTrueName(RoomsActivity.this).equals(mAdapter.getRoomName());

                // The default room cannot be renamed, so the tap is ignored without feedback.
                if (Room.isDefaultRoom(room.getName())) return;

                enterRoomNameDialog(true, room.getTrueName(RoomsActivity.this));
            }

            @Override
            public void onRoomDeleted(int position) {
                Room room = (Room) rooms.getItemAtPosition(position);
                roomIsChecked = room.getTrueName(RoomsActivity.this).equals(mAdapter.getRoomName());

                if (Room.isDefaultRoom(room.getName())) return;

                removeRoom(room);

            }

        });

        mFab.setOnClickListener(view -> openCreateRoomDialog());
    }

    public Context getContext() {
        return this;
    }

    public void onResume() {
        super.onResume();

        setTitle(getString(R.string.Devices_Setting_location));
        // The list is rebuilt on every resume, so it reflects the project and house as they are
        // when the screen comes back.
        updateRoomAdapter();

    }

    public void attachPresenter() {
    }

    /**
     * An empty name shows a snackbar. A name equal to the old one, or one RoomHelper reports as
     * existing, changes nothing and shows nothing, so "Hall" renamed to "Hall" is a silent no-op.
     */
    private void editRoom(String oldRoomName, String newRoomName) {
        if (ValsavoManager.getInstance().getProject().isDemo()) {
            AndroidUtils.INSTANCE.toastDemoStand(this).show();
            return;
        }

        if (newRoomName.isEmpty()) {
            Snackbar.make(mFab, R.string.settings_project_name_room_no_empty, Snackbar.LENGTH_SHORT).show();
        } else if (!newRoomName.equals(oldRoomName) && !RoomHelper.isRoomExist(this, newRoomName)) {
            RoomHelper.renameRoom(newRoomName, oldRoomName);

            ValsavoManager.getInstance().sendProject();

            // The selection follows a rename only when the renamed room was the checked one, and
            // the flag lets a back press report the new name with RESULT_OK.
            if (roomIsChecked) {
                mRoomName = newRoomName;
                selectedRoomNameChanged = true;
            }

            updateRoomAdapter();
        }

    }

    protected void removeRoom(Room room) {
        if (ValsavoManager.getInstance().getProject().isDemo()) {
            AndroidUtils.INSTANCE.toastDemoStand(this).show();
            return;
        }

        RoomHelper.removeRoom(room);

        ValsavoManager.getInstance().sendProject();

        // When the selected room is deleted, the selection falls back to the default room's
        // string. The changed flag is not set here, so a back press still reports RESULT_CANCELED
        // unless an earlier rename set it.
        if (roomIsChecked) {
            mRoomName = getString(R.string.default_room_name);
        }

        updateRoomAdapter();

        Snackbar.make(mFab, R.string.room_deleted, Snackbar.LENGTH_SHORT).show();

    }

    private void openCreateRoomDialog() {
        enterRoomNameDialog(false, null);
    }

    /**
     * Shared by create and edit; roomName is the current true name in edit mode and is unused when
     * creating. The input is trimmed before it is handed on, so "  Garage " arrives as "Garage".
     */
    protected void enterRoomNameDialog(boolean isEditMode, String roomName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(isEditMode ? R.string.editing_room : R.string.new_room);

        View view = View.inflate(this, R.layout.dialog_new_room, null);

        EditText input = view.findViewById(R.id.dialog_new_room_edit);
        // Caps the typed name at 25 characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        if (isEditMode) {
            input.setText(roomName);
            // Puts the cursor after the prefilled name.
            input.setSelection(input.getText().length());
        }

        input.requestFocus();

        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.common_ready_action), (dialog, which) -> {
                    if (isEditMode) {
                        editRoom(roomName, input.getText().toString().trim());
                    } else {
                        createRoom(input.getText().toString().trim());
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.setView(view);
        // Opens the soft keyboard together with the dialog; the window exists once create() has
        // run.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

        // The buttons are fetched after show(), because an AlertDialog returns no buttons before
        // it is shown.
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // A null transformation method turns off the buttons' all-caps styling.
        okButton.setTransformationMethod(null);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
        okButton.setTextColor(ThemeRepository.INSTANCE.getHighlightedTextColor(this));

        cancelButton.setTransformationMethod(null);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
    }

    private void createRoom(String roomName) {
        if (ValsavoManager.getInstance().getProject().isDemo()) {
            AndroidUtils.INSTANCE.toastDemoStand(this).show();
            return;
        }

        // A name that already exists leaves the project unchanged and unsent, but the list is
        // still refreshed.
        if (!RoomHelper.isRoomExist(this, roomName)) {
            RoomHelper.makeRoom(roomName);

            ValsavoManager.getInstance().sendProject();
        }

        updateRoomAdapter();
    }

    /**
     * The extra is added only for a non-null name; without it the screen shows no check mark and
     * mRoomName stays null.
     */
    public static Intent createIntent(Context context, String name) {
        Intent intent = new Intent(context, RoomsActivity.class);

        if (name != null) {
            intent.putExtra(EXTRA_ROOM_NAME, name);
        }
        return intent;
    }

    @Override
    public IPresenter<? extends IView> getPresenter() {
        return null;
    }

    /**
     * Collects rooms into a HashSet, so entries that Room's equality treats as the same collapse
     * into one. The adapter is cleared first and the selection is applied again on every rebuild.
     */
    private void updateRoomAdapter() {
        mAdapter.clear();

        Set<Room> aSet = new HashSet<>(ValsavoManager.getInstance().getProject().getRooms());

        for (String room : HouseManager.getInstance().getActiveHouse().getAllRooms()) {
            aSet.add(Room.makeRoom(room));
        }

        // The default room is always listed, even when neither source contains it.
        aSet.add(Room.makeRoom("default_room_name"));

        List<Room> listRooms = new ArrayList<>(aSet);

        // Sorting is needed because the HashSet gives no order.
        Collections.sort(listRooms, new RoomsActivity.RoomComparator(this));

        mAdapter.addAll(listRooms);
        mAdapter.setRoomName(mRoomName);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets only the result; the caller finishes the activity afterwards.
     */
    private void setResultForActivity(String roomName) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ROOM_NAME, roomName);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // A back press always sends mRoomName back. If the screen was opened with "Hall" and that
        // room was renamed to "Lobby", the caller gets RESULT_OK with "Lobby"; with no rename it
        // gets RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ROOM_NAME, mRoomName);

        if (selectedRoomNameChanged) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }

        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the checked-room flag, the room name and its changed flag across activity
        // recreation.
        outState.putBoolean(STATE_ROOM_IS_CHECKED, roomIsChecked);
        outState.putString(STATE_ROOM_NAME, mRoomName);
        outState.putBoolean(STATE_ROOM_NAME_CHANGED, selectedRoomNameChanged);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as false or null, the same as a fresh start.
        roomIsChecked = savedInstanceState.getBoolean(STATE_ROOM_IS_CHECKED);
        mRoomName = savedInstanceState.getString(STATE_ROOM_NAME);
        selectedRoomNameChanged = savedInstanceState.getBoolean(STATE_ROOM_NAME_CHANGED);
    }

}
