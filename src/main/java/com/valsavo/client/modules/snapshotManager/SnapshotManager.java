/*
 * Snapshot requests for a device go to the supplied SnapshotManagerImpl, and each returned
 * GetCameraSnapshotResponse is passed through snapshotNativeResponse to every registered listener.
 * Thumbnails are files whose paths AndroidUtils builds per device. The static helpers decode such
 * a file into a Bitmap or write a Bitmap back as JPEG, and they swallow errors.
 */
package com.valsavo.client.modules.snapshotManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valsavo.client.modules.snapshotManager.interfaces.SnapshotManagerImpl;
import com.valsavo.client.utils.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;

import valsavo.tag.homebuilder.GetCameraSnapshotResponse;

/**
 * Snapshot manager: requests camera snapshots and loads, saves and deletes local thumbnails
 */

public class SnapshotManager {

    private final SnapshotManagerImpl impl;
    /**
     * Listeners are called in registration order, and a listener added twice is called twice per
     * response.
     */
    private List<SnapshotResponseListener> mListeners = new LinkedList<>();

    public SnapshotManager(SnapshotManagerImpl impl){
        this.impl = impl;
    }

    public interface SnapshotResponseListener {
        void snapshotResponse(final GetCameraSnapshotResponse response);
    }

    public void addListener(SnapshotResponseListener listener) {
        mListeners.add(listener);
    }

    public boolean removeListener(SnapshotResponseListener listener) {
        return mListeners.remove(listener);
    }

    /**
     * Returns false only when no impl was supplied; true means the request was forwarded, not that
     * a snapshot arrived.
     */
    public boolean getSnapshot(String deviceId) {
        if(impl != null) {
            impl.getSnapshot(deviceId);
            return true;
        }else {
            return false;
        }
    }

    /**
     * Null entries in the list are skipped rather than stopping the loop.
     */
    public void snapshotNativeResponse(GetCameraSnapshotResponse camSnapshotResponse) {
        for(SnapshotResponseListener l: mListeners){
            if(l != null)
                l.snapshotResponse(camSnapshotResponse);
        }
    }

    /**
     * Returns null when the thumbnail file is missing or cannot be decoded.
     */
    public Bitmap loadThumbnailAnposi(String deviceId) {
        String thumbnailPath = AndroidUtils.INSTANCE.getThumbnailPath("valsavo", deviceId, false);

        Bitmap bmSnapshot;

        try {
            bmSnapshot = tryLoadSnapshotFromMemory(thumbnailPath);
        } catch (Exception e) {
            return null;
        }

        return bmSnapshot;
    }

    public Bitmap loadThumbnailSvip(String deviceId, String ipAddress) {
        String thumbnailPath = AndroidUtils.getThumbnailPathSvip(deviceId, ipAddress);

        Bitmap bmSnapshot;

        try {
            bmSnapshot = tryLoadSnapshotFromMemory(thumbnailPath);
        } catch (Exception e) {
            return null;
        }

        return bmSnapshot;
    }

    /**
     * Returns true only if both arguments are non-null, the file exists and File.delete succeeds;
     * a missing file gives false.
     */
    public boolean deleteThumbnailSvip(String deviceId, String ipAddress) {
        if(deviceId != null
                && ipAddress != null) {
            String thumbnailPath = AndroidUtils.getThumbnailPathSvip(deviceId, ipAddress);
            try {
                File file = new File(thumbnailPath);
                if(file.exists()){
                    return file.delete();
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * The argument is used as a full file path, not an id. The exists check keeps a missing file
     * from being decoded, and any exception gives null.
     */
    public static Bitmap tryLoadSnapshotFromMemory(String deviceId) {
        try {
            File snapshotPath = new File(deviceId);
            if (snapshotPath.exists()) {
                return BitmapFactory.decodeFile(deviceId);
            }
        } catch (Exception e) {
            //nothing to do
        }
        return null;
    }

    /**
     * The argument is the target file path. An existing file is overwritten with a quality-100
     * JPEG, and any failure is silently ignored, so callers get no error signal.
     */
    public static void saveLocal(final String deviceId, Bitmap bitmap) {
        try {
            File newFile = new File(deviceId);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            AndroidUtils.createNoMediaIfNotExist(deviceId);
            try (FileOutputStream outputStream = new FileOutputStream(newFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
        } catch (Exception e) {
            //nothing to do
        }
    }
}
