// Stand-in for the Yoosee/Gwell P2P SDK LAN-search result (com.p2p.shake): a camera that answered the search.
package com.p2p.shake;

public class LocalDevice {
    public String id;
    public String name;
    public int flag;
    public int type;
    public String ip;
    public int rtspflag;

    @Override
    public String toString() {
        return "LocalDevice{id=" + id + ", name=" + name + ", ip=" + ip + ", type=" + type + "}";
    }
}
