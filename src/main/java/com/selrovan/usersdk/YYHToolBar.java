/*
 * Declares the toolbar entry points: placement and color constants, a parameter holder, and
 * getInstance, show and hide, which in this class return null or do nothing.
 */
package com.selrovan.usersdk;

import android.app.Activity;

public abstract class YYHToolBar
{
	/**
	 * Colors and places are separate value sets passed as different arguments, so equal numbers
	 * such as GREEN and MID_LEFT do not clash.
	 */
	public static final int YYH_TOOLBAR_BLUE = 0;
	public static final int YYH_TOOLBAR_BOT_LEFT = 4;
	public static final int YYH_TOOLBAR_BOT_RIGHT = 5;
	public static final int YYH_TOOLBAR_GREEN = 2;
	public static final int YYH_TOOLBAR_MID_LEFT = 2;
	public static final int YYH_TOOLBAR_MID_RIGHT = 3;
	public static final int YYH_TOOLBAR_RED = 1;
	public static final int YYH_TOOLBAR_TOP_LEFT = 0;
	public static final int YYH_TOOLBAR_TOP_RIGHT = 1;
	protected static AccountCenterListener mListener;
	protected static boolean isToolbarAvailable = true;

	public static YYHToolBar getInstance(Activity activity, int place, int color, int orientation, boolean fullScreen, AccountCenterListener listener, boolean autoUnfold, Object extra, boolean flag, boolean isCleanOld)
	{
		return null;
	}

	public static YYHToolBar getInstance(Activity activity, BarParam param) {
		// This overload always passes color 0, a null extra and false for flag, and takes the rest
		// from param.
		return getInstance(activity, param.place, 0, param.orientation, param.fullScreen, param.accountCenterListener, param.autoUnfold, null, false, param.isCleanOld);
	}

	public void hide()
	{
	}

	public void show()
	{
	}

	public static class BarParam {
		public int place;
		public boolean fullScreen;
		public int orientation;
		public boolean autoUnfold;
		public boolean isCleanOld;
		public AccountCenterListener accountCenterListener;

		public BarParam()
		{
			this.isCleanOld = false;
		}
	}
}
