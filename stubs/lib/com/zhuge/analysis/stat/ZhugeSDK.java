// Stand-in for com.zhuge.analysis.stat.ZhugeSDK, the Zhuge analytics SDK. Nothing is sent anywhere:
// tracked events (name and properties) are kept in memory until flush, where a test or a report can
// read them.
package com.zhuge.analysis.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();
    private final List<String> mEvents = new ArrayList<>();
    private final List<Map<String, Object>> mProperties = new ArrayList<>();
    private boolean mStarted;

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mStarted = true;
    }

    public synchronized void track(Context context, String eventName, HashMap<String, Object> properties) {
        mEvents.add(eventName);
        mProperties.add(properties == null ? new HashMap<String, Object>() : new HashMap<>(properties));
    }

    /** Sends the pending events: with no server they are simply dropped. */
    public synchronized void flush(Context context) {
        mEvents.clear();
        mProperties.clear();
    }

    public synchronized boolean isStarted() {
        return mStarted;
    }

    /** Names of the events tracked since the last flush, oldest first. */
    public synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(mEvents));
    }

    /** Properties of the event at index (see getEvents). */
    public synchronized Map<String, Object> getProperties(int index) {
        return Collections.unmodifiableMap(mProperties.get(index));
    }
}
