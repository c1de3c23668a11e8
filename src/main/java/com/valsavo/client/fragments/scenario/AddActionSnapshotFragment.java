/*
 * Lets the user pick a camera for a snapshot action, with an optional delay. On resume it rebuilds
 * the camera list from the project, fills previews from cached thumbnails and asks SnapshotManager
 * for fresh snapshots. It listens for their responses until pause, and each response is decoded,
 * saved as the camera's thumbnail and shown in the adapter. Tapping a camera calls submit, which
 * turns the chosen delay and last-execution switch into a Time and reports it with the camera id
 * to the AddActionSnapshotListener host.
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valsavo.client.R;
import com.valsavo.client.adapters.ScenarioCamerasRecyclerAdapter;
import com.valsavo.client.ui.custom.utlis.VerticalSpaceItemDecoration;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.Versions;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.modules.snapshotManager.SnapshotManager;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.AndroidUtilsKt;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.video.BaseCamera;

import java.util.ArrayList;
import java.util.Collection;

import valsavo.tag.homebuilder.GetCameraSnapshotResponse;
import valsavo.tag.homebuilder.Time;
import valsavo.tag.homebuilder.TimerLogic;

public class AddActionSnapshotFragment extends Fragment implements SnapshotManager.SnapshotResponseListener {

	private AddBinarySwitchToScenarioFragment.BinarySwitchScenarioListener callback;
	private RecyclerView recyclerView;
	private ScenarioCamerasRecyclerAdapter mAdapter;

	private ValsavoManager mValsavo;
	private SnapshotManager mSnapshotManager;

	private AddActionSnapshotListener callbackListener;
	private int positionInList = -1;
	private View header;
	private View mTimerPicker;
	private View mTimerClick;
	private NumberPickerView mPicker;
	private TextView tvTimerHeader;
	/**
	 * Starts at 0 and changes only when the picker value changes.
	 */
	private int delay;

	private SwitchCompat switchTimerType;
	public static final String LAST_EX = "LAST_EX";
	/**
	 * Read from LAST_EX in onCreate; -1 keeps the switch hidden whatever the picker shows.
	 */
	private int lastExecution = -1;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mValsavo = ValsavoManager.getInstance();
		mSnapshotManager = mValsavo.getSnapshotManager();
		if (getArguments() != null) {
			lastExecution = getArguments().getInt(LAST_EX, -1);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_action_snapshot, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView = view.findViewById(R.id.camera_list_scenario);

		header = view.findViewById(R.id.header);
		mTimerPicker = view.findViewById(R.id.timer_picker_layout);
		mTimerClick = view.findViewById(R.id.timer_layout_clickable);
		tvTimerHeader = view.findViewById(R.id.tv_time_header);
		mPicker = view.findViewById(R.id.picker);
		switchTimerType = view.findViewById(R.id.switch_last_execution);

		ImageView image = view.findViewById(R.id.icon);
		image.setImageResource(R.drawable.legacy_photo);
		((TextView) view.findViewById(R.id.name))
				.setText(R.string.scenario_actions_screenshot_selection_camera_note);

		final int[] timerValues = getResources().getIntArray(R.array.number_picker_values);
		// The switch starts hidden and appears only after a picker change away from row 0, when a
		// mode was given.
		switchTimerType.setVisibility(View.INVISIBLE);
		recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int) AndroidUtils.INSTANCE.dpToPx(getActivity(), 1)));
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The header shows the picker's displayed label, and the delay comes from the values array
		// at the same row.
		mPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
			tvTimerHeader.setText(picker.getContentByCurrValue());
			delay = timerValues[newVal];
			switchTimerType.setVisibility((lastExecution != -1 && newVal != 0) ? View.VISIBLE : View.INVISIBLE);
		});

		mAdapter = new ScenarioCamerasRecyclerAdapter(view.getContext(),
				new ScenarioCamerasRecyclerAdapter.OnScenarioCameraItemClickListener() {
					@Override
					public void onScenarioCameraItemClick(View v, Contact contact) {
					}

					// Only BaseCamera taps submit; Contact clicks and all long clicks do nothing
					// here.
					@Override
					public void onScenarioCameraItemClick(View v, BaseCamera contact) {
						submit(contact.getDeviceID());
					}
				},
				new ScenarioCamerasRecyclerAdapter.OnScenarioCameraItemLongClickListener() {
					@Override
					public void onScenarioCameraItemLongClick(View view, Contact contact, int position) {

					}

					@Override
					public void onScenarioCameraItemLongClick(View view, BaseCamera camera) {

					}
				});

		recyclerView.setAdapter(mAdapter);
		mTimerClick.setOnClickListener(v -> {
			if (mTimerPicker.getVisibility() == View.GONE) {
				header.setVisibility(View.GONE);
				mTimerPicker.setVisibility(View.VISIBLE);
			} else {
				header.setVisibility(View.VISIBLE);
				mTimerPicker.setVisibility(View.GONE);
			}
		});
		// The picker starts collapsed, and tapping the timer row switches between it and the
		// header.
		mTimerPicker.setVisibility(View.GONE);
	}

	private void submit(String contact) {
		String text = contact;
		// Checked gives 1 and unchecked gives 0, so a hidden, unchecked switch yields 0 whatever
		// LAST_EX was.
		lastExecution = switchTimerType.isChecked() ? 1 : 0;
		Time time = ScenariosManager.getTime(delay, TimerLogic.findByValue(lastExecution));
		// callbackListener is set in onAttach only if the host implements the interface, and it is
		// cleared in onDetach.
		callbackListener.onAddActionSnapshot(text, positionInList, time);
	}

	private void updateCameras() {
		// Does nothing until the adapter exists; onViewCreated creates it before onResume calls
		// this method.
		if (mAdapter != null) {
			House house = HouseManager.getInstance().getActiveHouse();
			ArrayList<BaseCamera> contacts = new ArrayList<>();
			for (BaseCamera camera : mValsavo.getProject().getCameras()) {
				// Cameras flagged by ChinaCameraCloudHack are kept only when the active house
				// lists their id, so with no active house they are all dropped. Other cameras are
				// always kept.
				if (ChinaCameraCloudHack.isChina(camera)) {
					boolean skip = true;
					if (house != null) {
						if (house.hasChinaCamera(ChinaCameraCloudHack.chinaId(camera))) {
							skip = false;
						}
					}
					if (skip) {
						continue;
					}
				}
				contacts.add(camera);
			}

			// Clearing first keeps each resume from adding the cameras again. Previews go in
			// before the cameras are added, and one notifyDataSetChanged redraws both.
			mAdapter.clear();
			loadThumbnailValsavo(contacts);
			mAdapter.addAllBaseCamera(contacts);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void loadThumbnailValsavo(Collection<BaseCamera> cameras) {
		// Show locally cached thumbnails first, then request fresh snapshots if supported
		String pv = mValsavo.getUpdateManager().getProjectVersion();
		String ccServer = mValsavo.getProject().getCCServer();
		// isPrivate says whether the project's server is the development one. Together with the
		// project version, Versions uses it to decide whether live snapshots are requested at all.
		boolean isPrivate = AndroidUtils.INSTANCE.isDevelCC(ccServer, "ccs.devel.example:8989");
		boolean loadSnapshot = Versions.isSupportCamerasSnapshot(pv, isPrivate);
		for (BaseCamera camera : cameras) {
			String url = camera.getSerial();
			// A cached thumbnail is looked up by serial but stored under the device id, which is
			// the key the adapter's preview map uses.
			if (url != null && !url.isEmpty()) {
				final Bitmap cached = mSnapshotManager.loadThumbnailAnposi(camera.getSerial());
				if (cached != null) {
					mAdapter.getPreview().put(camera.getDeviceID(), cached);
				}
			}
			if (loadSnapshot) {
				// Results arrive later through snapshotResponse, and only while this fragment is
				// registered between onResume and onPause.
				mSnapshotManager.getSnapshot(camera.getDeviceID());
			}
		}
	}

	@Override
	public void snapshotResponse(GetCameraSnapshotResponse cameraSnapshot) {
		// Failed responses, responses before the adapter exists, and data that does not decode to
		// a bitmap are ignored.
		if (cameraSnapshot.isStatus()) {
			if (mAdapter != null) {
				String deviceId = cameraSnapshot.getDevice_id();
				Bitmap bmp = AndroidUtils.INSTANCE.bytesToBitmap(cameraSnapshot.getSnapshot_data(), cameraSnapshot.getSnapshot_dataSize());
				if (bmp != null) {
					BaseCamera camera = mValsavo.getProject().getCameraFromID(deviceId);
					if (camera != null) {
						String serial = camera.getSerial();
						if (serial != null && !serial.isEmpty()) {
							// The path built with true is used to make sure the folder exists, and
							// the path built with false is where the bitmap is written. Saving is
							// skipped when the folder cannot be created.
							String path = AndroidUtils.INSTANCE.getThumbnailPath("valsavo", serial, true);
							if (AndroidUtilsKt.createDirIfNotExists(path)) {
								path = AndroidUtils.INSTANCE.getThumbnailPath("valsavo", serial, false);
								SnapshotManager.saveLocal(path, bmp);
							}
						}
					}
					// The preview is shown even if the camera is missing from the project or has
					// no serial; only the local save needs them.
					mAdapter.getPreview().put(cameraSnapshot.getDevice_id(), bmp);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof AddActionSnapshotListener) {
			callbackListener = (AddActionSnapshotListener) context;
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbackListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateCameras();
		mSnapshotManager.addListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering keeps responses from reaching the adapter while the fragment is not
		// resumed.
		mSnapshotManager.removeListener(this);
	}

	public interface AddActionSnapshotListener {
		void onAddActionSnapshot(String device_id, int position, Time timer);
	}
}
