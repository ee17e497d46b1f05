package com.cydetro.breakdance_tutorial;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
