// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.RoiInfo: the motion detection area of a camera.
package com.fenrofen.sdk.bean;

public class RoiInfo {

    private int enable;
    private int width;
    private int height;
    private String bitmap;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
