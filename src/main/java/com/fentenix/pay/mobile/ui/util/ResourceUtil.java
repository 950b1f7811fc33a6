package com.fentenix.pay.mobile.ui.util;

import android.content.Context;

/**
 * Resolves resource ids by type and name in the host application's package.
 */
public final class ResourceUtil {

	public static int getResId(Context context, String type, String name) {
		// Looks in the host app's package, so the SDK's resources must be merged into it. Returns
		// 0 when no resource has that name.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(Context context, String name) { return getResId(context, "id", name); }

	public static int getLayoutId(Context context, String name) { return getResId(context, "layout", name); }

	public static int getLayout(Context context, String name) { return getLayoutId(context, name); }

	public static int getDrawableId(Context context, String name) { return getResId(context, "drawable", name); }

	public static int getColorId(Context context, String name) { return getResId(context, "color", name); }

	public static int getStyleId(Context context, String name) { return getResId(context, "style", name); }
}
