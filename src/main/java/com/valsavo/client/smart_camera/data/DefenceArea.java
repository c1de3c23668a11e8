package com.valsavo.client.smart_camera.data;

/**
 * One sensor slot of a camera's defence areas. The camera numbers slots by group (from 1) and item
 * (0 to 7); two areas are equal when both match. name and eflag (the icon) are kept per camera in
 * DefenceAreaDB.
 */
public class DefenceArea {
    private int group;
    private int item;
    private int state;
    private int type;
    private int location;
    private String name = "";
    private int eflag;

    public DefenceArea(int group, int item, int state, int type) {
        this.group = group;
        this.item = item;
        this.state = state;
        this.type = type;
    }

    public int getGroup() {
        return group;
    }

    public int getItem() {
        return item;
    }

    /** Eight items per group, so group 1 item 3 is index 11. */
    public int getItemIndex() {
        return group * 8 + item;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEflag() {
        return eflag;
    }

    public void setEflag(int eflag) {
        this.eflag = eflag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefenceArea that = (DefenceArea) o;
        return group == that.group && item == that.item;
    }

    @Override
    public int hashCode() {
        return group * 31 + item;
    }
}
