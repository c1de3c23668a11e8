package com.valsavo.client.smart_camera.utils;

/**
 * Runs the task on its own thread after the given delay in milliseconds.
 */
public class DelayThread extends Thread {
    private final long delay;
    private final Runnable task;

    public DelayThread(long delay, Runnable task) {
        this.delay = delay;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            return;
        }
        task.run();
    }
}
