/*
 * Lists country calling codes from AndroidUtils and lets the user pick one. A host that implements
 * IChooser receives the tapped entry. The full list stays in mCodes, and filter rebuilds the
 * adapter's visible subset from it. Rows reuse their views through a ViewHolder kept in the view
 * tag.
 */
package com.valsavo.client.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.valsavo.client.R;
import com.valsavo.client.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class CodeChooseFragment extends ListFragment {

    public interface IChooser {
        void onChoose(AndroidUtils.CodeData data);
    }

    /**
     * Full unfiltered list; filter always starts from it, so earlier filters never narrow later
     * ones.
     */
    private List<AndroidUtils.CodeData> mCodes;

    private CodeAdapter mAdapter;

    private IChooser chooser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCodes = AndroidUtils.INSTANCE.loadCodes(getContext());
        mAdapter = new CodeAdapter(getContext());
        // Automatic notify is off, so addAll does not refresh the list for each item; each change
        // is followed by one explicit notifyDataSetChanged.
        mAdapter.setNotifyOnChange(false);
        mAdapter.addAll(mCodes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setAdapter(mAdapter);
        getListView().setDivider(null);
        getListView().setOnItemClickListener((parent, view1, position, id) -> {
            if (chooser != null) {
                // Reads from the adapter, so after filtering the position maps to the filtered
                // entry.
                chooser.onChoose(mAdapter.getItem(position));
            }
        });
        setListShown(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is optional; if it does not implement IChooser, taps are ignored.
        if (context instanceof IChooser) {
            this.chooser = (IChooser) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a tap never reaches a host the fragment has left.
        chooser = null;
    }

    public void filter(String p) {
        String filter = p.toLowerCase();

        List<AndroidUtils.CodeData> filtered = new ArrayList<>();
        for (AndroidUtils.CodeData codeData : mCodes) {
            // Countries match case-insensitively anywhere in the name; codes match only as a
            // prefix after "+", so the filter "4" matches "+44" and "+49" but not "+34".
            if (codeData.getCountry().toLowerCase().contains(filter) || codeData.getCode().startsWith("+" + filter)) {
                filtered.add(codeData);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(filtered);
        mAdapter.notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView code;
        TextView country;
    }

    private static class CodeAdapter extends ArrayAdapter<AndroidUtils.CodeData> {

        public CodeAdapter(Context context) {
            // No row resource is given because getView inflates row_country_code itself.
            super(context, -1);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            AndroidUtils.CodeData codeData = getItem(position);
            View view;
            ViewHolder viewHolder;
            // Inflates a row and stores its holder only when there is no view to recycle; a
            // recycled view brings its holder in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.row_country_code, parent, false);
                view.setTag(viewHolder);
                viewHolder.code = view.findViewById(R.id.tv_code);
                viewHolder.country = view.findViewById(R.id.tv_country);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.code.setText(codeData.getCode());
            viewHolder.country.setText(codeData.getCountry());

            return view;
        }

    }

}
