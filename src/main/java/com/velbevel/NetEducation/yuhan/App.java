package com.velbevel.NetEducation.yuhan;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for the static helpers in utils (tips, preferences).
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
