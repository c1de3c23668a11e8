/*
 * Lists recorded video files as rows that show recording time and date, duration and a source
 * icon, and marks one chosen file. Rows come from the ArrayAdapter's own item list. setSelected
 * records the choice, and getView compares each row's file against it, enabling the icon and
 * selecting the time text only on that row.
 */
package com.valsavo.client.smart_camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavo.client.R;
import com.valsavo.client.smart_camera.video.VideoFile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VideoFileAdapter extends ArrayAdapter<VideoFile> {
	private final Context context;
	/**
	 * The currently chosen file; null means no row is marked.
	 */
	private VideoFile mSelected;
	private DateFormat timeFormat;
	private DateFormat dateFormat;

	private static class ViewHolder {
		public TextView fileNameTime;
		public TextView fileNameDate;
		public TextView duration;
		public ImageView icon;
	}

	public VideoFileAdapter(Context context) {
		super(context, R.layout.video_file_row);
		this.context = context;
		// Both formats use the device's default locale, so month names follow it; dd MMM yyyy
		// gives a two-digit day, a short month name and a four-digit year.
		timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
	}

	public void setSelected(VideoFile selected) {
		// Choosing the file that is already selected does nothing, which avoids a needless
		// refresh; passing null always clears the choice and rebinds.
		if (selected != null && selected.equals(mSelected)) return;
		mSelected = selected;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoFile vf = getItem(position);
		ViewHolder holder;
		View rowView = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Rows are inflated from video_file_row_china_cam here, not from the layout passed to
			// super, because this method builds every row itself.
			rowView = inflater.inflate(R.layout.video_file_row_china_cam, parent, false);

			holder.fileNameTime = (TextView) rowView
					.findViewById(R.id.file_name_time);
			holder.fileNameDate = (TextView) rowView
					.findViewById(R.id.file_name_date);
			holder.duration = (TextView) rowView
					.findViewById(R.id.duration);
			holder.icon = (ImageView) rowView
					.findViewById(R.id.icon);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Without a date, the file name fills the time field and the date field is cleared, so a
		// recycled row never keeps an old date.
		if (vf.getDate() != null) {
			holder.fileNameTime.setText(timeFormat.format(vf.getDate()));
			holder.fileNameDate.setText(dateFormat.format(vf.getDate()));
		} else {
			holder.fileNameTime.setText(vf.getName());
			holder.fileNameDate.setText("");
		}
		holder.duration.setText(vf.getDuration());

		// The icon shows where the file is stored: PHONE, TSU or SD.
		switch (vf.type) {
			case PHONE:
				holder.icon.setImageResource(R.drawable.play_local);
				break;
			case TSU:
				holder.icon.setImageResource(R.drawable.play_tsu);
				break;
			case SD:
				holder.icon.setImageResource(R.drawable.play_sd);
				break;
		}
		// Every row is reset here, so a recycled row loses the marking of the row it showed
		// before.
		boolean enable = vf.equals(mSelected);
		holder.icon.setEnabled(enable);
		holder.fileNameTime.setSelected(enable);
		return rowView;
	}



}
