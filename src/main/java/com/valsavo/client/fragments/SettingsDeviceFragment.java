/*
 * Shows and edits the settings of one device: its name, room and icon, plus read-only signal
 * strength, battery level, last activity time and, for some binary switches, a switch mode.
 * onCreate fills the name, room and icon from one of three sources chosen by the arguments: a
 * wifi-RF entity from the active house, a warm-floor device from the active house, or a RealDevice
 * supplied by the host. initView then binds these values to views, and a local broadcast receiver,
 * registered between onResume and onPause, refreshes the signal, activity time and mode. Edits
 * stay in the views and fields until the host reads them back through getDeviceSettings. Deleting
 * the device and changing its room are handed to the host through the listener interfaces.
 */
package com.valsavo.client.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.adapters.AlertDeleteAdapter;
import com.valsavo.client.adapters.CheckImageAdapter;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.BinarySwitch;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.devices.VirtualRelay;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.model.entity.teplolux.TeploluxDevice;
import com.valsavo.client.modules.DeviceHelper;
import com.valsavo.client.modules.Versions;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The hosting context must implement both OnDeviceSettingsListener and GetDeviceImpl, since
 * onAttach casts it to each and onCreate already calls into them.
 */
public class SettingsDeviceFragment extends Fragment implements
		CheckImageAdapter.RecyclerViewClickListener {
	private static final String STATE_DEVICEVIEW_VALUE = "deviceview.value";
	private static final String STATE_ROOM_NAME = "room.name";
	private static final String STATE_COUNT_ELEMENT = "count.element";
	/**
	 * Number of icon cells that fit in one row of the icon list. It is measured once after layout
	 * and saved across recreation, so setDeviceViewValue can rebuild the list with the same width.
	 */
	private int mCountElements;
	private DeviceType mDeviceType;
	private TextView mDeviceName;
	private TextView mRoomName;
	private CheckImageAdapter mCheckImageAdapter;
	private String mID;
	private OnDeviceSettingsListener mCallback;
	private String mName;
	private String mRoom;
	private String mFloor;
	private DeviceView mDeviceView;
	private RealDevice mDevice;
	private RecyclerView mRecyclerView;
	private GetDeviceImpl mGetDeviceCallback;
	private ImageView mRfSignalImage;
	private ImageView helpButton;
	private View mBatteryFLayout;
	private TextView tvBattery;
	private View mSignalRFLayout;
	private View mRemoveRFButton;
	/**
	 * True when the "wifirf" argument is set; the device then comes from the active house's
	 * wifi-RF list instead of the host, and mDevice stays null.
	 */
	private boolean mWiFiRF;
	private WifiDevicesRfEntity mDevicesRfEntity;
	private HouseManager houseManager;
	/**
	 * Timer that resets the signal icon 3 s after the last updateRfSignal call; it is replaced on
	 * each call and cancelled in onDestroyView.
	 */
	private Timer timer;
	private View mremoveShadow;
	/**
	 * Comes from the "rfRemoveButtonShow" argument. It is true when there are no arguments at all
	 * and false when arguments exist but the key is missing.
	 */
	private boolean mShowRfRemoveButton;
	private boolean showRfSignal;
	/**
	 * With an "rf" module, onResume uses this to hide the signal row and remove button and show
	 * the mShadowt view instead.
	 */
	private boolean isFirstTuning;
	private String moduleType;
	private View mShadowt;
	// Switch Mode
	private TextView tvMode, tvTime;
	private View mModeView,mTimeView;
	private boolean mTeplolux;
	/**
	 * Created in onCreate on the main thread; TimeRfSignalTask posts through it to get back to
	 * that thread.
	 */
	private Handler handler;

	/**
	 * Registered in onResume and unregistered in onPause, so updates arrive only while the
	 * fragment is resumed. The action string must match the sender's exactly, spelling included.
	 */
	private BroadcastReceiver propertyUpdateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent.getAction().equals("com.valsavo.client.action.PREPERTY_UPDATE")) {

				// The device is looked up again by id on each broadcast, so the values shown come
				// from the project's current copy rather than the one loaded in onCreate.
				RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(mID);
				String deviceID = intent.getStringExtra("com.valsavo.client.extra.DEVICE_ID");
				ArrayList updateIDs = intent.getIntegerArrayListExtra("com.valsavo.client.extra.PREPERTY_UPDATE_IDS");

				// When the lookup returns null, the calls below throw NullPointerException, which
				// is caught and logged so the views simply keep their old values.
				try {
					if (device instanceof BinarySwitch){
						// updateSwitchMode reads the fragment's mDevice, not the device fetched
						// above.
						updateSwitchMode();
					}
					updateLastActivity(device.getLastActivity());
					updateRfSignal(device.getSignal());
				}catch (NullPointerException nullPointerException){
					nullPointerException.printStackTrace();
					Log.d("Miron", "Вылетело ха ха");
				}

			}

		}
	};

	/**
	 * Maps a 0..100 strength to one of five icons and restarts a 3 s timer whose task sets the
	 * icon back to no-signal, so a reading that is not refreshed fades out. For example, 40 picks
	 * the medium icon and, with no new call, the no-signal icon 3 s later. A new Timer is made on
	 * each call because a cancelled Timer cannot schedule again.
	 */
	public void updateRfSignal(int signal) {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		TimeRfSignalTask timeRfSignalTask = new TimeRfSignalTask();
		timer.schedule(timeRfSignalTask, 3000);
		if (mRfSignalImage != null) {
			// Bands: 0 is no signal, 1-25 low, 26-50 medium, 51-75 high, and above 75 ultra high.
			// Negative values match no branch and leave the icon unchanged.
			if (signal == 0){
				mRfSignalImage
						.setImageResource(R.drawable.body_about_device_icon_radius_nosignal);

			}else if (signal > 0 && signal < 26) {
				mRfSignalImage
						.setImageResource(R.drawable.body_about_device_icon_radius_low);
			} else if (signal > 25 && signal < 51) {
				mRfSignalImage
						.setImageResource(R.drawable.body_about_device_icon_radius_medium);
			} else if (signal > 50 && signal < 76) {
				mRfSignalImage
						.setImageResource(R.drawable.body_about_device_icon_radius_hight);
			} else if (signal > 75) {
				mRfSignalImage
						.setImageResource(R.drawable.body_about_device_icon_radius_ultrahight);
			}
		}

	}

	/**
	 * The args must carry an "id" string, since onCreate throws without it.
	 */
	public static SettingsDeviceFragment newInstance(Bundle args) {
		SettingsDeviceFragment fragment = new SettingsDeviceFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the icon value, the row cell count and the room text are saved; the name and other
		// fields are rebuilt from the arguments on recreation.
		outState.putInt(STATE_DEVICEVIEW_VALUE, mDeviceView.getValue());
		outState.putInt(STATE_COUNT_ELEMENT, mCountElements);
		outState.putString(STATE_ROOM_NAME, mRoom);

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		handler = new Handler();
		houseManager = HouseManager.getInstance();
		// Arguments read here are "id" (required), "wifirf", "types", "rfRemoveButtonShow",
		// "rf_zwave_module_type" (default "z_wave") and "First_tuning".
		mID = getArguments() != null ? getArguments().getString("id") : null;
		mWiFiRF = getArguments() != null && getArguments().getBoolean("wifirf",false);
		// True when the "types" argument equals the warm-floor device type key; a missing "types"
		// gives "" and so false.
		mTeplolux = getArguments() != null && getArguments().getString("types","").equals(DeviceType.TeploluxWarmFloor.getKey());
		mDeviceType = getArguments() != null ? DeviceType.fromString(getArguments().getString("types")) : null;
		mShowRfRemoveButton = getArguments() == null || getArguments().getBoolean("rfRemoveButtonShow", false);
		moduleType = getArguments() != null ?
				getArguments().getString("rf_zwave_module_type", "z_wave")
				: "z_wave";
		isFirstTuning = getArguments() != null &&
				getArguments().getBoolean("First_tuning", false);

		// initView forces the signal row visible for "rf" modules only when the project version
		// also passes the Versions check.
		showRfSignal =
				moduleType.equals("rf") &&
						Versions.isShowSignalRF(ValsavoManager.getInstance().getUpdateManager().getProjectVersion());
		if (mID == null) {
			throw new RuntimeException(toString()
					+ " must contains argument id");
		}
		// This branch and the next return early, so they skip the default name fallback and the
		// saved-state restore below. mCallback is already set here because onAttach runs before
		// onCreate.
		if (mWiFiRF) {
			mDevicesRfEntity = houseManager.getActiveHouse().getWifiRFDevice(mID);
			if (mDevicesRfEntity != null){
				mName = mDevicesRfEntity.getName();
				mRoom = Room.makeRoom(mDevicesRfEntity.getRoom()).getLocalizeName();
				mDeviceView = DeviceView.fromString(mDevicesRfEntity.getImg());
				// An unrecognized image string gives null from fromString, so the icon falls back
				// to the unknown device view.
				if (mDeviceView == null){
					mDeviceView = DeviceView.UNKNOWN_DEVICE;
				}
				mCallback.setRoom(mRoom);
				return;
			} else {
				// With no stored entity, the name and icon come from the device type's defaults
				// and the room from an empty room name.
				DeviceType deviceType = null;
				if (getArguments() != null && getArguments().containsKey("types")){
					deviceType = DeviceType.fromString(getArguments().getString("types"));
				}
				if (deviceType != null){
					mName = getContext().getString(deviceType.getDefName());
					mDeviceView = deviceType.getViewList().get(0);
				} else {
					mName = "";
					mDeviceView  = DeviceView.UNKNOWN_DEVICE;
				}
				mRoom = Room.makeRoom("").getLocalizeName();
				mCallback.setRoom(mRoom);
				return;
			}
		}
		if (mTeplolux) {
			TeploluxDevice device = houseManager.getActiveHouse().getTeploluxDevice(mID);
			if (device != null){
				mName = device.getName();
				mRoom = Room.makeRoom(device.getRoom()).getLocalizeName();
				mDeviceView = DeviceView.fromString(device.getImg());
				if (mDeviceView == null){
					mDeviceView = DeviceView.UNKNOWN_DEVICE;
				}
			} else {
				mDeviceView = DeviceView.UNKNOWN_DEVICE;
			}
			mCallback.setRoom(mRoom);
			return;
		}

		// In the remaining case the host supplies the device. It may be null, and then the
		// defaults below fill every field.
		mDevice = mGetDeviceCallback.onGetDevice(mID);
		if (mDevice != null) {
			mName = mDevice.getDeviceName();
			mRoom = mDevice.getRoom().getTrueName(getActivity());
			mFloor = mDevice.getFloor() != null ? mDevice.getFloor() : "";
			mDeviceView = mDevice.getDeviceView();
		}
		// если имени нет, то ставим дефолтное, иначе - то что сохранено
		if (mName == null)
			mName = mDeviceType != null ? getString(mDeviceType.getDefName())
					: getString(R.string.unkown_default_name);
		// The placeholder room name is used only when the device gave none.
		mRoom = mRoom == null ? "default_room_name" : mRoom;
		// An unknown or missing icon is replaced by the first view of the device type. For
		// example, a type whose view list starts with view X gets X; with no type or an empty
		// list, the icon stays UNKNOWN_DEVICE.
		if (mDeviceView == null || mDeviceView.equals(DeviceView.UNKNOWN_DEVICE)) {
			mDeviceView = mDeviceType != null && mDeviceType.getViewList() != null && mDeviceType.getViewList().size() > 0 ? mDeviceType
					.getViewList().get(0) : DeviceView.UNKNOWN_DEVICE;
		}

		// Saved state wins over the device values, so an icon or room picked before rotation
		// survives it.
		if (savedInstanceState != null) {
			mDeviceView = DeviceView.fromInt(savedInstanceState
					.getInt(STATE_DEVICEVIEW_VALUE));
			mCountElements = savedInstanceState.getInt(STATE_COUNT_ELEMENT);
			mRoom = savedInstanceState.getString(STATE_ROOM_NAME);
		}

		mCallback.setRoom(mRoom);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A room text not among the host's rooms is reset to the device's room. The host's room
		// from onGetRoom is then written over it, so the host value is what shows.
		if (!mGetDeviceCallback.onGetRooms().contains(Room.makeRoom(mRoomName
				.getText().toString().trim()))) {
			if (mDevice != null) {
				mRoomName.setText(mDevice.getRoom().getTrueName(getContext()));
			}
		}
		if (mCheckImageAdapter != null) {
			mCheckImageAdapter.setItemListener(this);
		}
		String room = mCallback.onGetRoom();
		mRoomName.setText(Room.makeRoom(room).getLocalizeName());

		// Paired with the unregister in onPause.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(propertyUpdateReceiver,
				makeIntentFilter());
		// Runs after initView, so it overrides the remove button visibility set there.
		if (isFirstTuning && this.moduleType.equals("rf")){
			mSignalRFLayout.setVisibility(View.GONE);
			mRemoveRFButton.setVisibility(View.GONE);
			mremoveShadow.setVisibility(View.GONE);
			mShadowt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Each cast throws ClassCastException if the host does not implement that interface.
		mCallback = (OnDeviceSettingsListener) context;
		mGetDeviceCallback = (GetDeviceImpl)context;
	}

	
	private IntentFilter makeIntentFilter() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.valsavo.client.action.PREPERTY_UPDATE");
		return filter;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings_device, container,
				false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initNotificationSwitch(view);
	}

	private void initNotificationSwitch(View view) {
		SwitchCompat switchCompat = view.findViewById(R.id.notification_switch);
	}

	private void initView(View rootView) {
		mDeviceName = (TextView) rootView.findViewById(R.id.device_name);
		View deviceNameLayout = rootView.findViewById(R.id.device_name_layout);
		mRoomName = (TextView) rootView.findViewById(R.id.room_name);
		mRemoveRFButton = rootView.findViewById(R.id.removeLayout);
		View roomNameLayout = rootView.findViewById(R.id.room_name_layout);
		mSignalRFLayout = rootView.findViewById(R.id.signalRf_layout);
		mRfSignalImage = (ImageView) rootView.findViewById(R.id.signal_image);
		helpButton = (ImageView) rootView.findViewById(R.id.helpButton);
		mBatteryFLayout = rootView.findViewById(R.id.battery);
		tvBattery = rootView.findViewById(R.id.tv_battery);
		mremoveShadow = rootView.findViewById(R.id.remove_shadow);

		mModeView = rootView.findViewById(R.id.ll_switch_mode);
		tvMode = rootView.findViewById(R.id.tv_mode);

		mTimeView = rootView.findViewById(R.id.last_activity);
		tvTime = rootView.findViewById(R.id.tv_last_activity);

		mShadowt = rootView.findViewById(R.id.shadow_t);

		// Tints the help icon with a fixed blue, RGB (3, 169, 244).
		int color = Color.rgb(3, 169, 244);
		helpButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);

		mRecyclerView = (RecyclerView) rootView
				.findViewById(R.id.recycler_view_icon);

		// Later checks can still hide the button: initView hides it for VirtualRelay devices, and
		// onResume hides it on first tuning of "rf" modules.
		if (mShowRfRemoveButton) {
			mRemoveRFButton.setVisibility(View.VISIBLE);
		} else {
			mRemoveRFButton.setVisibility(View.GONE);
		}

		if(mDevice != null) {
			// The mode row gets a click handler only for z-wave binary switches whose model name
			// contains "PAN0" or "TZ78". Other binary switches can still show the row through the
			// broadcast receiver.
			if (mDevice instanceof BinarySwitch && "z_wave".equals(mDevice.getModuleName())
				&& mDevice.getModelName() != null
				&& (mDevice.getModelName().contains("PAN0") || mDevice.getModelName().contains("TZ78"))){
				
				mModeView.setOnClickListener(v->switchMode());
				updateSwitchMode();
				
			}

			if (mDevice instanceof VirtualRelay) {
				mRemoveRFButton.setVisibility(View.GONE);
			}

			updateLastActivity(mDevice.getLastActivity());

			// Devices the project returns as brethren of this one are listed in the delete dialog
			// so the user sees them before confirming. The "rf" and "wifi_device" modules, and
			// devices without brethren, get the plain yes/no confirmation instead.
			ArrayList<RealDevice> brethrenDevices = ValsavoManager.getInstance().getProject().getBrethrenDevices(mDevice);
			if (mDevice.getModuleName().equals("rf") || mDevice.getModuleName().equals("wifi_device") || brethrenDevices.isEmpty()) {
				setDeleteClickListener();
			} else {
				mRemoveRFButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
						View alertDialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_listview, null);
						builder.setView(alertDialogView);
						builder.setPositiveButton(R.string.start_next, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								// Only this device's id is passed to the host.
								mCallback.onDeleteClick(mID);
							}
						});
						builder.setNegativeButton(R.string.common_cancel, null);

						ListView wifiRFDevicesAlert = alertDialogView.findViewById(R.id.alertList);
						wifiRFDevicesAlert.setAdapter(new AlertDeleteAdapter(getContext(), brethrenDevices));
						builder.show();
					}
				});
			}

			// A value of -1 means the device reports no signal; any other value shows the row and
			// the matching icon.
			if (mDevice.getSignal() != -1) {
				mSignalRFLayout.setVisibility(View.VISIBLE);
				updateRfSignal(mDevice.getSignal());
			}
			// Battery is shown only for z-wave devices with a positive level; for example, 73
			// shows as "73%".
			if (mDevice.getModuleName().equals("z_wave") && mDevice.getBattery() > 0) {
				tvBattery.setText(mDevice.getBattery() + "%");
				mBatteryFLayout.setVisibility(View.VISIBLE);
			} else {
				mBatteryFLayout.setVisibility(View.GONE);
			}
		} else if(mWiFiRF || mTeplolux){
			mSignalRFLayout.setVisibility(View.GONE);
			// For temperature-humidity RF entities the battery is rounded to a whole percent, so
			// 87.6 shows as "88%".
			if(mDevicesRfEntity instanceof TemperatureHumidityRfEntity){
				mBatteryFLayout.setVisibility(View.VISIBLE);
				tvBattery.setText(String.format("%.0f%%",
						((TemperatureHumidityRfEntity)mDevicesRfEntity).getRfBattery()));
			}else{
				mBatteryFLayout.setVisibility(View.GONE);
			}
			setDeleteClickListener();
		}
		// The trimmed current room text is sent to the host along with the click.
		roomNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCallback.onChangeRoomButtonClick(mRoomName.getText()
						.toString().trim());
			}
		});
		// Scrolling is disabled so the row shows exactly the cells that fit; the count is worked
		// out in the layout listener below.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getActivity(), LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		};
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setHasFixedSize(true);

		mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener is removed first so the measurement runs once, on the first
						// layout pass.
						mRecyclerView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
						int width = mRecyclerView.getMeasuredWidth();
						float value = getResources().getDimension(R.dimen.device_icon_elements_width);
						// For example, a width of 1000 px and a cell width of 150 gives 6 cells
						// and 100 px left over. That is 16 px per cell, which MarginDecoration
						// splits as 8 px on each side.
						int countWidth = (int) Math.floor(width / value);
						mRecyclerView.addItemDecoration(new MarginDecoration(getActivity(),
								(int) ((width- (countWidth * value))/countWidth)));
						mCountElements = countWidth;
						// The list is filled here rather than when the adapter is created, because
						// the cell count is unknown until layout.
						List<DeviceView> elementForRecyclerView = DeviceHelper.getElementsForRecyclerView(countWidth, mDeviceView, mDeviceType, mID);
						mCheckImageAdapter.setDeviceViews(elementForRecyclerView);
						mCheckImageAdapter.notifyDataSetChanged();
					}
				});
		// Created after the layout listener is added but before any layout pass, so the listener
		// finds the adapter set. It starts empty, with the current icon checked.
		mCheckImageAdapter = new CheckImageAdapter(new ArrayList<DeviceView>(),
				mDeviceView.getValue(), this);
		mRecyclerView.setAdapter(mCheckImageAdapter);
		mDeviceName.setText(mName);
		// Renaming is not offered for warm-floor devices.
		if (!mTeplolux) {
			deviceNameLayout.setOnClickListener(v -> showRenameDeviceDialog(getActivity()));
		}
		mRoomName.setText(mRoom);
		getActivity().setTitle(getString(R.string.device_settings));

		if (showRfSignal) {
			mSignalRFLayout.setVisibility(View.VISIBLE);
		}

		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				final Dialog dialog = new Dialog(getContext(),
						R.style.AppTheme_AlertDialogStyle);

				View alertDialogView = LayoutInflater.from(getContext())
						.inflate(R.layout.alert_rf_signal_note, null);
				alertDialogView.findViewById(R.id.btn_rfsignal_close)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
				dialog.setContentView(alertDialogView);
				dialog.show();
			}
		});
		// Without a real signal value the icon starts at 50, the medium band, and the timer turns
		// it to no-signal 3 s later.
		if (mDevice == null || mDevice.getSignal() == -1) {
			updateRfSignal(50);
		}

	}

	/**
	 * Plain yes/no confirmation; a yes hands the id to the host's onDeleteClick.
	 */
	private void setDeleteClickListener() {
		mRemoveRFButton.setOnClickListener(view -> new AlertDialog.Builder(getContext())
				.setMessage(R.string.remove_device_notification_message)
				.setPositiveButton(R.string.all_yes, (dialogInterface, which) -> mCallback.onDeleteClick(mID))
				.setNegativeButton(R.string.all_no, null)
				.create()
				.show());
	}
	
	/**
	 * last_activity is a Unix time in seconds, and zero or less hides the row.
	 */
	private void updateLastActivity(int last_activity){
		if(last_activity>0){
			mTimeView.setVisibility(View.VISIBLE);
			// Formats a long date with a medium time in the default locale.
			java.text.DateFormat dateFormat = java.text.DateFormat.getDateTimeInstance(
					java.text.DateFormat.LONG,
					java.text.DateFormat.MEDIUM,
					Locale.getDefault());
			// Multiplying by 1000L makes the product a long; 1,700,000,000 * 1000 would overflow
			// an int.
			long time = last_activity * 1000L;
			String formattedDate = dateFormat.format(new Date(time));
			tvTime.setText(formattedDate);
		}else{
			mTimeView.setVisibility(View.GONE);
		}
	}
	/**
	 * Switch types 0, 1 and 2 map to classic switch, button and toggle; any other value hides the
	 * row.
	 */
	private void updateSwitchMode(){
		if(mDevice instanceof BinarySwitch){						
			mModeView.setVisibility(View.VISIBLE);		
			
			int mode = ((BinarySwitch)mDevice).getSwitchType();
			switch (mode) {
			case 0:
				tvMode.setText(R.string.mode_classic_switch);
				break;
			case 1:
				tvMode.setText(R.string.mode_button);
				break;
				
			case 2:
				tvMode.setText(R.string.mode_toggle);
				break;
				
			default:
				mModeView.setVisibility(View.GONE);
				break;
			}
		}		
	}
	
	/**
	 * The dialog preselects the current type and sends the choice with requestSwitchType. The
	 * label then shows a wait text until a property update broadcast calls updateSwitchMode with
	 * the new type.
	 */
	private void switchMode(){
		if(mDevice instanceof BinarySwitch){
			
			final BinarySwitch mBinarySwitch = (BinarySwitch)mDevice;
			
			// The order must match the indices used by updateSwitchMode, since the chosen index is
			// sent as the switch type.
			String[] values = {getString(R.string.mode_classic_switch),getString(R.string.mode_button),getString(R.string.mode_toggle)};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.mode)
				.setSingleChoiceItems(values, mBinarySwitch.getSwitchType(), (dialog, which) -> {
					mBinarySwitch.requestSwitchType(which);
					tvMode.setText(R.string.wait);
					dialog.dismiss();
				});
			
			builder.create()
			.show();
		}
	}

	/**
	 * Before the view exists only the field is set, and initView later copies it into the view.
	 */
	public void changeRoomText(String room) {
		mRoom = room;
		if(mRoomName != null){
			mRoomName.setText(mRoom);
		}

	}

	/**
	 * Passing -1 keeps the current icon and only rebuilds the list. Any other value becomes the
	 * selected icon, and the row is rebuilt around it using the saved cell count.
	 */
	public void setDeviceViewValue(int resId) {
		if (resId == -1)
			resId = mDeviceView.getValue();
		mDeviceView = DeviceView.fromInt(resId);

		mCheckImageAdapter.setDeviceViews(DeviceHelper.getElementsForRecyclerView(mCountElements, mDeviceView, mDeviceType, mID));
		mCheckImageAdapter.setDeviceViewValue(resId);
		mCheckImageAdapter.notifyItemRangeChanged(0,
				mCheckImageAdapter.getItemCount() - 1);
	}

	private void showRenameDeviceDialog(final Context context) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setTitle(getString(R.string.manage_device_name));
		View v = View.inflate(context, R.layout.dialog_with_text_edit_layout, null);
		final EditText deviceNameEdit = (EditText) v.findViewById(R.id.device_name);
		deviceNameEdit.requestFocus();
		v.findViewById(R.id.device_name_layout).setVisibility(View.GONE);
		// The trimmed name before editing, used to tell a real change from an unchanged one.
		final String trueChange = mDeviceName.getText().toString().trim();
		alertDialogBuilder.setView(v);
		deviceNameEdit.setText(trueChange);
		deviceNameEdit.setSelection(deviceNameEdit.getText().length());
		alertDialogBuilder.setPositiveButton(getString(R.string.all_yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						String deviceName = deviceNameEdit.getText().toString()
								.trim();
						// An empty name is rejected with a toast, and an unchanged name just
						// closes the dialog. Otherwise only the TextView changes, and
						// getDeviceSettings reads the name from there.
						if (deviceName.isEmpty()) {
							Toast.makeText(
									getActivity(),
									getString(R.string.settings_project_name_device_no_empty),
									Toast.LENGTH_SHORT).show();
							dialogInterface.dismiss();
						} else if (trueChange.equals(deviceName)) {
							dialogInterface.dismiss();
						} else {
							mDeviceName.setText(deviceName);
							dialogInterface.dismiss();
						}
					}
				});
		alertDialogBuilder.setNegativeButton(getString(R.string.all_no), null);
		alertDialogBuilder.create().show();
	}

	@Override
	public void recyclerViewListClicked(DeviceView deviceView) {
		// Records the choice only; nothing is sent to the host until it calls getDeviceSettings.
		mDeviceView = deviceView;
	}

	@Override
	public void recyclerViewListLastClicked() {
		// The last cell asks the host for the full icon set, passing the current icon value.
		mGetDeviceCallback.onAllIconsChoose(mDeviceView.getValue());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Detaching the listener pairs with the re-attach in onResume, so icon clicks are ignored
		// while paused.
		if (mCheckImageAdapter != null) {
			mCheckImageAdapter.setItemListener(null);
		}
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(propertyUpdateReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (timer != null) {
			timer.cancel();
		}
		// Cleared so that a reset task already posted through the handler finds null and stops
		// re-arming the timer.
		mRfSignalImage = null;
	}

	/**
	 * Name and room are read from the views, so renames and room changes made here are included.
	 * Floor stays null unless a RealDevice was loaded.
	 */
	public DeviceSettingsObject getDeviceSettings() {
		DeviceSettingsObject deviceSettingsObject = new DeviceSettingsObject();
		deviceSettingsObject.deviceView = mDeviceView;
		deviceSettingsObject.id = mID;
		deviceSettingsObject.name = mDeviceName.getText().toString().trim();
		deviceSettingsObject.room = mRoomName.getText().toString().trim();
		deviceSettingsObject.floor = mFloor;
		return deviceSettingsObject;
	}

	/**
	 * Plain mutable holder for the values returned by getDeviceSettings.
	 */
	public static class DeviceSettingsObject {
		public DeviceView deviceView;
		public String id;
		public String name;
		public String room;
		public String floor;
	}

	/**
	 * Implemented by the hosting context; onGetRooms gives the set of valid rooms checked in
	 * onResume.
	 */
	public interface GetDeviceImpl {
		void onAllIconsChoose(int iconId);
		RealDevice onGetDevice(String id);
		Set<Room> onGetRooms();
	}

	/**
	 * Also implemented by the hosting context. setRoom receives the room resolved in onCreate, and
	 * onGetRoom supplies the room shown on each resume.
	 */
	public interface OnDeviceSettingsListener {
		void setRoom(String room);
		String onGetRoom();
		void onChangeRoomButtonClick(String room);
		void onDeleteClick(String id);
	}

	/**
	 * Timer tasks run on a background thread, so the reset is posted through the Handler created
	 * in onCreate to touch the image on the thread that created it. Because updateRfSignal(0)
	 * re-arms the timer itself, the reset repeats every 3 s while the fragment's view lives.
	 */
	private class TimeRfSignalTask extends TimerTask {
		@Override
		public void run() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (mRfSignalImage != null) {
							updateRfSignal(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}
	}

	/**
	 * Adds equal left and right padding around each icon cell. The constructor halves the margin
	 * so two neighbours together make the full gap.
	 */
	public class MarginDecoration extends RecyclerView.ItemDecoration {
		private int mMargin;
		MarginDecoration(Context context, int margin) {
			mMargin = margin/2;
		}
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(mMargin,0,mMargin,0);
		}
	}
}
