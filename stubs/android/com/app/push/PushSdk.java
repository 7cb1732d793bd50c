/*
 * Stand-in for the push SDK (com.app.push), which no registry serves. It keeps what the app hands
 * it (whether it is set up, logging, the registered channel) and delivers no push messages.
 */
package com.app.push;

import android.content.Context;

public class PushSdk {
    private static final PushSdk INSTANCE = new PushSdk();

    private Context context;
    private boolean showLog;
    private String chanel;

    public static PushSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    /**
     * Registers the device on a channel; the SDK must be set up first.
     */
    public void registerChanel(Context context, String chanel) {
        if (this.context == null) {
            throw new IllegalStateException("PushSdk.init was not called");
        }
        this.chanel = chanel;
    }

    public String getChanel() {
        return chanel;
    }
}
