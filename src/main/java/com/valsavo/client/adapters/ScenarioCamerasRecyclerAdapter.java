/*
 * Lists cameras in a RecyclerView for scenario screens, binding each BaseCamera to a row with a
 * preview bitmap, a camera name and the localized name of its room. Cameras are added with
 * addAllBaseCamera and removed with clear, and the caller must notify the adapter itself because
 * neither method does. Previews come from a map keyed by device ID that the caller fills through
 * getPreview. Cameras that ChinaCameraCloudHack.isChina accepts take their name from a
 * SmartCameraManager lookup in the active house, and a row whose lookup throws is hidden. Clicks
 * and long clicks pass the bound BaseCamera to the two listeners given at construction.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.entity.SmartCameraManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.video.BaseCamera;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenarioCamerasRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Keyed by each camera's getDeviceID; a missing entry leaves the row's preview blank.
     */
    private Map<String, Bitmap> preview = new HashMap<>();
    private final OnScenarioCameraItemClickListener mItemClickListener;
    private final OnScenarioCameraItemLongClickListener mItemLongClickListener;

    private final List<BaseCamera> baseCameraList = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final ImageView preview;
        final TextView name_camera;
        final TextView name_room;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            preview = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            name_camera = (TextView) itemView.findViewById(R.id.tv_name_camera);
            name_room = (TextView) itemView.findViewById(R.id.tv_room_name);
        }

        void setOnClickListener(View.OnClickListener l) {
            view.setOnClickListener(l);
        }

        void setOnLongClickListener(View.OnLongClickListener l) {
            view.setOnLongClickListener(l);
        }
    }

    public interface OnScenarioCameraItemLongClickListener {
        void onScenarioCameraItemLongClick(View view, Contact contact, int positionItem);
        /**
         * This adapter calls only the BaseCamera overloads of both listeners.
         */
        void onScenarioCameraItemLongClick(View view, BaseCamera baseCamera);
    }

    public interface OnScenarioCameraItemClickListener {
        void onScenarioCameraItemClick(View view, Contact contact);
        void onScenarioCameraItemClick(View view, BaseCamera baseCamera);
    }

    public ScenarioCamerasRecyclerAdapter(Context context, OnScenarioCameraItemClickListener itemClickListener, OnScenarioCameraItemLongClickListener itemLongClickListener) {
        this.context = context;
        this.mItemClickListener = itemClickListener;
        this.mItemLongClickListener = itemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.cameras_item_for_scenarios, parent, false);
        Log.d("Tester", "RecyclerView.ViewHolder onCreateViewHolder  "+baseCameraList.toString());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder here is this adapter's ViewHolder.
        onBindBaseCameraViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return baseCameraList.size();
    }

    private void onBindBaseCameraViewHolder(ViewHolder holder, int position) {
        Log.d("Tester", "onBindBaseCameraViewHolder:  "+baseCameraList.toString());
        final BaseCamera camera = baseCameraList.get(position);

        // Reset to visible because a recycled holder may have been hidden by an earlier failed
        // lookup.
        holder.view.setVisibility(View.VISIBLE);

        // The image is cleared when the device has no bitmap, so a recycled row does not keep
        // another camera's preview.
        if (preview.get(camera.getDeviceID()) != null) {
            BitmapDrawable ob = new BitmapDrawable(context.getResources(), preview.get(camera.getDeviceID()));
            holder.preview.setImageDrawable(ob);
        } else {
            holder.preview.setImageDrawable(null);
        }


        if (ChinaCameraCloudHack.isChina(camera)) {
            try {
                // Any exception here, whether from the lookup or from reading the name of its
                // result, hides the row instead of failing the bind.
                ChinaCameraEntity e = SmartCameraManager.find(ChinaCameraCloudHack.chinaId(camera), HouseManager.getInstance().getActiveHouse().getId());
                holder.name_camera.setText(e.name);
            } catch (Exception e) {
                holder.view.setVisibility(View.GONE);
                holder.setOnClickListener(null);
                holder.setOnLongClickListener(null);
            }
        } else {
            holder.name_camera.setText(camera.getDeviceName());
        }


        // The room line uses the camera's room, whether or not the camera name came from the
        // lookup.
        holder.name_room.setText(camera.getRoom().getLocalizeName());

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fields are final and used without a null check, so both must be
                // non-null whenever rows can be clicked.
                mItemClickListener.onScenarioCameraItemClick(view, camera);
            }
        });

        holder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mItemLongClickListener.onScenarioCameraItemLongClick(view,camera);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Appends without removing duplicates and without notifying the RecyclerView.
     */
    public void addAllBaseCamera(Collection<BaseCamera> baseCameras) {
        baseCameraList.addAll(baseCameras);
    }

    public void clear() {
        baseCameraList.clear();
    }

    /**
     * Returns the live map; bitmaps put into it appear once the affected rows are bound again.
     */
    public Map<String, Bitmap> getPreview() {
        return preview;
    }

}
