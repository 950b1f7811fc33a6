package unnamed;

import com.fentenix.common.SdkEnvironment;

/**
 * Runnable whose only action is calling SdkEnvironment.init, so initialization can be handed off
 * as a task.
 */
public final class SdkInitRunnable implements Runnable {
	@Override
	public final void run() {
		SdkEnvironment.init();
	}
}
