/*
 * An ArrayAdapter that shows each video file as a row with the file's time and date, formatted
 * with the device's default locale. Rows are reused through a view holder kept in the row's tag.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsavo.client.R;
import com.valsavo.client.video.VideoFile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VideoFileAdapter extends ArrayAdapter<VideoFile> {

    private final Context context;
    private DateFormat timeFormat;
    private DateFormat dateFormat;


    public VideoFileAdapter(Context context){
        super(context, R.layout.video_file_row);

        this.context = context;

        // Both formats are built once per adapter and reused for every row.
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    private static class ViewHolder {
        TextView fileNameTime;
        TextView fileNameDate;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;

        final VideoFile file = getItem(position);

        // A new row is inflated only when no recycled view is offered. Its holder is stored in the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.video_file_row, parent, false);
            viewHolder.fileNameTime = convertView.findViewById(R.id.file_name_time);
            viewHolder.fileNameDate = convertView.findViewById(R.id.file_name_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Clearing both fields for a file without a date stops a recycled row from showing the
        // previous file's time and date.
        if (file.getDate() != null) {
            viewHolder.fileNameTime.setText(timeFormat.format(file.getDate()));
            viewHolder.fileNameDate.setText(dateFormat.format(file.getDate()));
        }else {
            viewHolder.fileNameTime.setText("");
            viewHolder.fileNameDate.setText("");
        }
        return convertView;
    }
}
