package unnamed;

import com.fentenix.pay.mobile.ui.activity.MiniPayHubActivity;

/** The mini cashier's version info: the same dialog as {@link VersionInfoLongClickListener}. */
public final class VersionInfoLongClickListener2 extends VersionInfoLongClickListener {
	/**
	 * Only the activity type differs; all behaviour comes from the superclass.
	 */
	public VersionInfoLongClickListener2(MiniPayHubActivity a) {
		super(a);
	}
}
