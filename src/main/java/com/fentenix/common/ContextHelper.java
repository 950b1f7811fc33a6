package com.fentenix.common;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.PayContext;

/** System services from the SDK's context: the one PayProxy stores in PayContext when the game initialises the pay module (null before). */
public final class ContextHelper {
	private ContextHelper() {
	}

	public static Object getSystemService(final String name) {
		// Null until PayProxy has stored a context, so every caller must handle a null service.
		final Context context = PayContext.getInstance().getContext();
		return context == null ? null : context.getSystemService(name);
	}
}
