/*
 * Shows the progress and outcome of a cloud search for one camera or doorbell, identified by an
 * ID. When its view is created it either starts the ChinaCameraCloudHack service with the ID and
 * low flag, or goes straight to the failure screen chosen by the initial status. The service
 * answers through local broadcasts, which the fragment hears only between onResume and onPause.
 * Success is passed to the host's ISearchListener, while every failure action sets the status to
 * NO_FND and shows the retry screen. Retry starts the service again.
 */
package com.valsavo.client.smart_camera.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsavo.client.R;
import com.valsavo.client.utils.ChinaCameraCloudHack;

public class SearchChinaValsavoCameraFragment extends Fragment {

    private static final String STATUS = "state";
    private static final String DOOR = "door";

    private TextView tvMain;
    private TextView tvAdditional;
    private AppCompatButton retryBtn;
    private ProgressBar progressBar;
    private String id;
    private boolean doorbell;
    private boolean hasLow;
    private int status;

    /**
     * The keys written here are read back in onCreate, which supplies defaults for any missing
     * value.
     */
    public static SearchChinaValsavoCameraFragment newInstance(String id, boolean doorbell, boolean hasLow, int status) {
        SearchChinaValsavoCameraFragment fragment = new SearchChinaValsavoCameraFragment();
        Bundle args = new Bundle();
        args.putString("ID", id);
        args.putBoolean(DOOR, doorbell);
        args.putBoolean("has_low", hasLow);
        args.putInt(STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action strings must match those in the receiver's switch; one not added here is
        // never delivered.
        mFilter = new IntentFilter();
        mFilter.addAction("com.valsavo.client.ChinaCameraCloudHack.ADD");
        mFilter.addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_SEARCH");
        mFilter.addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_GETINFO");
        mFilter.addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_ADD");
        mFilter.addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_TIMEOUT");
        id = getArguments().getString("ID", "");
        doorbell = getArguments().getBoolean(DOOR, false);
        // A missing low flag defaults to true, and a missing status defaults to SEARCH, which
        // starts a search.
        hasLow = getArguments().getBoolean("has_low", true);
        status = getArguments().getInt(STATUS, 0);
    }

    /**
     * SEARCH starts a search. The other three values each select a screen in fail().
     */
    public static final int SEARCH = 0;
    public static final int NO_TSU = 1;
    public static final int NA_TSU = 2;
    public static final int NO_FND = 3;

    private ISearchListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ISearchListener)
            listener = (ISearchListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while resumed, so a result sent while the fragment is
        // paused is not seen.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    private IntentFilter mFilter;
    // Receives the results of the search started in ChinaCameraCloudHack
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            // Actions are first mapped to a code. Any unlisted action keeps -1, matches no case in
            // the second switch and is ignored.
            int bus = -1;
            switch (action) {
                case "com.valsavo.client.ChinaCameraCloudHack.ADD":
                    bus = 0;
                    break;
                case "com.valsavo.client.ChinaCameraCloudHack.FAIL_SEARCH":
                    bus = 2;
                    break;
                case "com.valsavo.client.ChinaCameraCloudHack.FAIL_ADD":
                    bus = 1;
                    break;
                case "com.valsavo.client.ChinaCameraCloudHack.FAIL_TIMEOUT":
                    bus = 3;
                    break;
                case "com.valsavo.client.ChinaCameraCloudHack.FAIL_GETINFO":
                    bus = 4;
                    break;
            }
            // Code 0 is success. Codes 1 to 4 are the four failure kinds, which all end on the
            // same search-failed screen.
            switch (bus) {
                case 0:
                    if (listener != null)
                        listener.onAdd();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    // Keeping NO_FND in status means a recreated view shows the failure screen
                    // instead of starting another search.
                    status = NO_FND;
                    fail();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_cccc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvMain = (TextView) view.findViewById(R.id.tv_main);
        tvAdditional = (TextView) view.findViewById(R.id.tv_additional);
        tvReasons = (TextView) view.findViewById(R.id.tv_reasons);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        retryBtn = (AppCompatButton) view.findViewById(R.id.btn_retry);
        // Retry leaves status unchanged; a later success broadcast still reaches the listener, and
        // a later failure shows the failure screen again.
        retryBtn.setOnClickListener(v -> searchInit());
        if (status == SEARCH)
            searchInit();
        else fail();
    }

    /**
     * Shows the waiting screen, with the doorbell or camera wording chosen by the flag, and starts
     * the service. Each call starts the service again.
     */
    private void searchInit() {
        tvMain.setText(doorbell ? R.string.smartdoorbell_nvt_wait : R.string.smartcamera_nvt_wait);
        tvAdditional.setText(R.string.wait);
        tvAdditional.setVisibility(View.VISIBLE);
        tvReasons.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), ChinaCameraCloudHack.class);
        intent.putExtra("ID", id);
        intent.putExtra("has_low", hasLow);
        getActivity().startService(intent);
    }

    private TextView tvReasons;

    /**
     * A status of SEARCH matches no case, so the views stay as they are.
     */
    private void fail() {
        switch (status) {
            case NA_TSU:
                tsuUnavailible();
                break;
            case NO_TSU:
                noTsu();
                break;
            case NO_FND:
                searchFail();
                break;
        }
    }

    /**
     * No-device screen: a header and a note with no retry, since retrying cannot help.
     */
    private void noTsu() {
        tvMain.setText(R.string.smartcamera_nvt_no_cc);
        tvReasons.setText(R.string.smartcamera_nvt_no_cc_note);
        tvAdditional.setVisibility(View.GONE);
        tvReasons.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
    }

    /**
     * Unavailable screen: only the header stays visible, with no reasons and no retry.
     */
    private void tsuUnavailible() {
        tvMain.setText(R.string.cc_not_available);
        tvAdditional.setVisibility(View.GONE);
        tvReasons.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
    }

    /**
     * The only failure screen that offers retry, with header and reasons worded for a doorbell or
     * a camera.
     */
    private void searchFail() {
        tvMain.setText(doorbell ? R.string.smartdoorbell_nvt_error_header : R.string.smartcamera_nvt_error_header);
        tvReasons.setText(doorbell ? R.string.smartdoorbell_nvt_error : R.string.smartcamera_nvt_error);
        tvAdditional.setVisibility(View.GONE);
        tvReasons.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host activity and picked up in onAttach. onAdd is called on a successful
     * add.
     */
    public interface ISearchListener {
        void onAdd();
    }
}
