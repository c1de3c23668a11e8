// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IGetVoiceMailListCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VoiceMailInfo;

import java.util.ArrayList;

public interface IGetVoiceMailListCallback {
    void onSuccess(ArrayList<VoiceMailInfo> list);

    void onError(int code, String error);
}
