// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.VoiceMailInfo: one recorded doorbell voice message.
package com.fenrofen.sdk.bean;

public class VoiceMailInfo {

    private String voiceUrl;
    private String voiceId;
    private String voiceName;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }
}
