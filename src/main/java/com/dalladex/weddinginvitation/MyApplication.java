package com.dalladex.weddinginvitation;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.editor.AppOpenAdManager;

/**
 * The app's Application: starts the process lifecycle tracking and the app open ad manager.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.init(this);
        new AppOpenAdManager(this);
    }
}
