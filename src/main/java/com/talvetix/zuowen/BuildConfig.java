package com.talvetix.zuowen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
