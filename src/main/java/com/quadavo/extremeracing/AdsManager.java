/*
 * Gates interstitial ads through one shared singleton. update adds up elapsed seconds. loadAd
 * marks an ad LOADED either when none has been loaded yet or once 45 seconds have passed without
 * one loaded. showAd uses up a loaded ad and restarts the timer.
 */
package com.quadavo.extremeracing;

public class AdsManager {

    public static final AdsManager instance = new AdsManager();
    private float timer = 0;
    private float frequency = 45;  // frequency = 45 sec
    public Status status = Status.NEW;

    public static enum Status {

        NEW,
        LOADED,
        UNLOADED // already shown, waiting for a new one
    };

    private AdsManager() {
    }

    public void update(float deltaTime) {
        timer += deltaTime;
    }

    public synchronized boolean showAd() {
        boolean res;
        if (res = status == Status.LOADED) {
            status = Status.UNLOADED;
            timer = 0;
        }
        return res;
    }

    public synchronized boolean loadAd() {
        boolean res;
        // NEW passes whatever the timer says. Example: right after showAd the timer is 0, so
        // loadAd returns false until update has added at least 45 seconds.
        if (res = ((timer >= frequency && status != Status.LOADED) || status == Status.NEW)) {
            status = Status.LOADED;
        }
        return res;
    }

    /**
     * Only the status changes here; the timer keeps its value.
     */
    public void forceNew() {
        status = Status.NEW;
    }

    public boolean isAdLoaded() {
        return status == Status.LOADED;
    }
}
