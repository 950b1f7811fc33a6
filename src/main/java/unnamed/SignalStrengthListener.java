/*
 * Phone-state listener that updates its owning receiver on every signal-strength change. It stores
 * the level computed by BaseSignalReceiver.computeSignalLevel in the receiver's signalLevel field,
 * then passes the event to the superclass.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

final class SignalStrengthListener extends PhoneStateListener {
	final BaseSignalReceiver owner;

	SignalStrengthListener(final BaseSignalReceiver receiver) {
		owner = receiver;
	}

	@Override
	public final void onSignalStrengthsChanged(final SignalStrength signalStrength) {
		final BaseSignalReceiver ref = owner;
		final BaseSignalReceiver receiver = owner;
		// The level is stored before the superclass call, so the field already holds the new value
		// by the time that call runs.
		ref.signalLevel = BaseSignalReceiver.computeSignalLevel(signalStrength);
		super.onSignalStrengthsChanged(signalStrength);
	}
}
