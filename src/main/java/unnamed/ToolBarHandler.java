/*
 * Runs on the main looper and drives the floating toolbar's timed behaviour from three message
 * codes. 1113 shrinks an idle collapsed window to a half-width edge tab. 1112 and 1111 apply one
 * step of the left or right snap and then call the matching runnable again. That runnable posts
 * the next message here, so the loop continues until the window is within 10 px of the edge or a
 * drag starts.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ToolBarHandler extends Handler {
    final FloatingToolBar toolBar;

    ToolBarHandler(FloatingToolBar toolBar, Looper mainLooper) {
        super(mainLooper);
        this.toolBar = toolBar;
    }

    @Override
    public final void handleMessage(Message message) {
        int width;

        switch (message.what) {
            case 1113: //hide
                // Only a visible, collapsed window shrinks. On the right side x moves right by
                // half collapsedWidth so the tab's right edge stays where the button's was; with
                // collapsedWidth 44 px, x 1014 becomes 1036.
                if (toolBar.visible && !toolBar.expanded) {
                    if (!toolBar.isOnLeftSide()) {
                        toolBar.windowParams.x = toolBar.windowParams.x + FloatingToolBar.collapsedWidth / 2;
                        toolBar.lay.setBackgroundResource(toolBar.rightSmallBackground);
                        toolBar.currentBackground = toolBar.rightSmallBackground;
                    } else {
                        toolBar.lay.setBackgroundResource(toolBar.leftSmallBackground);
                        toolBar.currentBackground = toolBar.leftSmallBackground;
                    }
                    toolBar.windowParams.width = FloatingToolBar.collapsedWidth / 2;
                    toolBar.windowManager.updateViewLayout(toolBar.root, toolBar.windowParams);
                }
                break;

            case 1112: //toolBar.moveLeftThread
                toolBar.windowManager.updateViewLayout(toolBar.root, toolBar.windowParams);
                // The loop stops when the next step would bring x to 10 or less. For example, x 25
                // with moveStep 20 gives 5, so x is clamped to 10 and the auto-hide timer
                // restarts. A drag also stops the loop, but it leaves x where the finger put it.
                if (toolBar.windowParams.x - toolBar.moveStep <= 10 || toolBar.dragging) {
                    if (!toolBar.dragging) {
                        toolBar.windowParams.x = 10;
                        toolBar.windowManager.updateViewLayout(toolBar.root, toolBar.windowParams);
                        toolBar.scheduleAutoHide();
                    }
                } else {
                    // Calling run directly keeps the next step on this thread; the runnable posts
                    // the next message, so steps are paced by message dispatch rather than by a
                    // timer.
                    toolBar.moveLeftThread.run();
                }
                break;

            case 1111: //toolBar.moveRightThread
                width = toolBar.windowManager.getDefaultDisplay().getWidth();
                toolBar.windowManager.updateViewLayout(toolBar.root, toolBar.windowParams);
                // The right gap is display width minus window width minus x. Once a further step
                // would leave 10 or less, x is set so that exactly 10 px remain.
                if (width - toolBar.windowParams.width - toolBar.windowParams.x - toolBar.moveStep <= 10 || toolBar.dragging) {
                    if (!toolBar.dragging) {
                        toolBar.windowParams.x = toolBar.windowManager.getDefaultDisplay().getWidth() - toolBar.windowParams.width - 10;
                        toolBar.windowManager.updateViewLayout(toolBar.root, toolBar.windowParams);
                        toolBar.scheduleAutoHide();
                    }
                } else {
                    toolBar.moveRightThread.run();
                }
                break;
        }

    }

}
