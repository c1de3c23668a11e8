// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IDownloadFileCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import java.io.File;

public interface IDownloadFileCallback {
    void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed);

    void onSuccess(File file);

    void onError(int code, String error);
}
