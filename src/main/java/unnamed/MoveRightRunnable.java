/*
 * Moves the shared window x right by moveStep, then lets ToolBarHandler apply it and decide
 * whether to step again.
 */
package unnamed;

final class MoveRightRunnable implements Runnable {
    final FloatingToolBar toolBar;

    MoveRightRunnable(FloatingToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public final void run() {
        toolBar.windowParams.x = toolBar.windowParams.x + toolBar.moveStep;
        toolBar.handler.sendEmptyMessage(1111);
    }
}
