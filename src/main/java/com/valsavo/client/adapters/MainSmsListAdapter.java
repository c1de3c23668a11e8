/*
 * Supplies a ListView with rows of phone strings, each drawn from main_sms_list_row and shown
 * after passing through AndroidUtils.INSTANCE.hideAndFormat. Either constructor fills one private
 * list of strings, taken from each PhoneModel's phone or copied from a plain collection, and that
 * list backs the count, the items, the views and removal alike.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsavo.client.R;
import com.valsavo.client.sms.Model.PhoneModel;
import com.valsavo.client.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collection;

public class MainSmsListAdapter extends BaseAdapter {

    ArrayList<String> phones;
    Context context;

    /**
     * A null source list leaves the adapter empty rather than failing.
     */
    public MainSmsListAdapter(Context context, ArrayList<PhoneModel> sources) {
        this.context = context;
        phones = new ArrayList<>();
        if (sources != null){
            for (PhoneModel model: sources){
                phones.add(model.getPhone());
            }
        }
    }

    public MainSmsListAdapter(Context context, Collection<String> sources) {
        this.context = context;
        phones = new ArrayList<>();
        phones.addAll(sources);
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public String getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String text = phones.get(position);
        // A fresh row is inflated on every call, so the passed convertView is never reused.
        convertView = View.inflate(context, R.layout.main_sms_list_row, null);
        final TextView tvPhone = (TextView)convertView.findViewById(R.id.tvPhone);

        tvPhone.setText(AndroidUtils.INSTANCE.hideAndFormat(text));
        return convertView;
    }

    /**
     * Removes and returns the string at that position; later entries shift down by one, and the
     * list shows this only once the caller notifies it.
     */
    public String deletePhoneModel(int position) {
        return phones.remove(position);
    }

    /**
     * Returns the backing list itself, so changes the caller makes to it change what the adapter
     * shows.
     */
    public ArrayList<String> getPhoneModels() {
        return phones;
    }
}
