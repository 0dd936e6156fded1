package com.quadavo.extremeracing;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
