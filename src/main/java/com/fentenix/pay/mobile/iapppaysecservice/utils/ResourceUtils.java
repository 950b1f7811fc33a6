package com.fentenix.pay.mobile.iapppaysecservice.utils;

import com.selrovan.usersdk.R;

/**
 * Resolves a view id by name without a Context: the host application's generated R.id, the same
 * ids that {@link com.fentenix.pay.mobile.ui.util.ResourceUtil#getId} finds by name; 0 if none.
 */
public class ResourceUtils {
	public static int getId(String name) {
		try {
			// Reflective read of the static field by name; an unknown name or non-int field gives
			// 0.
			return R.id.class.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
