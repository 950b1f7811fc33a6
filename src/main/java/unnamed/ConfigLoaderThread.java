/*
 * Background thread that copies the config version from a begin-session reply into StartTask
 * through setCfgVersion, then calls getConfig2 on it, so neither step runs on the calling thread.
 */
package unnamed;

import com.fentenix.pay.mobile.protocol.response.BeginSessionResponse;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;

public final class ConfigLoaderThread extends Thread {
	final StartTask owner;
	final BeginSessionResponse request;

	public ConfigLoaderThread(StartTask startTask,
			BeginSessionResponse request) {
		super();
		this.owner = startTask;
		this.request = request;
	}

	@Override
	public final void run() {
		StartTask.setCfgVersion(this.owner, this.request.getCfgVersion());
		StartTask.getConfig2(this.owner);
	}
}
