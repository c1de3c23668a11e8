/*
 * Lists the phone numbers kept for SMS notifications and shows a placeholder when the list is
 * empty. It is built by one of two factories, one for PhoneModel objects and one for plain
 * strings. The adapter gets the model list when present, otherwise the string list. A long press
 * asks for confirmation, removes the row, updates the list or placeholder and then reports the
 * removed phone to the host. The FAB asks the host to add a phone and hides while scrolling down.
 */
package com.valsavo.client.fragments.sms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valsavo.client.R;
import com.valsavo.client.adapters.MainSmsListAdapter;
import com.valsavo.client.sms.Model.PhoneModel;

import java.util.ArrayList;

public class MainSmsFragment extends Fragment {
    private static final String PHONE_MODELS_STATE = "PhoneModelsState";
    private static final String PHONE_STATE = "PhoneState";
    private MainSmsListAdapter mainSmsListAdapter;
    private FloatingActionButton mFab;
    private View mainSmsLayoutList;
    private View mainSmsPlaceholder;
    private ArrayList<PhoneModel> phoneModels;
    private ArrayList<String> phones;
    private ListView listView;
    private PhoneDeleteListener listener;
    /**
     * First visible position seen by the previous scroll callback, used to tell the scroll
     * direction.
     */
    private int mPreviousVisibleItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PhoneDeleteListener, otherwise this cast throws on
        // attach.
        listener = (PhoneDeleteListener) context;
    }

    public static MainSmsFragment newInstance(ArrayList<PhoneModel> phoneModels) {
        MainSmsFragment f = new MainSmsFragment();

        Bundle args = new Bundle();
        // The two factories use different keys, so onViewCreated can tell which list was supplied.
        args.putParcelableArrayList(PHONE_MODELS_STATE, phoneModels);
        f.setArguments(args);

        return f;
    }

    public static MainSmsFragment newSimpleInstance(ArrayList<String> phones) {
        MainSmsFragment f = new MainSmsFragment();

        Bundle args = new Bundle();
        args.putSerializable(PHONE_STATE, phones);
        f.setArguments(args);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_sms_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFab = view.findViewById(R.id.floatingButton);
        mFab.setOnClickListener(v -> listener.addPhoneClickListener());


        mainSmsPlaceholder = view.findViewById(R.id.sms_placeholder);
        mainSmsLayoutList = view.findViewById(R.id.sms_list);
        listView = mainSmsLayoutList.findViewById(R.id.mainSmsList);

        if (getArguments() != null) {
            phoneModels = getArguments().getParcelableArrayList(PHONE_MODELS_STATE);
            // Both keys are read; the one that was not set yields null.
            phones = (ArrayList<String>) getArguments().getSerializable(PHONE_STATE);
        }
        if (phoneModels != null) {
            mainSmsListAdapter = new MainSmsListAdapter(getContext(), phoneModels);
        } else {
            mainSmsListAdapter = new MainSmsListAdapter(getContext(), phones);
        }
        listView.setAdapter(mainSmsListAdapter);

        listView.setOnItemLongClickListener(new PhoneDeleteLongClickListener());

        // hide the FAB while scrolling down, show it while scrolling up
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, moving from first item 3 to 5 hides the FAB, moving back to 4 shows
                // it, and an unchanged position leaves it as is.
                if (firstVisibleItem > mPreviousVisibleItem) {
                    mFab.hide();
                } else if (firstVisibleItem < mPreviousVisibleItem) {
                    mFab.show();
                }
                mPreviousVisibleItem = firstVisibleItem;
            }
        });

        showActualContent(mainSmsListAdapter.getPhoneModels());
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.sms_notifications));
    }

    private void showActualContent(ArrayList<String> loadedPhoneModels) {
        // A null or empty list shows the placeholder; otherwise the list is shown.
        if (loadedPhoneModels == null || loadedPhoneModels.isEmpty()) {
            mainSmsPlaceholder.setVisibility(View.VISIBLE);
            mainSmsLayoutList.setVisibility(View.GONE);
        } else {
            mainSmsLayoutList.setVisibility(View.VISIBLE);
            mainSmsPlaceholder.setVisibility(View.GONE);
        }
    }

    private class PhoneDeleteLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(getString(R.string.sms_delete_number_phone));

            builder.setPositiveButton(getString(R.string.all_yes), (dialog, which) -> {
                // Removes the long-pressed row and returns its phone string, which goes to the
                // host only after the adapter and visibility are updated.
                String phone = mainSmsListAdapter.deletePhoneModel(position);
                mainSmsListAdapter.notifyDataSetChanged();
                showActualContent(mainSmsListAdapter.getPhoneModels());
                listener.deletePhone(phone);
            });

            // A null listener means No just closes the dialog.
            builder.setNegativeButton(getString(R.string.all_no), null);

            builder.create().show();

            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    }

    public interface PhoneDeleteListener {
        void deletePhone(String model);

        void addPhoneClickListener();
    }
}
