// Stand-in for the plugin loader the splash screen starts: no plugin is loaded, so both calls do nothing.
package co.plugin.core;

import android.app.Activity;
import android.content.Context;

public final class PluginEntry {

    private PluginEntry() {
    }

    public static void init(Activity activity) {
    }

    public static void onBackKey(Context context, Activity activity, int type) {
    }
}
