/*
 * Holds a static reference to the running application so static helpers such as MyPreference can
 * reach a Context; the constructor sets it, and onCreate sets it again.
 */
package com.zalrelio.tastynasta.Utils;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class MyApplication extends Application {

    public static  MyApplication application;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate so that classes in secondary dex files can load.
        MultiDex.install(this);
    }

    public MyApplication() {
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;
    }

    public static synchronized MyApplication getInstance() {
        return application;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static MyApplication getApp() {
        if (application == null) {
            application = new MyApplication();
        }
        return application;
    }

    /**
     * Returns the stored instance, and creates one only if none was set yet.
     */
    public static Context getAppContext() {
        if (application == null) {
            application = new MyApplication();
        }
        return application;
    }
}
