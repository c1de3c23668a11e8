// Stand-in for the Fenrofen player class com.dormelin.ppsplayer.PPSProgram (GL program for hardware-decoded frames): no decoder ever produces a frame here, so it clears to black.
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;


import javax.microedition.khronos.opengles.GL10;

public class PPSProgram {

    /** GL program id; 0 or less means "not built", and the renderer then calls initTexture. */
    public int program = 0;
    public int screenWidth;
    public int screenHeight;

    /** The texture a hardware decoder would render into; created detached from any GL context. */
    public SurfaceTexture createSurfaceTexture() {
        return new SurfaceTexture(false);
    }

    public void initTexture() {
        program = 1;
    }

    public void glDeleteProgram() {
        program = 0;
    }

    public void draw() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public int move3(float deltaX, float deltaY, float width, float height) {
        return 0;
    }

    public int zoom3(float multiple, float x, float y) {
        return 0;
    }

    /** Reads the drawn surface back into a bitmap (rows flipped from GL's bottom-up order). */
    public Bitmap createBitmapFromGLSurface(int x, int y, int width, int height, GL10 gl) {
        return GLReadback.read(x, y, width, height);
    }
}
