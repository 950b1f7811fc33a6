/*
 * Base broadcast receiver that reports connectivity-change broadcasts to subclasses and, on the
 * first broadcast it gets, registers for signal-strength updates. computeSignalLevel turns a
 * SignalStrength into a level from -1 to 4. A subclass implements onConnectivityChange, and
 * registration happens lazily from onReceive, so nothing is listened for until a broadcast
 * arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.fentenix.common.ContextHelper;

public abstract class BaseSignalReceiver extends BroadcastReceiver {
	/**
	 * Registration is skipped entirely below API level 7.
	 */
	private final boolean signalSupported = Build.VERSION.SDK_INT >= 7;

	/**
	 * Starts at -1, the same "no reading" value computeSignalLevel returns for a null
	 * SignalStrength; volatile because other threads may read it.
	 */
	volatile int signalLevel = -1;
	private PhoneStateListener signalListener;

	BaseSignalReceiver() {
	}

	// Maps the GSM, or the CDMA and EVDO, readings to a level from 0 to 4; -1 when there is no reading
	static int computeSignalLevel(final SignalStrength signalStrength) {
		int signalLevel;
		if (signalStrength == null) {
			signalLevel = -1;
		} else if (signalStrength.isGsm()) {
			final int gsmSignalStrength;
			// 99 counts as level 0 alongside readings of 2 or less; for example a reading of 10
			// reaches the >= 8 branch and gives 3.
			if ((gsmSignalStrength = signalStrength.getGsmSignalStrength()) <= 2 || gsmSignalStrength == 99) {
				signalLevel = 0;
			} else if (gsmSignalStrength >= 12) {
				signalLevel = 4;
			} else if (gsmSignalStrength >= 8) {
				signalLevel = 3;
			} else if (gsmSignalStrength >= 5) {
				signalLevel = 2;
			} else {
				signalLevel = 1;
			}
		} else {
			final int cdmaDbm = signalStrength.getCdmaDbm();
			final int cdmaEcio = signalStrength.getCdmaEcio();
			int n = 0;
			if (cdmaDbm >= -75) {
				n = 4;
			} else if (cdmaDbm >= -85) {
				n = 3;
			} else if (cdmaDbm >= -95) {
				n = 2;
			} else if (cdmaDbm >= -100) {
				n = 1;
			}

			int cdmaLevel = 0;
			if (cdmaEcio >= -90) {
				cdmaLevel = 4;
			} else if (cdmaEcio >= -110) {
				cdmaLevel = 3;
			} else if (cdmaEcio >= -130) {
				cdmaLevel = 2;
			} else if (cdmaEcio >= -150) {
				cdmaLevel = 1;
			}
			// The CDMA level is the weaker of the dBm and Ec/Io levels; for example -80 dBm (3)
			// and -120 Ec/Io (2) give 2.
			if (n >= cdmaLevel) {
				n = cdmaLevel;
			}

			final int evdoDbm = signalStrength.getEvdoDbm();
			final int evdoSnr = signalStrength.getEvdoSnr();
			int evdoLevel = 0;
			if (evdoDbm >= -65) {
				evdoLevel = 4;
			} else if (evdoDbm >= -75) {
				evdoLevel = 3;
			} else if (evdoDbm >= -90) {
				evdoLevel = 2;
			} else if (evdoDbm >= -105) {
				evdoLevel = 1;
			}
			int evdoLevel2 = 0;
			if (evdoSnr >= 7) {
				evdoLevel2 = 4;
			} else if (evdoSnr >= 5) {
				evdoLevel2 = 3;
			} else if (evdoSnr >= 3) {
				evdoLevel2 = 2;
			} else if (evdoSnr > 0) {
				evdoLevel2 = 1;
			}
			// The EVDO level is likewise the lower of its dBm and SNR levels.
			if (evdoLevel >= evdoLevel2) {
				evdoLevel = evdoLevel2;
			}
			// A nonzero EVDO level replaces the CDMA level when CDMA gave 0 or EVDO is not higher;
			// for example CDMA 3 with EVDO 2 gives 2, CDMA 0 with EVDO 1 gives 1, and EVDO 0 keeps
			// CDMA.
			if (evdoLevel != 0 && (n == 0 || evdoLevel <= n)) {
				n = evdoLevel;
			}
			signalLevel = n;
		}
		return signalLevel;
	}

	public abstract void onConnectivityChange();

	public static void setup() {
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Double-checked locking means only one listener is created even when broadcasts arrive
		// concurrently.
		if (signalSupported && signalListener == null) {
			synchronized (this) {
				if (signalListener == null && signalSupported) {
					signalListener = new SignalStrengthListener(this);
					final TelephonyManager telephonyManager = (TelephonyManager) ContextHelper.getSystemService(Context.TELEPHONY_SERVICE);
					if (telephonyManager != null) {
						// 256 is LISTEN_SIGNAL_STRENGTHS
						telephonyManager.listen(signalListener, 256);
					} else {
						// Cleared so the next broadcast tries to register again.
						signalListener = null;
					}
				}
			}
		}

		// The listener registration above runs for every action; only the connectivity action
		// reaches the subclass.
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
			onConnectivityChange();
		}
	}
}
