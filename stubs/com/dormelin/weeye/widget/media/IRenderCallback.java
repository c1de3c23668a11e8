// Stand-in for the Fenrofen player interface com.dormelin.weeye.widget.media.IRenderCallback: surface events of an IRenderView; no caller in the tree calls a member of it.
package com.dormelin.weeye.widget.media;

public interface IRenderCallback {
}
