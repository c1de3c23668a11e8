// Stand-in for the Yoosee/Gwell P2P SDK LAN-search listener (com.p2p.shake): events of one ShakeManager search.
package com.p2p.shake;

public abstract class ShakeListener {

    public void onStart() {
    }

    public void onNext(LocalDevice device) {
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
    }
}
