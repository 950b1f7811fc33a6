/*
 * One-shot global-layout listener for PopBubbles. After a layout pass it aligns the bubble arrow,
 * then unregisters itself from the up-arrow's view tree observer so later layouts do not realign.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.selrovan.usersdk.PopBubbles;

public final class BubbleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final PopBubbles bubbles;

	public BubbleLayoutListener(PopBubbles bubbles) {
		this.bubbles = bubbles;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onGlobalLayout() {
		PopBubbles.alignArrow(bubbles);
		// removeOnGlobalLayoutListener exists only from API 16, so older versions need the
		// deprecated removeGlobalOnLayoutListener.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
			PopBubbles.getUpArrow(bubbles).getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		else {
			PopBubbles.getUpArrow(bubbles).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
	
}
