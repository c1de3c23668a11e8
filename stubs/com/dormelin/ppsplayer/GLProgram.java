// Stand-in for the Fenrofen player class com.dormelin.ppsplayer.GLProgram (GL program for software-decoded YUV frames): no frame ever arrives here, so it clears to black.
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLProgram {

    private boolean built;

    public boolean isProgramBuilt() {
        return built;
    }

    public void buildProgram() {
        built = true;
    }

    public void glDeleteProgram() {
        built = false;
    }

    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
    }

    public void drawFrame() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public int move2(float deltaX, float deltaY, float width, float height) {
        return 0;
    }

    public int zoom2(float multiple, float x, float y) {
        return 0;
    }

    public Bitmap createBitmapFromGLSurface(int x, int y, int width, int height, GL10 gl) {
        return GLReadback.read(x, y, width, height);
    }
}
