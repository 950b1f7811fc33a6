/*
 * Manages a small floating window, added through WindowManager as a system alert, with three
 * looks: a collapsed button, a half-width tab at a screen edge, and an expanded form showing a bar
 * with the next queued notification text. All geometry lives in the one windowParams object, which
 * ToolBarTouchListener, ToolBarHandler and the two move runnables also read and write directly,
 * pushing each change with updateViewLayout. show() adds root to the window manager and starts the
 * auto-hide timer, so it must run before any layout update. The expanded, onLeftHalf, onTopHalf
 * and shifted flags record which way the window grew, so that collapsing can undo the offsets.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.model.MyNotification;
import com.selrovan.usersdk.YYHToolBar;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Res;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Wrapper class for the floating-ball toolbar
 */
public final class FloatingToolBar extends YYHToolBar {
    //Size constants
    private static int expandedWidth;
    private static int expandedHeight;
    /**
     * Package-visible so that ToolBarHandler and ToolBarTouchListener can read it; a window width
     * of exactly half this value is how the code recognises the hidden edge tab.
     */
    static int collapsedWidth;
    private static int collapsedHeight;
    private static int barWidth;
    private static int barHeight;
    private static int layWidth;
    private static int layHeight;
    /**
     * Stored negated, so when it is used as a bar margin it pulls the bar back over lay instead of
     * pushing it away.
     */
    private static int barOffset;
    private static int edgeOffset;

    //Related objects
    Context context;
    WindowManager windowManager;
    WindowManager.LayoutParams windowParams;
    RelativeLayout.LayoutParams barParams = null;
    RelativeLayout.LayoutParams layParams = null;
    RelativeLayout root;
    RelativeLayout bar;
    RelativeLayout lay;
    Bundle extras;
    /**
     * Created lazily on the first enqueue; until then it stays null, and refreshBar treats that
     * the same as an empty queue.
     */
    Queue<MyNotification> notifications;
    Handler handler;
    /**
     * ToolBarTouchListener and ToolBarHandler call run() on these directly instead of start(), so
     * each step executes on the calling main-looper thread.
     */
    Thread moveLeftThread;
    Thread moveRightThread;
    TextView messageView;
    TextView unreadView;

    //Drawable resources
    int normalBackground;
    int pressedBackground;
    int rightSmallBackground;
    int leftSmallBackground;
    /**
     * Holds the edge-tab drawable the hide message last applied, so show() can put it back when
     * the window reappears at tab width.
     */
    int currentBackground;
    int topLeftBackground;
    int showTopRightBackground;
    int showBottomLeftBackground;
    int showBottomRightBackground;

    //Dimensions and positions related
    boolean expanded = false;
    boolean onLeftHalf;   //whether or not the window is on the left half of the screen
    boolean onTopHalf;    //whether or not the window is on the top half of the screen
    int moveStep = 10;    //moving distance per frame when auto-moving the toolbar
    boolean dragging = false;   //whether or not we're being dragged
    /**
     * Set when refreshBar moves the window left by barWidth or up by barHeight to make room for
     * the bar. Collapsing adds the same amount back once and clears the flags, so the window is
     * never shifted twice for one expansion.
     */
    private boolean shiftedLeft = false;
    private boolean shiftedUp = false;

    //Visibility
    public boolean visible = false;

    public FloatingToolBar(Context context, int startPos, boolean fullScreen) {
        this.context = context;
        // Bound to the main looper so move and hide messages touch the window on the UI thread.
        handler = new ToolBarHandler(this, Looper.getMainLooper());

        moveLeftThread = new Thread(new MoveLeftRunnable(this));
        moveRightThread = new Thread(new MoveRightRunnable(this));

        //Get and inflate the layout
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        root = (RelativeLayout) LayoutInflater.from(context).inflate(Res.getValue("layout", "yyh_qiuqiu_layout_u2"), null, false);
        bar = (RelativeLayout) root.findViewById(Res.getValue("id", "yyh_qiuqiu_bar"));
        // The bar stays hidden until refreshBar expands the window for a notification.
        bar.setVisibility(View.GONE);
        lay = (RelativeLayout) root.findViewById(Res.getValue("id", "yyh_qiuqiu_lay"));
        messageView = (TextView) root.findViewById(Res.getValue("id", "tv_msg"));
        unreadView = (TextView) root.findViewById(Res.getValue("id", "yyh_qiuqiu_unread"));

        //Initialize layout dimensions
        expandedWidth = GlobalUtil.convertDipOrPx(context, 264);
        expandedHeight = GlobalUtil.convertDipOrPx(context, 129);
        collapsedWidth = GlobalUtil.convertDipOrPx(context, 44);
        collapsedHeight = GlobalUtil.convertDipOrPx(context, 44);
        barWidth = GlobalUtil.convertDipOrPx(context, 220);
        barHeight = GlobalUtil.convertDipOrPx(context, 75);
        layWidth = GlobalUtil.convertDipOrPx(context, 44);
        layHeight = GlobalUtil.convertDipOrPx(context, 44);
        barOffset = -GlobalUtil.convertDipOrPx(context, 10);
        edgeOffset = GlobalUtil.convertDipOrPx(context, 5);

        //Initialize drawable resources
        normalBackground = Res.getValue("drawable", "yyh_button_0_0_0");
        pressedBackground = Res.getValue("drawable", "yyh_button_0_1_0");
        rightSmallBackground = Res.getValue("drawable", "yyh_toolbar_small_right");
        leftSmallBackground = Res.getValue("drawable", "yyh_toolbar_small_left");
        currentBackground = leftSmallBackground;
        topLeftBackground = Res.getValue("drawable", "yyh_toolbar_top_left");
        showTopRightBackground = Res.getValue("drawable", "yyh_toolbar_show_top_right");
        showBottomLeftBackground = Res.getValue("drawable", "yyh_toolbar_show_bottom_left");
        showBottomRightBackground = Res.getValue("drawable", "yyh_toolbar_show_bottom_right");

        //Prepare for windowParams
        windowParams = new WindowManager.LayoutParams();
        windowParams.height = collapsedHeight;
        windowParams.width = collapsedWidth;
        // A system alert window with FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL floats over other
        // windows, never takes key focus, and lets touches outside its bounds reach the windows
        // behind it.
        windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (fullScreen) {
            windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        //Set initial coordinates
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // With TOP|LEFT gravity, x and y are offsets of the window's top-left corner. A startPos
        // outside 0 to 5 leaves both at 0. The right-side cases put the left edge 10 px short of
        // the display width, so the window starts mostly past the right edge.
        switch (startPos) {
            case 0: //top-left
                windowParams.x = 10;
                windowParams.y = 10;
                break;
            case 1: //top-right
                windowParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
                windowParams.y = 10;
                break;
            case 2: //middle-left
                windowParams.x = 10;
                windowParams.y = windowManager.getDefaultDisplay().getHeight() / 2;
                break;
            case 3: //middle-right
                windowParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
                windowParams.y = windowManager.getDefaultDisplay().getHeight() / 2;
                break;
            case 4: //bottom-left
                windowParams.x = 10;
                windowParams.y = windowManager.getDefaultDisplay().getHeight() - 10;
                break;
            case 5: //bottom-right
                windowParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
                windowParams.y = windowManager.getDefaultDisplay().getHeight() - 10;
                break;
        }

        root.setOnTouchListener(new ToolBarTouchListener(this));
    }

    public final void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    /**
     * A notification added while the bar is expanded or the window is hidden only waits in the
     * queue; queued items are shown one per refreshBar call, for example on each tap while
     * expanded.
     */
    public final void enqueueNotification(MyNotification notification) {
        if (notifications == null) notifications = new LinkedList<MyNotification>();
        notifications.add(notification);
        if (!expanded && visible) refreshBar();
    }

    /**
     * Each call with a non-empty queue polls one item, stores its id through PrefUtil and shows
     * its text; an empty or null queue collapses the window instead. Example: enqueue A while
     * visible and collapsed, so the window expands with A; enqueue B, which only waits; a tap
     * shows B in place; a second tap finds the queue empty and collapses.
     */
    final void refreshBar() {
        if (notifications != null && notifications.size() > 0) {
            MyNotification nt = notifications.poll();
            PrefUtil.storeNotificationID(nt);
            messageView.setText(nt.content);
            // The layout is rebuilt only on the change to expanded width; later calls while
            // expanded just swap the message text.
            if (windowParams.width != expandedWidth) {
                windowParams.width = expandedWidth;
                windowParams.height = expandedHeight;

                // The side and half are sampled from the collapsed position and then frozen while
                // expanded, so the shifts below are measured from where the button sat.
                onTopHalf = expanded ? onTopHalf : windowParams.y <= windowManager.getDefaultDisplay().getHeight() / 2;
                boolean leftSide = isOnLeftSide();

                // Set only after isOnLeftSide has run, because that method recomputes and caches
                // onLeftHalf only while expanded is false.
                expanded = true;

                barParams = new RelativeLayout.LayoutParams(barWidth, barHeight);
                layParams = new RelativeLayout.LayoutParams(layWidth, layHeight);

                int barParamsTop = 0, barParamsLeft = 0, barParamsRight = 0, barParamsBottom = 0;

                // On the top half the bar hangs below lay. On the bottom half lay sits below the
                // bar, and the window moves up by barHeight so that lay stays near its old spot.
                if (onTopHalf) {
                    barParams.addRule(RelativeLayout.BELOW, Res.getValue("id", "yyh_qiuqiu_lay"));
                    barParamsTop = barOffset;
                } else {
                    layParams.addRule(RelativeLayout.BELOW, Res.getValue("id", "yyh_qiuqiu_bar"));

                    if (!shiftedUp) {
                        windowParams.y = windowParams.y - barHeight;
                        shiftedUp = true;
                    }
                    barParamsBottom = barOffset;
                }

                if (leftSide) {
                    layParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    barParams.addRule(RelativeLayout.RIGHT_OF, Res.getValue("id", "yyh_qiuqiu_lay"));
                    barParamsLeft = -edgeOffset;
                } else {
                    layParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    barParams.addRule(RelativeLayout.LEFT_OF, Res.getValue("id", "yyh_qiuqiu_lay"));
                    barParamsRight = -edgeOffset;

                    // On the right side the window grows leftward by barWidth so that lay keeps
                    // roughly its screen x.
                    if (!shiftedLeft) {
                        windowParams.x = windowParams.x - barWidth;
                        shiftedLeft = true;
                    }
                }

                // The bar drawable is picked by quadrant, from the frozen left-side and top-half
                // values.
                if (leftSide) {
                    if (onTopHalf) {
                        bar.setBackgroundResource(topLeftBackground);
                    } else {
                        bar.setBackgroundResource(showBottomLeftBackground);
                    }
                } else {
                    if (onTopHalf) {
                        bar.setBackgroundResource(showTopRightBackground);
                    } else {
                        bar.setBackgroundResource(showBottomRightBackground);
                    }
                }

                // The negative margins and padding overlap the bar onto lay and trim its vertical
                // edges.
                barParams.setMargins(barParamsLeft, barParamsTop, barParamsRight, barParamsBottom);
                lay.setLayoutParams(layParams);
                bar.setLayoutParams(barParams);
                bar.setPadding(0, -edgeOffset, 0, -edgeOffset);
                bar.setVisibility(View.VISIBLE);

                windowManager.updateViewLayout(root, windowParams);
            }
        } else {
            // Collapsing runs only when the width is not already collapsed. A half-width tab also
            // counts as not collapsed, so it is reset to full button width here.
            if (windowParams.width != collapsedWidth) {
                expanded = false;
                windowParams.width = collapsedWidth;
                windowParams.height = collapsedHeight;
                bar.setVisibility(View.GONE);

                // Adding back exactly what expansion subtracted restores the pre-expansion
                // position. Example: with barWidth 660 px and barHeight 225 px, a bottom-right
                // window at 900,1500 expanded to 240,1275 and returns to 900,1500.
                if (shiftedUp) {
                    windowParams.y = windowParams.y + barHeight;
                    shiftedUp = false;
                }
                if (shiftedLeft) {
                    windowParams.x = windowParams.x + barWidth;
                    shiftedLeft = false;
                }
                windowManager.updateViewLayout(root, windowParams);
            }
        }
    }

    /**
     * While expanded, this returns the cached side so that the shifted x cannot flip the answer.
     * Otherwise it recomputes and caches the side from the window's left edge, and an x exactly at
     * half the width counts as left: with width 1080, x 540 is left and x 541 is right.
     */
    final boolean isOnLeftSide() {
        return expanded ? onLeftHalf : (onLeftHalf = windowParams.x <= windowManager.getDefaultDisplay().getWidth() / 2);
    }

    @Override
    public final void hide() {
        // Clearing visible turns a pending hide message into a no-op and stops enqueueNotification
        // from expanding a detached window.
        windowManager.removeView(root);
        visible = false;
    }

    @Override
    public final void show() {
        // A window at half collapsedWidth was shrunk to an edge tab before it was hidden, so the
        // matching tab drawable is restored instead of the full button.
        if (windowParams.width == collapsedWidth / 2) {
            lay.setBackgroundResource(currentBackground);
        } else {
            lay.setBackgroundResource(normalBackground);
        }
        windowManager.addView(root, windowParams);
        visible = true;
        scheduleAutoHide();
    }

    /**
     * Removing any pending hide message first restarts the 5000 ms countdown instead of stacking
     * timers; ToolBarHandler performs the shrink when the message arrives.
     */
    final void scheduleAutoHide() {
        handler.removeMessages(1113);
        handler.sendEmptyMessageDelayed(1113, 5000);
    }
}
