package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

/**
 * The pay module's strings, view ids and drawables by name. Strings come from the resource pack's
 * overrides (see utils.ResourceLoader), else from the app's string resources; ids of views that the
 * code builds come from the id resources, or are made once per name.
 */
public class ResourceHelper {
    private static Context context;
    private static ResourceHelper instance;
    private static final Map<String, Integer> madeIds = new HashMap<String, Integer>();
    /**
     * Keyed by resource name; an entry here wins over the app's string of the same name.
     */
    public static final Map<String, String> overrides = new HashMap<String, String>();

    public static void init(Context ctx) {
        // A null ctx keeps the earlier context. The application context is kept so that no
        // activity is held.
        if (ctx != null) context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static ResourceHelper getInstance(Context ctx) {
        init(ctx);
        // Each call also points the shared context at ctx.
        if (instance == null) instance = new ResourceHelper();
        return instance;
    }

    private static int identifier(String name, String type) {
        return ResourceUtil.getResId(context, type, name);
    }

    public static String getString(String key, Object... args) {
        String text = overrides.get(key);
        // With args, both the override and the app string are %-format patterns filled with the
        // same args.
        if (text != null) return args.length == 0 ? text : String.format(text, args);
        int id = identifier(key, "string");
        // An unknown key comes back as the key itself, so a missing string shows its name instead
        // of failing.
        if (id == 0) return key;
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    public static synchronized int getId(String name) {
        int id = identifier(name, "id");
        // A real id resource wins. A made id stays fixed for that name in this process;
        // View.generateViewId needs API 17.
        if (id != 0) return id;
        Integer made = madeIds.get(name);
        if (made == null) madeIds.put(name, made = View.generateViewId());
        return made;
    }

    public Drawable getDrawable(String name) {
        int id = identifier(name, "drawable");
        // A missing drawable gives null.
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
