package com.selrovan.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selrovan.store.CALLEntity;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDKApplicationTest {

	/**
	 * Runs onCreate again so startup reads whatever ticket this test stored, then returns the
	 * "pref_call_default" preference, or null when startup saved none.
	 */
	static String defaultEntry() {
		((SDKApplication) RuntimeEnvironment.getApplication()).onCreate();
		return PrefUtil.getString("pref_call_default", null);
	}

	@Test
	public void storedTicketBecomesTheDefaultEntityAtStart() {
		SDKApplication.storeTicket2SD("tk-123");
		defaultEntry();
		CALLEntity e = AccountManager.getCALLEntity("default");
		assertEquals("tk-123", e.lastAccTicket);
		assertEquals("tk-123", e.accTicket);
	}

	@Test
	public void noTicketLeavesNoDefault() {
		assertNull(defaultEntry());
	}

	@Test
	public void unreadableTicketFileGivesNoDefault() throws Exception {
		// Plain bytes under the ticket file's name must read back as no ticket and leave no
		// default.
		Utility.saveFile2SD("illidan.sr", "not encrypted".getBytes("utf-8"));
		assertNull(SDKApplication.getTicket());
		assertNull(defaultEntry());
	}
}
