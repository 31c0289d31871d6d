/*
 * Application class: onCreate publishes itself as the static instance, creates the Dagger
 * component and starts the shared image loader, once per process.
 */
package com.samsung.galaxy.s9.music.player.utils;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the dependency graph and sets up the image loader.
 */
public class AppState extends Application {
    private static AppState instance;
    private AppComponent appComponent;

    /**
     * Null until onCreate has run; TempFiles needs it to be set.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.create();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
