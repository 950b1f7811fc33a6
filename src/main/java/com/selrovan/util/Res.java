package com.selrovan.util;

import java.lang.reflect.Field;

/**
 * Resource ids by type and name, read from the generated R class of the package set by setPkgName.
 */
public class Res {
	private static String pkgName = "com.selrovan.usersdk";

	public static void setPkgName(String name) {
		pkgName = name;
	}

	public static String getPkgName() {
		return pkgName;
	}

	/**
	 * Returns the id of R.type.name in the current package, or 0 when there is none.
	 */
	public static int getValue(String type, String name) {
		try {
			// Reads the nested R class, e.g. ("layout", "main") reads
			// com.selrovan.usersdk.R$layout.main. A host app must call setPkgName before any
			// lookup.
			Class<?> cls = Class.forName(pkgName + ".R$" + type);
			Field field = cls.getField(name);
			return field.getInt(null);
		} catch (Exception e) {
			Log.e("yyh_res", "no resource " + type + "/" + name + " in " + pkgName);
			// 0 is never a valid resource id, so callers can test for it.
			return 0;
		}
	}
}
