/*
 * Holds the one Application instance and the single Volley queue that every web-service class
 * reaches through getInstance().addToRequestQueue.
 */
package com.bellerel.politics;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The Application: holds the static instance (set first in onCreate) and the shared Volley queue.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        mInstance = this;
        super.onCreate();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            // Built on first use from the application context, so the queue is not tied to any
            // activity, and every later request reuses it.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
