// Stand-in for firebase-config's FirebaseRemoteConfig (firebase-config is served by no registry).
// The "server" template is in-process: setServerValues (not in the real API) sets what
// fetchAndActivate fetches; defaults come from an XML resource as in the real SDK; getters read the
// active values, then the defaults, then the static defaults ("", false, 0). Every fetch reaches the
// template (no minimum fetch interval).
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final Map<String, String> SERVER_VALUES = new HashMap<>();

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app.getName());
        if (config == null || config.app != app) {
            config = new FirebaseRemoteConfig(app);
            INSTANCES.put(app.getName(), config);
        }
        return config;
    }

    /** Not in the real API: replaces the in-process server template that fetches return. */
    public static void setServerValues(Map<String, ?> values) {
        synchronized (SERVER_VALUES) {
            SERVER_VALUES.clear();
            for (Map.Entry<String, ?> e : values.entrySet()) SERVER_VALUES.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Only stored; nothing reads them, so the fetch timeout has no effect, unlike the real
        // SDK, which applies it and the minimum fetch interval.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads a defaultsMap XML resource: &lt;entry&gt;&lt;key&gt;k&lt;/key&gt;&lt;value&gt;v&lt;/value&gt;&lt;/entry&gt;. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) parsed.put(key, value);
                    if ("entry".equals(parser.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    /** Fetches the server template and activates it; true when the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched;
        synchronized (SERVER_VALUES) {
            fetched = new HashMap<>(SERVER_VALUES);
        }
        // Fetches cannot fail here, so the status never reaches the failure or throttled codes the
        // real SDK can report.
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        final int status = lastFetchStatus;
        return () -> status;
    }

    public synchronized String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public synchronized long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * An active value wins even when it does not parse, so getBoolean and getLong then give false
     * or 0 without trying the default, while the real SDK falls back to the default.
     */
    private String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }
}
