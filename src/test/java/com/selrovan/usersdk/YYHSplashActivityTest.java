package com.selrovan.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.fentenix.pay.InFlight;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YYHSplashActivityTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	@After
	public void noListener() {
		// mListener is static, so clearing it keeps one test's listener away from the next.
		YYHSplashActivity.mListener = null;
	}

	@Test
	public void listenerIsToldAfterAnimTimeAndTheSplashFinishes() {
		AtomicInteger over = new AtomicInteger();
		YYHSplashActivity.mListener = over::incrementAndGet;
		long start = System.currentTimeMillis();
		Intent in = new Intent().putExtra("orientation", 0).putExtra("animTime", 300L);
		YYHSplashActivity a = Robolectric.buildActivity(YYHSplashActivity.class, in).setup().get();
		assertFalse(a.isFinishing());
		// Back is consumed while the splash runs and must not finish it.
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(a.isFinishing());
		Game.until(a::isFinishing);
		assertEquals(1, over.get());
		// The listener fires exactly once, and not before animTime (300 ms) has passed.
		assertTrue(System.currentTimeMillis() - start >= 300);
	}

	@Test(expected = IllegalArgumentException.class)
	public void launchWithoutAListenerThrows() {
		Robolectric.buildActivity(YYHSplashActivity.class, new Intent()).create();
	}
}
