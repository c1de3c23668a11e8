/*
 * Shows the result of a Z-Wave delete by comparing the id of the device the user meant to delete,
 * taken from the arguments, with the list of devices actually deleted, which the host supplies
 * through DeleteZwaveClickListener.getDeletedDevice. On a match, or when no id was given, it shows
 * the success view, whose button calls deleteSuccessClick. Otherwise it shows the first deleted
 * device's icon, name and room, a "+N" badge and a tap-to-open list dialog when more were deleted,
 * and buttons to repeat or close. The host must implement the listener, since onAttach casts the
 * context to it.
 */
package com.valsavo.client.fragments.deleteZwave;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.adapters.AlertDeleteAdapter;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;

import java.util.ArrayList;

public class DeleteSuccessFragment extends Fragment {
	//Пишите сюда также новый ключ, если надо, для доп данных в этом битом!
	public static final String KEY_ID = "DeviceId";
	/**
	 * Key for a string-list argument, read into deletedDevicesId.
	 */
	public static final String KEY_DELETED_DEVICES = "DeletedDevices";


	private DeleteZwaveClickListener deleteZwaveClickListener;
	private String deletingDeviceId;
	private RealDevice deletingDevice;
	/**
	 * The host supplies this list in onCreateView, before onViewCreated reads it. The mismatch
	 * branch reads index 0, so it expects at least one entry.
	 */
	private ArrayList<RealDevice> deletedDevices;
	private ArrayList<String> deletedDevicesId;
	private View rightDeviceDeletedView, deviceDeletedView;
	private AppCompatButton btnSuccess, btnRepeat, btnCloseDeleting;
	private LinearLayout otherDeviceDeletedView;
	private ImageView imgIcon, imgSubDevices;
	private TextView tvName, tvRoom, countSubDevices;
	private RelativeLayout subDevicesLayout;

	public static DeleteSuccessFragment newInstance(Bundle args) {
		DeleteSuccessFragment fragment = new DeleteSuccessFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		deleteZwaveClickListener = (DeleteZwaveClickListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The list is fetched before inflation so it is ready when onViewCreated runs.
		deletedDevices = deleteZwaveClickListener.getDeletedDevice();
		return inflater.inflate(R.layout.success_delete_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rightDeviceDeletedView = view.findViewById(R.id.rightDeviceDeleted);
		// btnSuccess is looked up only inside the success container.
		if (rightDeviceDeletedView != null) {
			btnSuccess = rightDeviceDeletedView.findViewById(R.id.btnSuccess);
		}

		otherDeviceDeletedView = view.findViewById(R.id.otherDeviceDeleted);
		deviceDeletedView = view.findViewById(R.id.deletedDeviceView);
		imgIcon = deviceDeletedView.findViewById(R.id.imgIcon);
		tvName = deviceDeletedView.findViewById(R.id.tvName);
		tvRoom = deviceDeletedView.findViewById(R.id.tvRoom);
		subDevicesLayout = deviceDeletedView.findViewById(R.id.subDevicesLayout);
		imgSubDevices = deviceDeletedView.findViewById(R.id.imgSubDevices);
		countSubDevices = deviceDeletedView.findViewById(R.id.countSubDevices);
		btnRepeat = view.findViewById(R.id.btnRepeat);
		btnCloseDeleting = view.findViewById(R.id.btnCloseDeleting);

		// Both result views start hidden, and the if/else below shows exactly one of them.
		rightDeviceDeletedView.setVisibility(View.GONE);
		otherDeviceDeletedView.setVisibility(View.GONE);

		if (getArguments() != null) {
			deletingDeviceId = getArguments().getString(KEY_ID);
			deletedDevicesId = getArguments().getStringArrayList(KEY_DELETED_DEVICES);
		}
		// Without an id, deletingDevice stays null; with one, the device is looked up in the
		// project held by ValsavoManager.
		if (deletingDeviceId != null)
			deletingDevice = ValsavoManager.getInstance().getProject().getDeviceFromID(deletingDeviceId);

		// For example, with target "7" and deleted ids "7" and "9" the success view shows; with
		// only "9" deleted the other-device view shows.
		if (isRightDeviceDeleted(deletingDeviceId, deletedDevices)) {
			rightDeviceDeletedView.setVisibility(View.VISIBLE);
			btnSuccess.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteZwaveClickListener.deleteSuccessClick();
				}
			});
		} else {
			otherDeviceDeletedView.setVisibility(View.VISIBLE);
			// With a single deleted device no dialog is attached and the badge layout keeps its
			// inflated visibility.
			if (deletedDevices.size() > 1) {
				otherDeviceDeletedView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
						// The root is null because the view is handed to an AlertDialog, which
						// supplies its own parent, so the lint warning about it is suppressed.
						@SuppressLint("InflateParams") View view = LayoutInflater.from(otherDeviceDeletedView.getContext())
								.inflate(R.layout.alert_listview, null);

						TextView textView = view.findViewById(R.id.tvTitle);
						textView.setVisibility(View.GONE);
						builder.setView(view);
						ListView list = view.findViewById(R.id.alertList);
						// The dialog lists every deleted device, including the first one already
						// shown on screen.
						AlertDeleteAdapter adapter = new AlertDeleteAdapter(otherDeviceDeletedView.getContext(), deletedDevices);
						list.setAdapter(adapter);
						builder.show();

					}
				});

			}

			// The first deleted device is shown with its inactive icon resource.
			imgIcon.setImageResource(deletedDevices.get(0).getDeviceView().getResNoActive());

			tvName.setText(deletedDevices.get(0).getDeviceName());
			tvRoom.setText(deletedDevices.get(0).getRoom().getLocalizeName());

			if (deletedDevices.size() > 1) {
				subDevicesLayout.setVisibility(View.VISIBLE);
				imgSubDevices.setImageResource(deletedDevices.get(1).getDeviceView().getResNoActive());
				// The badge counts the devices beyond the first. For example, three deleted
				// devices show the second device's icon and "+2".
				int count = deletedDevices.size() - 1;

				countSubDevices.setText("+" + count);
			}
			btnRepeat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteZwaveClickListener.repeatDeleteClick();
				}
			});
			// Closing reports the same deleteSuccessClick as the success button, so the host
			// handles both paths the same way.
			btnCloseDeleting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteZwaveClickListener.deleteSuccessClick();
				}
			});


		}
	}

	/**
	 * Returns true when no id was given, so having no target counts as success. Otherwise it
	 * returns true only if some deleted device has an equal id.
	 */
	private boolean isRightDeviceDeleted(String deletingDeviceId, ArrayList<RealDevice> deletedDevices) {
		if (deletingDeviceId == null) {
			return true;
		}
		for (RealDevice device : deletedDevices) {
			if (deletingDeviceId.equals(device.getDeviceID()))
				return true;
		}
		return false;
	}

	public interface DeleteZwaveClickListener {
		void repeatDeleteClick();

		void deleteSuccessClick();

		ArrayList<RealDevice> getDeletedDevice();
	}
}
