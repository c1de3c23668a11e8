/*
 * Holds one calendar mark made of a color, a millisecond timestamp and an optional payload, with
 * value equality over all three. Color and time are final and fixed at construction; the payload
 * has no setter and is only assigned by the three-argument constructor. equals and hashCode use
 * the same three fields, so equal events hash alike in sets and maps.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class Event {

    private final int color;
    private final long timeInMillis;
    private Object data;

    public Event(int color, long timeInMillis) {
        this.color = color;
        this.timeInMillis = timeInMillis;
    }

    public Event(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public int getColor() {
        return color;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals a plain Event, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        Event event = (Event) o;

        if (color != event.color) return false;
        if (timeInMillis != event.timeInMillis) return false;
        // Objects.equals treats two null payloads as equal, so two events built without data
        // compare equal on color and time alone.
        return Objects.equals(data, event.data);
    }

    @Override
    public int hashCode() {
        int result = color;
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, matching
        // Long.hashCode.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Event{" +
                "color=" + color +
                ", timeInMillis=" + timeInMillis +
                ", data=" + data +
                '}';
    }
    
}
