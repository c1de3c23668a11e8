// Stand-in for the Yoosee/Gwell P2P SDK class com.p2p.core.pano.BasePanoPlayBackActivity: the record-playback form of the in-tree BasePanoActivity (which only tests for it).
package com.p2p.core.pano;

public abstract class BasePanoPlayBackActivity extends BasePanoActivity {
}
