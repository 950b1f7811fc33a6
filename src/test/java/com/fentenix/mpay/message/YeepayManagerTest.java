package com.fentenix.mpay.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.main.SdkMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import standin.update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YeepayManagerTest {

	@Test
	public void sdkQueryIsSignedAndItsAnswerIsCheckedAndParsed() throws Exception {
		SdkMainTest.resetShell();
		// No startInit runs here, so the context is set directly.
		SdkMain.getInstance().appContext = RuntimeEnvironment.getApplication();
		UpdateServer server = UpdateServer.start();
		try {
			server.useFor();
			// 2.0 is newer than the request's 1.0, so the answer carries the download fields.
			server.publish("2.0", 0);
			SDKQueryMsgRequest req = new SDKQueryMsgRequest();
			req.platformID = "fentenix";
			req.version = "1.0";
			req.apptype = 0;
			req.seq = 9;
			SDKQueryMsgResponse resp = YeepayManager.getInstance().sdkQuery(RuntimeEnvironment.getApplication(), req);
			assertEquals("2.0", resp.version);
			assertEquals(UpdateServer.md5(server.sdkZip), resp.Md5);
			assertEquals(String.valueOf(server.sdkZip.length), resp.filesize);
			assertEquals(server.url + "/sdk/fentenix_2.0_0.zip", resp.wifiurl);

			// A response whose signature fails yields null, not a partly filled answer.
			server.badSign = true;
			assertNull(YeepayManager.getInstance().sdkQuery(RuntimeEnvironment.getApplication(), req));
		} finally {
			server.stop();
		}
	}
}
