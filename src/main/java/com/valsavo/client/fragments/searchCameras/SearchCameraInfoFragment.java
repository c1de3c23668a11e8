/*
 * Shows the state of a camera search in one of two modes, chosen by the showProgress argument. In
 * progress mode the message shows the search note, a progress bar is shown and the retry button is
 * hidden. Otherwise the failure message and the retry button are shown and the progress bar is
 * hidden. The retry button calls back into the host activity only when it implements IRetry, and
 * that reference is dropped on detach.
 */
package com.valsavo.client.fragments.searchCameras;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;

public class SearchCameraInfoFragment extends Fragment {
    private static final String SHOW_PROGRESS = "showProgress";

    public interface IRetry{
        void retry();
    }

    private IRetry mIRetry;

    private boolean mProgress;

    public static SearchCameraInfoFragment newInstance(boolean showProgress) {

        Bundle args = new Bundle();
        args.putBoolean(SHOW_PROGRESS, showProgress);

        SearchCameraInfoFragment fragment = new SearchCameraInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments and a missing key both default to progress mode, so only an explicit
        // false gives the failure view.
        mProgress = getArguments() == null || getArguments().getBoolean(SHOW_PROGRESS, true );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_camera_info, container, false);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is not required to implement IRetry; without it, the retry button does nothing.
        if(context instanceof IRetry){
            mIRetry = (IRetry) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that no reference to the old activity is kept and a late click does
        // nothing.
        mIRetry = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView message = view.findViewById(R.id.message);
        message.setText(mProgress?R.string.search_note: R.string.searching_camera_failed_title);

        Button retryButton = (Button) view.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(unused -> {
            if(mIRetry!=null) {
                mIRetry.retry();
            }
        });
        retryButton.setVisibility(mProgress?View.GONE:View.VISIBLE);

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(mProgress? View.VISIBLE: View.GONE);

        // The activity title is set each time the view is created, in both modes.
        getActivity().setTitle(R.string.camera_manage_add_list_title);
    }
}
