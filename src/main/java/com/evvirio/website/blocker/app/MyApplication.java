/*
 * Application subclass that creates the app-open ad manager at process start and stores itself
 * statically; getInstance returns null until onCreate has run.
 */
package com.evvirio.website.blocker.app;

import android.app.Application;

import com.evvirio.website.blocker.app.advertisements.AdsAppOpenManagerApex;

public class MyApplication extends Application {




    public static MyApplication getInstance(){
        return instance;
    }

    public static MyApplication instance;
    public AdsAppOpenManagerApex appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AdsAppOpenManagerApex(this);

        // Set after the ad manager is built, so code run from the manager's constructor cannot
        // reach the application through getInstance yet.
        instance = this;
    }


}
