/*
 * Holds a single phoneid string and converts it to and from JSON: the JSONObject constructor reads
 * the "phoneid" key, and getJSONString writes it back as a one-key object.
 */
package com.p2p.core.P2PSpecial;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PhoneInfoBean {

    private String phoneid;

    public PhoneInfoBean() {
    }

    public PhoneInfoBean(JSONObject jsonobj) {
        initPhoneInfo(jsonobj);
    }

    /**
     * A missing or non-string phoneid is caught and printed, so construction still succeeds and
     * phoneid stays null.
     */
    private void initPhoneInfo(JSONObject jsonobj) {
        try {
            phoneid = jsonobj.getString("phoneid");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getJSONString() {
        JSONStringer jsonStringer = new JSONStringer();
        try {
            jsonStringer.object();
            jsonStringer.key("phoneid");
            jsonStringer.value(phoneid);
            jsonStringer.endObject();
            return jsonStringer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the stringer throws, so callers get null instead of JSON.
        return null;
    }

    public String getPhoneid() {
        return phoneid;
    }

    public void setPhoneid(String phoneid) {
        this.phoneid = phoneid;
    }
}
