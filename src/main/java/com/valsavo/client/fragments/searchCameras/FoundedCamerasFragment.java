/*
 * Shows the cameras found by an automatic search in a list and reports a tap to the host activity.
 * newInstance stores the FoundedCamera list as parcelable arguments under a fixed key, and
 * onViewCreated reads it back into a FoundedCameraAdapter. A tap builds a GetCameraInfo request
 * that carries only the tapped camera's endpoint. That request goes, with the row position, to
 * FoundedCameraSelectListener, which the host activity must implement.
 */
package com.valsavo.client.fragments.searchCameras;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.adapters.FoundedCameraAdapter;

import java.util.ArrayList;

import valsavo.tag.homebuilder.Camera;
import valsavo.tag.homebuilder.FoundedCamera;
import valsavo.tag.homebuilder.GetCameraInfo;

public class FoundedCamerasFragment extends Fragment {
    /**
     * Argument key shared by newInstance, which writes the list, and onViewCreated, which reads
     * it.
     */
    private static final String FOUNDED_CAMERAS = "foundedCameras";
    private FoundedCameraSelectListener listener;

    private FoundedCameraAdapter mAdapter;

    public interface FoundedCameraSelectListener {
        void onAddManualCameraCallback(View v, Camera camera, String cameraName);

        void onFoundCameraSelected(int pos, GetCameraInfo getCameraInfo);
    }

    /**
     * The framework recreates fragments through this empty public constructor, so data must travel
     * through the arguments set by newInstance.
     */
    public FoundedCamerasFragment() {
    }

    public static FoundedCamerasFragment newInstance(ArrayList<FoundedCamera> cameras) {
        final Bundle b = new Bundle();
        b.putParcelableArrayList(FOUNDED_CAMERAS, cameras);
        final FoundedCamerasFragment f = new FoundedCamerasFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ClassCastException is thrown here if the activity does not implement
        // FoundedCameraSelectListener.
        listener = (FoundedCameraSelectListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_seach_camera, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {

        final ListView camerasListView = view.findViewById(R.id.cameras_list);
        // getArguments is not null-checked here, so the fragment has to be created through
        // newInstance.
        final ArrayList<FoundedCamera> cameras = getArguments().getParcelableArrayList(FOUNDED_CAMERAS);
        mAdapter = new FoundedCameraAdapter(view.getContext(), cameras);
        camerasListView.setAdapter(mAdapter);
        camerasListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FoundedCamera selectedCamera = mAdapter.getItem(position);
                // A null item is ignored and the listener is not told about the tap.
                if (selectedCamera == null) {
                    return;
                }
                GetCameraInfo getCameraInfo = new GetCameraInfo();
                getCameraInfo.setEndpoint(selectedCamera.getEndpoint());
                // Only the endpoint is copied into the request; the listener also gets the row
                // position to identify the camera.
                listener.onFoundCameraSelected(position, getCameraInfo);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, so the title is set again each time the fragment becomes visible.
        getActivity().setTitle(getString(R.string.searching_camera_complete_title));
    }
}
