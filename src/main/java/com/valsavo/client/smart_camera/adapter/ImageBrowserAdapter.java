/*
 * Shows the screenshots saved for one contact, newest first, loading each thumbnail through
 * Universal Image Loader. setData scans the screenshot folder on external storage for .jpg files
 * whose names start with the contact id taken from the owning ImageBrowserActivity. It sorts them
 * by modification time and builds a matching array of file URIs. A tap opens ImageSeeActivity at
 * the tapped index with that URI array. A long press asks whether to delete the file, then rescans
 * through updateData so the rows follow the folder's current contents.
 */
package com.valsavo.client.smart_camera.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.valsavo.client.R;
import com.valsavo.client.smart_camera.activity.ImageBrowserActivity;
import com.valsavo.client.smart_camera.activity.ImageSeeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ImageBrowserAdapter extends BaseAdapter {
    /**
     * The files shown, newest first; every setData call rebuilds this array, and it is never null
     * afterwards.
     */
    public File[] data;
    Context context;
    /**
     * Built from data in the same order but only from regular files, each with a file:/ prefix.
     */
    public String[] AbsolutePath; // 用于传递到新的Activity

    /**
     * The context must be an ImageBrowserActivity because setData casts it to read the contact id;
     * data is filled before the adapter is first asked for rows.
     */
    public ImageBrowserAdapter(ImageBrowserActivity context) {
        super();
        this.context = context;
        setData();
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_imgbrowser_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String path = data[position].getPath();
        ImageLoader.getInstance().displayImage("file://" + path, holder.imageView, options);
        Log.e("leleImageLoader", "position="+position+"--path="+ path);

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.setClass(context, ImageSeeActivity.class);
                // The row position is passed as the index into AbsolutePath, which lists the files
                // in the same order as data.
                intent.putExtra("currentImage", position);
                intent.putExtra("AbsolutePath", AbsolutePath);
                context.startActivity(intent);
            }
        });
        //长按删除图片
        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.smart_camera_delete_photo)
                        .setPositiveButton(android.R.string.yes,
                                (dialog, which) -> {
                                    // position was captured when this row was bound; updateData
                                    // then rescans the folder and refreshes every row.
                                    File file = data[position];
                                    try {
                                        file.delete();
                                        updateData();
                                    } catch (Exception e) {
                                        Log.e("my","delete file error->ImageBrowserAdapter.java");
                                    }
                                })
                        .setNegativeButton(android.R.string.no, null);
                builder.create().show();
                return true;
            }
        });
        Log.e("my", Runtime.getRuntime().totalMemory() + "");
        return convertView;
    }

    public void setData() {
        String path = Environment.getExternalStorageDirectory().getPath()
                + "/screenshot";
        File file = new File(path);
        // The contact id filters the folder so that only this contact's screenshots are listed.
        contact_id = ((ImageBrowserActivity)context).getContact_id();
        // 获取该目录下以.jpg为后缀的文件
        data = file.listFiles((dir, name) -> name.endsWith(".jpg") && name.startsWith(contact_id));
        // 如果没有文件则建立一个length=0的数组
        if (data == null) {
            // listFiles returns null when the folder is missing or cannot be read; an empty array
            // keeps getCount and fileReverse working.
            data = new File[0];
        }
        fileReverse(); // 依时间逆排序
        // 将读出的文件放进另一个String数组以传递到新的Activity中
        List<String> traList = new ArrayList<>();
        for (File datum : data) {
            if (datum.isFile()) {
                traList.add("file:/" + datum.getAbsolutePath());
            }
        }

        AbsolutePath = new String[traList.size()];
        traList.toArray(AbsolutePath);
    }

    //将找到的文件按时间逆排列
    public void fileReverse() {
        if (data.length <= 0) {
            return;
        }
        Arrays.sort(data, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Newer files sort first: if file1 was modified at 2000 ms and file2 at 1000 ms,
                // diff is 1000 and compare returns -1, so file1 goes ahead.
                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0)
                    return -1;
                else if (diff == 0)
                    return 0;
                else
                    return 1;
            }

            @Override
            public boolean equals(Object obj) {
                return true;
            }

        });
    }

    private String contact_id;
    /**
     * Field initializers run before the constructor body, so these options exist before setData or
     * any getView runs. IN_SAMPLE_INT sampling with RGB_565 keeps decoded thumbnails small, and
     * memory caching is off.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheOnDisk(true) // 本地缓存图片
            .cacheInMemory(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565) // 宽高设计为每个像素对象占两个字节
            .displayer(new SimpleBitmapDisplayer()) // 显示模式
            .build();

    // 更新list view 数据源
    public void updateData() {
        setData();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView imageView;
    }

    // 获取截图的数量
    public int getPhotoAmount() {
        // Counts the URI array, which skips any entry that is not a regular file, so it can be
        // lower than getCount.
        return AbsolutePath.length;
    }

}
