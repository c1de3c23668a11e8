// Stand-in for ijkplayer (not on Maven Central): loader of the native player libraries.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
