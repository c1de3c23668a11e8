// Stand-in for Huawei HMS push (Huawei's repository only, not on Maven Central): a push message read from a Bundle.
package com.huawei.hms.push;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getCollapseKey() {
        return bundle.getString("collapseKey");
    }

    public String getData() {
        return bundle.getString("data");
    }

    /**
     * Reads a separate nested "dataOfMap" bundle, unlike HMS, which builds this map from the
     * message's data payload, so it can disagree with getData().
     */
    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        Bundle data = bundle.getBundle("dataOfMap");
        if (data != null) {
            for (String key : data.keySet()) {
                Object v = data.get(key);
                map.put(key, v == null ? null : String.valueOf(v));
            }
        }
        return map;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("to");
    }

    public String getMessageId() {
        return bundle.getString("messageId");
    }

    public String getMessageType() {
        return bundle.getString("messageType");
    }

    public long getSentTime() {
        return bundle.getLong("sentTime");
    }

    public int getTtl() {
        return bundle.getInt("ttl");
    }

    public int getSendMode() {
        return bundle.getInt("sendMode");
    }

    public int getReceiptMode() {
        return bundle.getInt("receiptMode");
    }

    public int getOriginalUrgency() {
        return bundle.getInt("originalUrgency");
    }

    public int getUrgency() {
        return bundle.getInt("urgency");
    }

    public String getToken() {
        return bundle.getString("token");
    }

    public Notification getNotification() {
        Bundle n = bundle.getBundle("notification");
        return n == null ? null : new Notification(n);
    }

    public static class Notification {
        private final Bundle b;

        Notification(Bundle b) {
            this.b = b;
        }

        public String getTitle() {
            return b.getString("title");
        }

        public String getTitleLocalizationKey() {
            return b.getString("titleLocalizationKey");
        }

        public String[] getTitleLocalizationArgs() {
            return b.getStringArray("titleLocalizationArgs");
        }

        public String getBody() {
            return b.getString("body");
        }

        public String getBodyLocalizationKey() {
            return b.getString("bodyLocalizationKey");
        }

        public String[] getBodyLocalizationArgs() {
            return b.getStringArray("bodyLocalizationArgs");
        }

        public String getIcon() {
            return b.getString("icon");
        }

        public Uri getImageUrl() {
            String s = b.getString("imageUrl");
            return s == null ? null : Uri.parse(s);
        }

        public String getSound() {
            return b.getString("sound");
        }

        public String getTag() {
            return b.getString("tag");
        }

        public String getColor() {
            return b.getString("color");
        }

        public String getClickAction() {
            return b.getString("clickAction");
        }

        public String getIntentUri() {
            return b.getString("intentUri");
        }

        public String getChannelId() {
            return b.getString("channelId");
        }

        public Uri getLink() {
            String s = b.getString("link");
            return s == null ? null : Uri.parse(s);
        }

        public int getNotifyId() {
            return b.getInt("notifyId");
        }

        public boolean isDefaultLight() {
            return b.getBoolean("defaultLight");
        }

        public boolean isDefaultSound() {
            return b.getBoolean("defaultSound");
        }

        public boolean isDefaultVibrate() {
            return b.getBoolean("defaultVibrate");
        }

        public Long getWhen() {
            return b.containsKey("when") ? b.getLong("when") : null;
        }

        public int[] getLightSettings() {
            return b.getIntArray("lightSettings");
        }

        public boolean isLocalOnly() {
            return b.getBoolean("localOnly");
        }

        public Integer getBadgeNumber() {
            return b.containsKey("badgeNumber") ? b.getInt("badgeNumber") : null;
        }

        public boolean isAutoCancel() {
            return b.getBoolean("autoCancel");
        }

        public Integer getImportance() {
            return b.containsKey("importance") ? b.getInt("importance") : null;
        }

        public String getTicker() {
            return b.getString("ticker");
        }

        public long[] getVibrateConfig() {
            return b.getLongArray("vibrateConfig");
        }

        public Integer getVisibility() {
            return b.containsKey("visibility") ? b.getInt("visibility") : null;
        }
    }
}
