/*
 * Advances the pointer view's animation on messages whose what is 110. While the view is not
 * finished, each such message adds 10 to its angle and redraws it. Once it is finished, the finish
 * listener is called once and then cleared, so later 110 messages do nothing. Other message codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.selrovan.widget.PointerViewV2;

public final class PointerMessageHandler extends Handler {
	final PointerViewV2 pointerView;

	public PointerMessageHandler(final PointerViewV2 pointerView) {
		this.pointerView = pointerView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 110:
			if (!PointerViewV2.isFinished(pointerView)) {
				pointerView.angle += 10.0f;
				pointerView.invalidate();
				break;
			}

			if (PointerViewV2.getFinishListener(pointerView) != null) {
				PointerViewV2.getFinishListener(pointerView).onAnimationFinish();
				PointerViewV2.clearFinishListener(pointerView);
				break;
			}
		}
	}
}
