/*
 * Turns touches on the floating toolbar into three behaviours: dragging the collapsed window; a
 * tap that opens YYHToolbarActivity or advances the notification bar; and, on every release, a
 * snap toward the nearer side edge. It records the finger and window positions at ACTION_DOWN and
 * works from offsets against them, writing straight into the toolbar's windowParams. Its dragging
 * flag tells ToolBarHandler to stop a snap already in progress.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.selrovan.usersdk.YYHToolbarActivity;

/**
 * The onTouch callback for the floating toolbar
 */
final class ToolBarTouchListener implements View.OnTouchListener {
    int downRawX;   //the raw X coordinate of last ACTION_DOWN event
    int downRawY;   //the raw Y coordinate of last ACTION_DOWN event
    int downWindowX;    //the x of window before last ACTION_DOWN event
    int downWindowY;    //the y of window before last ACTION_DOWN event
    /**
     * Finger movement since ACTION_DOWN, reset to zero there; a release with both values within 9
     * px of zero counts as a tap.
     */
    int deltaX;
    int deltaY;
    final FloatingToolBar toolBar;

    ToolBarTouchListener(FloatingToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // dragging stays true until ACTION_UP, which halts any snap loop still running.
                toolBar.dragging = true;
                //store the original window x and y
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                downWindowX = toolBar.windowParams.x;
                downWindowY = toolBar.windowParams.y;

                toolBar.lay.setBackgroundResource(toolBar.pressedBackground);

                //if we're hidden, pop up
                if (toolBar.windowParams.width == FloatingToolBar.collapsedWidth / 2) {
                    toolBar.windowParams.width = FloatingToolBar.collapsedWidth;
                    if (!toolBar.isOnLeftSide()) {
                        toolBar.windowParams.x = toolBar.windowParams.x - FloatingToolBar.collapsedWidth / 2;
                    }
                }

                deltaX = deltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                toolBar.dragging = true;
                //reposition the window
                if (!toolBar.expanded) {
                    deltaX = (int) event.getRawX() - downRawX;
                    deltaY = (int) event.getRawY() - downRawY;
                    toolBar.windowParams.x = downWindowX + deltaX;
                    toolBar.windowParams.y = downWindowY + deltaY;
                    toolBar.windowManager.updateViewLayout(toolBar.root, toolBar.windowParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                toolBar.dragging = false;
                toolBar.lay.setBackgroundResource(toolBar.normalBackground);

                if (deltaX < 10 && deltaY < 10 && deltaX > -10 && deltaY > -10) {
                    if (!toolBar.expanded) {
                        Intent toolBarIntent = new Intent(toolBar.context, YYHToolbarActivity.class);
                        // extras must be set through setExtras before the first tap.
                        // FLAG_ACTIVITY_NEW_TASK is required when the context starting the
                        // activity is not itself an activity.
                        toolBarIntent.putExtras(toolBar.extras);
                        toolBarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        toolBar.context.startActivity(toolBarIntent);
                        toolBar.unreadView.setVisibility(View.GONE);
                    } else {
                        toolBar.refreshBar();
                    }
                }

                //auto-move the toolbar to left or right
                if (toolBar.isOnLeftSide()) {
                    int steps = (toolBar.windowParams.x - 10) / 20;
                    toolBar.moveStep = steps <= 1 ? 1 : steps;
                    toolBar.moveLeftThread.run();
                } else {
                    int steps = (toolBar.windowManager.getDefaultDisplay().getWidth() - toolBar.windowParams.width - toolBar.windowParams.x - 10) / 20;
                    toolBar.moveStep = steps > 1 ? steps : 1;
                    toolBar.moveRightThread.run();
                }
                break;
        }
        // Consuming every event keeps the following move and up events coming to this listener.
        return true;
    }
}
