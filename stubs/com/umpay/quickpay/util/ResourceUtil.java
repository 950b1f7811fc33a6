// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay.util;

import android.content.Context;

public class ResourceUtil {
    public static int getDrawableId(Context c, String name) { return c.getResources().getIdentifier(name, "drawable", c.getPackageName()); }
}
