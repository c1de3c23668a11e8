/*
 * Shows event snapshots full screen in a swipeable pager. It opens on the single Notification
 * passed in the intent. After a 500 ms delay it loads every notification with a picture on a
 * background thread, swaps in that list and jumps back to the opening one. The time label follows
 * the current page, landscape hides the toolbar and label, and the share menu loads the current
 * image, saves it to the gallery and offers it to other apps.
 */
package com.valsavo.client.notifications;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.utils.AndroidUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

public class FullScreenImgActivity extends ActivityValsavo {

    private GalleryImage mAdapter;
    private ViewPager mPager;
    /**
     * Links the storage permission request to its result in onRequestPermissionsResult.
     */
    private Integer REQUEST_CODE = 12345;
    public static final int DELAY = 500;
    public static final String NOTIFICATION = "NOTIFICATION";

    private Notification firstNotification;
    private List<Notification> notifications;
    private TextView tvTime;
    private DateFormat dateFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold a Serializable Notification; it is the only page until loadAllImages
        // replaces the list.
        firstNotification = (Notification) getIntent().getSerializableExtra(NOTIFICATION);
        notifications = new ArrayList<>();
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT
                , Locale.getDefault());
        notifications.add(firstNotification);
        // The layout must be set before the toolbar and views are looked up, and initComponent
        // must run before setTime, which writes to tvTime.
        setContentView(R.layout.activity_fullscreenimg);
        initDefaultToolbar(R.string.event_photo);
        initComponent();
        loadAllImages();
        setTime(firstNotification);
    }

    public void initComponent() {
        mPager = findViewById(R.id.pager);
        tvTime = findViewById(R.id.tv_time);
        mAdapter = new GalleryImage(this);
        // Keeps one page on each side of the current one alive.
        mPager.setOffscreenPageLimit(1);
        mPager.setAdapter(mAdapter);
    }

    private void setTime(Notification notification) {
        // The notification time is in seconds; multiplying by 1000L turns it into the milliseconds
        // Date expects.
        tvTime.setText(dateFormat.format(new Date(notification.time * 1000L)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        View decorView = getWindow().getDecorView();
        // Orientations other than landscape and portrait leave the UI as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            tvTime.setVisibility(View.GONE);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            tvTime.setVisibility(View.VISIBLE);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // shareImage writes into the gallery and needs this permission; if it is missing,
            // sharing resumes from onRequestPermissionsResult once the user grants it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                shareImage();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked, since this request asks for exactly one permission.
        if (requestCode == REQUEST_CODE && permissions.length > 0 && grantResults.length > 0
                && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareImage();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Pages are built straight from the activity's current notifications list, so replacing that
     * list must be followed by notifyDataSetChanged.
     */
    private class GalleryImage extends PagerAdapter {

        Context context;

        GalleryImage(Context ctx) {
            context = ctx;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((Holder)object).view);
        }

        @Override
        public int getItemPosition(Object object) {
            //noinspection SuspiciousMethodCalls
            return notifications.indexOf(((Holder)object).notification);
        }

        @Override
        public int getCount() {
            return notifications.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Notification notification = notifications.get(position);
            final PhotoView image = new PhotoView(context);
            // Try the cached image first, then fall back to the network
            Callback callback = new Callback() {
                @Override
                public void onSuccess() {
                    // Hands orientation back to the system once an image is shown, so rotation can
                    // switch between the portrait and landscape layouts.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                @Override
                public void onError(Exception e) {
                    Callback callback = new Callback() {
                        @Override
                        public void onSuccess() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                        @Override
                        public void onError(Exception e) {}
                    };
                    ValsavoApplication.Picasso().load(notification.snapshot_url).into(image, callback);
                    // The retry callback replaces the tag, so the view holds the callback
                    // currently in use.
                    image.setTag(callback);
                }
            };
            image.setTag(callback);
            ValsavoApplication.Picasso().load(notification.snapshot_url)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(image, callback);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // New views go in at index 0; the pager finds them again through the Holder, not by
            // index.
            container.addView(image, 0);
            return new Holder(image, notification);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Called when a page becomes current, so the time label follows swipes.
            setTime(notifications.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(((Holder) object).view);
        }
    }

    /**
     * Pairs a page's view with its notification, so isViewFromObject and getItemPosition can work
     * from the object that instantiateItem returned.
     */
    private static class Holder {
        public View view;
        public Notification notification;

        public Holder(View view, Notification notification) {
            this.view = view;
            this.notification = notification;
        }
    }

    private void loadAllImages() {
        // The timer and the fetch both run on a new thread, and only the result is handled on the
        // main thread. Errors are logged, and the single opening page stays.
        disposables.add(Flowable.timer(DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .map(l -> NotificationManager.getInstance().getNotificationWithPictures())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifications -> {
                    this.notifications = notifications;
                    mAdapter.notifyDataSetChanged();
                    // Returns the pager to the notification the activity opened with; the adapter
                    // is notified first so the new count is known.
                    mPager.setCurrentItem(this.notifications.indexOf(firstNotification));
                }, AndroidUtils.INSTANCE::log));
    }

    /**
     * Picasso keeps only a weak reference to a Target, so this field holds it until the bitmap
     * arrives.
     */
    private Target mTarget;
    public void shareImage() {
        mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // Stores the bitmap in the device gallery and returns its content URI as a
                    // string. A null result makes Uri.parse throw, and the catch logs it.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver()
                            , bitmap, getString(R.string.event_photo), null);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    // Lets the chosen app read the gallery URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(shareIntent, getText(R.string.share_title)));
                } catch (Exception ex) {
                    AndroidUtils.INSTANCE.log(ex);
                }
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
        };
        // Shares whichever page is current when the menu item is tapped or the permission is
        // granted.
        ValsavoApplication.Picasso().load(notifications.get(mPager.getCurrentItem()).snapshot_url).into(mTarget);
    }
}
