/*
 * Renders video in a GLSurfaceView either from a hardware decoder writing into a Surface or from
 * software-decoded YUV planes, and can save the shown frame as a JPEG. init sets GLES 2, builds
 * the inner renderer and creates a SurfaceTexture plus a Surface that wraps it, for a decoder to
 * write into. In hard mode the renderer draws through PPSProgram. In soft mode,
 * update(width,height) allocates direct Y/U/V buffers, update(byte[]...) copies frames into them
 * under the renderer's lock, and onDrawFrame uploads and draws them on the GL thread. takephoto
 * raises a flag that snapshot consumes after a drawn frame, and stopRendering releases the buffers
 * and drops the renderer.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView层操作类， 封装对GLSurfaceView的直接操作
 */
public class PPSGLSurfaceView extends GLSurfaceView {

    /**
     * Created in init and set to null by stopRendering; move, zoom and clearblack check for null
     * and then do nothing or return -1.
     */
    public PPSRenderer renderer;
    /**
     * Created once by getSurfaceTexture, together with surface, which PPSMediaCodec hands to the
     * stream decoder as its output.
     */
    public SurfaceTexture texture ;
    public Surface surface;

    /**
     * The inner renderer has no fields of these names, so its viewport and snapshot code read
     * these outer fields; onSurfaceChanged overwrites them with the real surface size.
     */
    public int screenWidth ;
    public int screenHeight ;
    /**
     * Outer copies of the video size; setVideoWidth and setVideoHeight write both these and the
     * renderer's own copies.
     */
    public int videoHeight = 0;
    public int videoWidth = 0;
    boolean playing ;

    @Deprecated
    public PPSGLSurfaceView(Context context) {

        super(context);
        init(context);
    }

    @Deprecated
    public PPSGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * init has already built the renderer, so its program can take this initial screen size until
     * onSurfaceChanged reports the real one.
     */
    public PPSGLSurfaceView(Context paramContext, int paramInt1,
                            int paramInt2) {
        super(paramContext);
        init(paramContext);

        screenWidth = paramInt1;
        screenHeight = paramInt2;
        renderer.program.screenHeight = screenHeight;
        renderer.program.screenWidth = screenWidth;
        playing=false;
    }

    public PPSRenderer getGLFrameRenderer() {
        return renderer;
    }

    public PPSRenderer getRender() {
        return renderer;
    }

    public void clearblack()
    {
        if(renderer!=null)
        {
            renderer.clearblack();
        }
    }

    /**
     * Lazy and idempotent: the texture and its Surface are made on the first call, and later calls
     * return the same texture.
     */
    public SurfaceTexture getSurfaceTexture(){

        if(texture == null){
            texture = renderer.program.createSurfaceTexture();
            surface = new Surface(texture);
        }
        return texture;
    }

    /**
     * The client version must be set before setRenderer, and the renderer must exist before
     * getSurfaceTexture reads renderer.program.
     */
    protected void init(Context context) {
        setEGLContextClientVersion(2);
        renderer = new PPSRenderer();
        setRenderer(renderer);
        playing=false;
        getSurfaceTexture();
    }

    /**
     * Every entry point that touches the YUV buffers or GL programs synchronizes on this renderer
     * instance. Drawing runs on the GL thread, while updates, mode switches and snapshot requests
     * can come from other threads.
     */
    public class PPSRenderer implements GLSurfaceView.Renderer {

        private static final String TAG="PPSRenderer";
        private PPSProgram program = new PPSProgram();
        private GLProgram prog = new GLProgram() ;
        /**
         * The two mode values are plain instance ints, and decode_mode starts in hard mode.
         */
        public int HARD_DECODE_MODE = 0 ;
        public int SOFT_DECODE_MODE = 1;
        public int decode_mode = HARD_DECODE_MODE;
        /**
         * Raised by takephoto and cleared by snapshot after each attempt that finishes or throws a
         * file or I/O exception.
         */
        boolean isTakePicture = false;
        public String filepath = null;
        private CameraPlayerListener snapshotListener;
        /**
         * Planar 4:2:0 layout sized by update(int,int): Y holds width*height bytes and U and V
         * each hold a quarter of that, e.g. 640x480 gives 307200 and 76800.
         */
        public ByteBuffer y;
        public ByteBuffer u;
        public ByteBuffer v;
        // take picture need W H
        public int videoHeight = 0;
        public int videoWidth = 0;

        private int changeVideo = 0;

        /**
         * Once set by release it is never reset, so every guarded method returns early from then
         * on.
         */
        private boolean isReleased;

        public PPSRenderer()
        {
            isReleased = false;
        }

        private boolean checkReleased()
        {
            if(isReleased)
            {
                Log.e(TAG, "checkReleased: has released");
                return true;
            }
            return false;
        }
        /**
         * Sets an opaque black clear colour, then writes a black YUV frame with luma 0 and chroma
         * 0x80 (no colour). The copy only takes effect in soft mode because update(byte[]...)
         * ignores other modes.
         */
        public void clearblack()
        {
            android.opengl.GLES20.glClearColor(0.0f, 0.0f,0.0f, 1);
            if(videoWidth<=0||videoHeight<=0) return;
            int size = videoHeight*videoWidth;
            int length = size/4;
            // update(byte[]...) locks this same object again, which Java's re-entrant monitors
            // allow.
            synchronized (this)
            {
                if(checkReleased())
                {
                    return;
                }
                byte[] ybuf = new byte[size];
                byte[] ubuf = new byte[length];
                byte[] vbuf = new byte[length];
                for(int j = 0; j < length; j ++)
                {
                    ubuf[j] = (byte)0x80;
                    vbuf[j] = (byte)0x80;
                }

                for (int i = 0; i < size; i++)
                {
                    ybuf[i] = 0;
                }
                update(ybuf,ubuf,vbuf);
            }
        }
        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        }

        /**
         * The new size goes to the hard-mode program and to the outer view, whose fields drive the
         * soft-mode viewport and the snapshot read-back.
         */
        @Override
        public void onSurfaceChanged(GL10 gl10, int w, int h) {
            Log.i(TAG, "onSurfaceChanged "+w+" "+h);
            android.opengl.GLES20.glViewport(0, 0, w, h);
            program.screenWidth = w;
            program.screenHeight = h;
            screenHeight = h;
            screenWidth = w;
        }

        /**
         * Synchronized so it cannot run during a frame or a buffer update; a second call only logs
         * and returns.
         */
        synchronized void release()
        {
            Log.i("PPSRenderer", "mediacodec-release-view");
            // 释放过后直接返回
            if(checkReleased())
            {
                return;
            }
            isReleased = true;
            // renderer is the outer view's field, which stopRendering still holds pointing at this
            // instance when it calls release.
            Memng.remove(renderer.y);
            renderer.y = null;
            Memng.remove(renderer.u);
            renderer.u = null;
            Memng.remove(renderer.v);
            renderer.v = null;
            if(prog != null)
            {
                prog.glDeleteProgram();
                prog = null;
            }
        }

        /**
         * Hard mode rebuilds the PPSProgram when it has no handle and then draws. Soft mode builds
         * its program once the video size is known, seeding a black frame, then uploads the
         * current planes and draws.
         */
        @Override
        public synchronized void onDrawFrame(GL10 gl10) {
            if(checkReleased())
            {
                return;
            }
            if(decode_mode == HARD_DECODE_MODE)
            {
                // A non-positive program handle is treated as no program, for example on the first
                // frame or after switchmode deleted it.
                if(program!=null&&program.program<=0){
                    Log.i("PPSMediacodec","mediacodec-create-program");
                    program.glDeleteProgram();
                    program.initTexture() ;
                }
                if(program!=null)
                {
                    program.draw();
                    snapshot(gl10);
                }
            }
            else if(decode_mode == SOFT_DECODE_MODE)
            {
                // The black seed frame fills the buffers, if update(int,int) has allocated them,
                // so the first draws show black instead of stale memory.
                if(!prog.isProgramBuilt()&&videoWidth!=0&&videoHeight!=0)
                {
                    prog.buildProgram();
                    Log.i(TAG, "buildProgram "+videoWidth+" "+videoHeight);
                    int   size =videoHeight*videoWidth;
                    int   length = size/4;
                    byte[] ybuf = new byte[size];
                    byte[] ubuf = new byte[length];
                    byte[] vbuf = new byte[length];
                    for(int j = 0; j < length; j ++){
                        ubuf[j] = (byte)0x80;
                        vbuf[j] = (byte)0x80;
                    }

                    for (int i = 0; i < size; i++)
                    {
                        ybuf[i] = 0;
                    }
                    update(ybuf,ubuf,vbuf);
                }

                try
                {
                    // y stays null until update(int,int) allocates, so soft mode draws nothing
                    // before the video size is set.
                    if(y != null)
                    {
                        ((Buffer) y).position(0);
                        ((Buffer) u).position(0);
                        ((Buffer) v).position(0);
                        if(y.array().length==0||u.array().length==0||v.array().length==0)
                            return;
                        prog.buildTextures(y, u, v, videoWidth, videoHeight);
                        // The viewport is set from the outer screen size on every frame because
                        // onSurfaceChanged may have changed it.
                        gl10.glViewport(0, 0, screenWidth, screenHeight);
                        prog.drawFrame();
                        snapshot(gl10);
                    }

                }catch (IndexOutOfBoundsException e)
                {
                }

            }
        }

        /**
         * Runs on the GL thread right after a frame is drawn, so the capture holds that frame.
         * A false return from compress is reported through PPFailureError and clears
         * isTakePicture.
         */
        void snapshot(GL10 gl10)
        {
            // Hard mode reads back the screen-sized image and scales it to the video size. With
            // screen 1920x1080 and video 1280x720 both scales are 0.667 and the JPEG is 1280x720.
            // An unknown size, or one over 3000 on either side (for example 4000x2250), falls back
            // to the screen size, giving a scale of 1.
            if(isTakePicture&&decode_mode == HARD_DECODE_MODE)
            {
                FileOutputStream out = null;
                try {
                    File file = new File(filepath);
                    out = new FileOutputStream(file);
                    Bitmap finalbmp = program.createBitmapFromGLSurface(0, 0, screenWidth, screenHeight, gl10);
                    if(videoWidth<=0||videoHeight<=0)
                    {
                        videoWidth = screenWidth;
                        videoHeight = screenHeight;
                    }
                    else if(videoWidth>3000||videoHeight>3000)
                    {
                        videoWidth = screenWidth;
                        videoHeight = screenHeight;
                    }
                    float scaleW = (float) videoWidth / screenWidth;
                    float scaleH = (float) videoHeight / screenHeight;

                    Matrix matrix = new Matrix();// 创建缩放矩阵
                    matrix.postScale(scaleW, scaleH);// 设置缩放倍数
                    Bitmap bitmap= Bitmap.createBitmap(finalbmp, 0, 0, screenWidth, screenHeight, matrix, true);
                    // Quality 100; the listener is called on the GL thread because snapshot runs
                    // inside onDrawFrame.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        out.flush();
                        out.close();
                        snapshotListener.PPSuccessHandler(filepath);
                        isTakePicture = false ;
                    }
                    else
                    {
                        snapshotListener.PPFailureError("snapshot failed");
                        isTakePicture = false ;
                    }
                } catch (FileNotFoundException e) {
                    snapshotListener.PPFailureError(e.toString());
                    isTakePicture = false ;

                } catch (IOException e) {
                    snapshotListener.PPFailureError(e.toString());
                    isTakePicture = false ;
                } finally {
                    closeQuietly(out);
                }
            }
            else if(isTakePicture&&decode_mode == SOFT_DECODE_MODE)
            {
                // Soft mode saves the screen-sized read-back without scaling.
                FileOutputStream out = null;
                try {
                    File file = new File(filepath);
                    out = new FileOutputStream(file);
                    Bitmap finalbmp = prog.createBitmapFromGLSurface(0, 0, screenWidth, screenHeight, gl10);
                    if (finalbmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        out.flush();
                        out.close();
                        snapshotListener.PPSuccessHandler(filepath);
                        isTakePicture = false ;
                    }
                    else
                    {
                        snapshotListener.PPFailureError("snapshot failed");
                        isTakePicture = false ;
                    }
                } catch (FileNotFoundException e) {
                    snapshotListener.PPFailureError(e.toString());
                    isTakePicture = false ;
                } catch (IOException e) {
                    snapshotListener.PPFailureError(e.toString());
                    isTakePicture = false ;
                } finally {
                    closeQuietly(out);
                }
            }
        }

        /**
         * Close errors are swallowed so the finally block cannot replace the outcome already
         * reported to the listener; closing an already closed stream does nothing.
         */
        private void closeQuietly(FileOutputStream out)
        {
            if(out == null) return;
            try { out.close(); } catch (IOException e) { }
        }
        /**
         * Routes the drag to whichever program draws in the current mode; holding the lock keeps
         * the transform from changing in the middle of a frame.
         */
        public synchronized int move3(float deltaX,float deltaY ,float W ,float H)
        {
             if(decode_mode == HARD_DECODE_MODE)
        		return program.move3(deltaX, deltaY,  W ,  H);
             else
            	return prog.move2(deltaX, deltaY,  W ,  H);
        }
        public synchronized int zoom3(float multiple,float X,float Y)
        {
            if(decode_mode == HARD_DECODE_MODE)
        		return program.zoom3(multiple, X, Y);
            else
            	return prog.zoom2(multiple, X, Y);
        }

        /**
         * Switching to hard deletes both programs and re-creates the hard texture at once.
         * Switching to soft deletes both and leaves the soft program to be rebuilt in onDrawFrame
         * once a video size is known. Asking for the current mode does nothing.
         */
        public synchronized void switchmode(int mode)
        {
            Log.i(TAG, "call switchmode"+mode);
            if (mode == decode_mode)
            {
                return;
            }

            if (mode == HARD_DECODE_MODE) {
                decode_mode = HARD_DECODE_MODE;
                prog.glDeleteProgram();
                program.glDeleteProgram();
                program.initTexture();
            } else if (mode == SOFT_DECODE_MODE) {
                decode_mode = SOFT_DECODE_MODE;
                program.glDeleteProgram();
                prog.glDeleteProgram();
            }
        }
        /**
         * Ignores non-positive sizes. It reallocates when the size changes, no buffers exist, or Y
         * is too small; the long product keeps that check from overflowing int. For 1920x1080, Y
         * gets 2073600 bytes and U and V 518400 each, then a black frame is written.
         */
        public synchronized void update(int width, int height)
        {
            if(checkReleased())
            {
                return ;
            }
            try {
                Log.i(TAG, "call update W:"+width+" H:"+height +this);
                if(width <= 0||height <=0)
                {
                    return;
                }
                // reallocate when either dimension changes or no buffers exist yet
                if(width != videoWidth || height != videoHeight || y == null
                        || (long) y.capacity() < (long) width * height)
                {
                    videoWidth = width ;
                    videoHeight = height ;
                    int   size =videoHeight*videoWidth;
                    int   length = size/4;
                    // Each old buffer is removed from Memng before it is dropped, and each new one
                    // is inserted under its own label.
                    if(y!=null){
                        Memng.remove(y);
                        y = null;
                    }
                    if(u!=null){
                        Memng.remove(u);
                        u = null;
                    }
                    if(v!=null){
                        Memng.remove(v);
                        v = null;
                    }
                    y = ByteBuffer.allocateDirect(size);
                    Memng.insert("gl_y",y,size);
                    u = ByteBuffer.allocateDirect(length);
                    Memng.insert("gl_u",u,length);
                    v = ByteBuffer.allocateDirect(length);
                    Memng.insert("gl_v",v,length);
                    byte[] ybuf = new byte[size];
                    byte[] ubuf = new byte[length];
                    byte[] vbuf = new byte[length];
                    for(int j = 0; j < length; j ++){
                        ubuf[j] = (byte)0x80;
                        vbuf[j] = (byte)0x80;
                    }

                    for (int i = 0; i < size; i++)
                    {
                        ybuf[i] = 0;
                    }
                    update(ybuf,ubuf,vbuf);
                }
            }catch (OutOfMemoryError e)
            {
                // The planes are dropped so soft drawing skips frames. videoWidth is already
                // updated, but y is null, so the next call with the same size tries to allocate
                // again.
                Log.e(TAG, "update: buffer allocation failed W:"+width+" H:"+height);
                if(y!=null){ Memng.remove(y); y = null; }
                if(u!=null){ Memng.remove(u); u = null; }
                if(v!=null){ Memng.remove(v); v = null; }
            }

        }
        /**
         * Copies only in soft mode, and rejects frames larger than the buffers. clear resets the
         * position to 0 and the limit to capacity before put, and a shorter frame leaves the tail
         * bytes of an earlier frame in place.
         */
        public  void update(byte[] pixY,byte[] pixU,byte[] pixV)
        {
            if (decode_mode == SOFT_DECODE_MODE) {
                synchronized (this)
                {
                    if(checkReleased())
                    {
                        return;
                    }
                    if(y == null || u == null || v == null
                            || pixY.length > y.capacity()
                            || pixU.length > u.capacity()
                            || pixV.length > v.capacity())
                    {
                        Log.e(TAG, "update: frame larger than buffers");
                        return;
                    }
                    ((Buffer) y).clear();
                    ((Buffer) u).clear();
                    ((Buffer) v).clear();
                    y.put(pixY, 0, pixY.length);
                    u.put(pixU, 0, pixU.length);
                    v.put(pixV, 0, pixV.length);

                }
            }
        }

        /**
         * The request is only served by a later drawn frame: in hard mode any drawn frame, and in
         * soft mode only a frame with planes present.
         */
        synchronized void  takephoto(String filepath,CameraPlayerListener snapshotListener){
            this.filepath = filepath;
            isTakePicture = true;
            this.snapshotListener = snapshotListener;
        }

    }

    public void takephoto(String filepath,CameraPlayerListener snapshotListener){
        renderer.takephoto(filepath,snapshotListener);
    }

    /**
     * Returns -1 if the renderer is gone or the view has not been laid out (width 0); otherwise it
     * passes the view's own size to the renderer.
     */
    public int move(float deltaX,float deltaY)
    {
    	if(renderer!=null)
    	{
    		int w = getWidth();
    		if(w == 0)
    		{
    			return -1;
    		}
    		return renderer.move3(deltaX, deltaY, w, (float)getHeight());
    	}
		return -1;
    }
    public int zoom(float multiple)
    {
    	if(renderer!=null)
    	{
    		int w = getWidth();
    		if(w == 0)
    		{
    			return -1;
    		}
    		return renderer.zoom3(multiple,w,(float) getHeight());
    	}
		return -1;
    }

    /**
     * The parameter holds the height despite its name; the value goes to both the outer copy and
     * the renderer's copy.
     */
    void setVideoHeight(int width)
    {
        videoHeight = width;
        if(renderer != null)
        {
            renderer.videoHeight = width;
        }
    }
    void setVideoWidth(int width)
    {
        videoWidth = width;
        if(renderer != null)
        {
            renderer.videoWidth = width;
        }
    }
    /**
     * After this call the renderer is null and its buffers are released; Memng.printMem then logs
     * the remaining registered memory.
     */
    public synchronized void stopRendering() {
        if(renderer != null)
        {
            renderer.release();
            renderer = null;
        }
        Memng.printMem();
    }

}
