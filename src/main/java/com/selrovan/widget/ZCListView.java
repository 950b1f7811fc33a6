/*
 * A ListView with a pull-to-refresh header that is kept hidden above the first row by a negative
 * top padding. Pulling is handled only after setOnRefreshListener has been called; before that,
 * every touch goes straight to ListView. onScroll records the first visible position, and
 * onTouchEvent runs a state machine over that position and the drag distance. The header follows
 * the finger, and updateHeaderState swaps the arrow, progress image and text on each state change.
 * Releasing far enough enters STATE_REFRESHING and calls onRefresh, and pulls are ignored until
 * onRefreshComplete is called.
 */
package com.selrovan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrovan.util.Res;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZCListView extends ListView implements AbsListView.OnScrollListener {
    
    // 按钮转向的动画
    private RotateAnimation flipUpAnim;
    private RotateAnimation flipDownAnim;
    
    private LayoutInflater inflater;
    
    private LinearLayout headerView;
    
    private TextView tipsText;
    
    private ImageView arrowImage;
    
    // 旋转进度条
    private ImageView progressImage;
    
    private TextView timeText;
    
    private int headerWidth;
    
    private int headerHeight;
    
    // 第一个可见项
    private int firstVisibleItem;
    
    // 是否在下拉
    private boolean pulling;
    
    /**
     * Set on entering STATE_RELEASE_TO_REFRESH, so that a drop back to STATE_PULL_TO_REFRESH plays
     * the arrow's flip-down animation. It is cleared by that update and on every ACTION_UP.
     */
    private boolean readyToRefresh;
    
    /**
     * The Y of the touch where the current pull began; the drag distance is measured from here.
     */
    private int startY;
    
    // 刷新中，刷新完成，
    private int state;
    
    private OnRefreshListener refreshListener;
    
    // 这个值用于控制是否本部件是 [刷新中未刷新] 模式
    private boolean refreshEnabled;
    
    public ZCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public ZCListView(Context context) {
        super(context);
        init(context);
    }
    
    @SuppressLint("NewApi")
    private void init(Context context) {
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        if (Build.VERSION.SDK_INT >= 9) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(
                Res.getValue("layout", "yyh_accountcenter_listview_header"), null);
        // 原来分割线不为空啊，给他干掉
        setDividerHeight(0);
        
        arrowImage = (ImageView) headerView.findViewById(Res.getValue("id", "yyh_center_arrow"));
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        progressImage = (ImageView) headerView.findViewById(Res
                .getValue("id", "yyh_center_progressbar"));
        tipsText = (TextView) headerView
                .findViewById(Res.getValue("id", "yyh_center_tv_update_tips"));
        timeText = (TextView) headerView.findViewById(Res
                .getValue("id", "yyh_center_tv_lastupdatetime"));
        // Measured once here, before layout, so that headerHeight is known. A negative top padding
        // equal to that height hides the header, and passing false to addHeaderView makes the
        // header row unselectable.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);
        
        // fillAfter keeps the arrow at its end angle after each animation, so it stays flipped
        // while the user holds past the threshold.
        flipUpAnim = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnim.setInterpolator(new LinearInterpolator());
        flipUpAnim.setDuration(250L);
        flipUpAnim.setFillAfter(true);
        
        flipDownAnim = new RotateAnimation(180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnim.setInterpolator(new LinearInterpolator());
        flipDownAnim.setDuration(200L);
        flipDownAnim.setFillAfter(true);
        
        state = STATE_DONE;
        refreshEnabled = false;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!refreshEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:// 列表在顶部时记录下拉起点
            // A pull starts only when the first row is at the top. A pull can also begin on MOVE,
            // for drags that reach the top partway through the gesture.
            if ((firstVisibleItem == 0) && (!pulling)) {
                pulling = true;
                startY = (int) event.getY();
            }
            break;
        case MotionEvent.ACTION_MOVE:// 拖动中
            int tempY = (int) event.getY();
            if ((!pulling) && (firstVisibleItem == 0)) {
                pulling = true;
                startY = tempY;
            }
            // Moves made during a refresh, or without an active pull, only reach ListView's own
            // handling below.
            if ((state == STATE_REFRESHING) || (!pulling) || (state == STATE_LOADING)) {
                break;
            }
            if (state == STATE_RELEASE_TO_REFRESH) {
                // Keeps the list pinned at the top while the header is being dragged.
                setSelection(0);
                // 拉回到头部高度以内
                if (((tempY - startY) / 3 < headerHeight) && (tempY - startY > 0)) {
                    state = STATE_PULL_TO_REFRESH;
                    updateHeaderState();
                } else if (tempY - startY <= 0) {
                    state = STATE_DONE;
                    updateHeaderState();
                }
            }
            // Both checks run in order on one event, so a state changed above can be tested again
            // here. The padding below then uses the final state.
            if (state == STATE_PULL_TO_REFRESH) {
                setSelection(0);
                // 拉过头部高度，松开即可刷新
                if ((tempY - startY) / 3 >= headerHeight) {
                    state = STATE_RELEASE_TO_REFRESH;
                    readyToRefresh = true;
                    updateHeaderState();
                } else if (tempY - startY <= 0) {
                    state = STATE_DONE;
                    updateHeaderState();
                }
            }
            // From STATE_DONE, any downward movement enters STATE_PULL_TO_REFRESH, so the header
            // appears as soon as the drag starts.
            if ((state == STATE_DONE) && (tempY - startY > 0)) {
                state = STATE_PULL_TO_REFRESH;
                updateHeaderState();
            }
            // 头部跟随手指移动
            if (state == STATE_PULL_TO_REFRESH) {
                headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / 3, 0, 0);
            }
            if (state == STATE_RELEASE_TO_REFRESH) {
                // This is the same value as in the pull case, so the header keeps tracking the
                // finger past the threshold.
                headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
            }
            break;
        case MotionEvent.ACTION_UP:
            // Releasing short of the threshold hides the header again; releasing past it starts
            // the refresh and shows the header at full height.
            if ((state != STATE_REFRESHING) && (state != STATE_LOADING)) {
                if (state == STATE_PULL_TO_REFRESH) {
                    state = STATE_DONE;
                    updateHeaderState();
                }
                if (state == STATE_RELEASE_TO_REFRESH) {
                    state = STATE_REFRESHING;
                    updateHeaderState();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
            pulling = false;
            readyToRefresh = false;
            break;
        }
        return super.onTouchEvent(event);
    }
    
    // 根据当前状态更新头部视图
    private void updateHeaderState() {
        switch (state) {
        case STATE_RELEASE_TO_REFRESH:
            arrowImage.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.startAnimation(flipUpAnim);
            tipsText.setText("松开刷新");
            break;
        case STATE_PULL_TO_REFRESH:
            progressImage.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.VISIBLE);
            if (readyToRefresh) {
                readyToRefresh = false;
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipDownAnim);
                tipsText.setText("下拉刷新");
            } else {
                tipsText.setText("下拉刷新");
            }
            break;
        case STATE_REFRESHING:
            // Zero padding shows the whole header while refreshing. The progress image's
            // background must be an AnimationDrawable, or the cast below fails.
            headerView.setPadding(0, 0, 0, 0);
            progressImage.setVisibility(View.VISIBLE);
            ((AnimationDrawable) progressImage.getBackground()).start();
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            tipsText.setText("正在刷新...");
            timeText.setVisibility(View.VISIBLE);
            break;
        case STATE_DONE:
            headerView.setPadding(0, -1 * headerHeight, 0, 0);
            progressImage.setVisibility(View.GONE);
            arrowImage.clearAnimation();
            arrowImage.setImageResource(Res.getValue("drawable", "yyh_arrow_down"));
            tipsText.setText("下拉刷新");
            timeText.setVisibility(View.VISIBLE);
            break;
        }
    }
    
    /**
     * Any call, even with null, turns on pull handling, and it stays on afterwards.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }
    
    /**
     * Must be called once onRefresh's work is done, because STATE_REFRESHING is only left here. It
     * stamps the time to the minute and hides the header.
     */
    public void onRefreshComplete() {
        state = STATE_DONE;
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = df.format(new Date());
        timeText.setText("最近更新:" + date);
        updateHeaderState();
    }
    
    /**
     * An overload, not an override: it runs only when the argument's static type is BaseAdapter.
     * It stamps the time to the second before handing the adapter to ListView.
     */
    public void setAdapter(BaseAdapter adapter) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        String date = df.format(new Date());
        timeText.setText("最近更新:" + date);
        super.setAdapter(adapter);
    }
    
    // 进行一次测量，计算出头部的高度，以后用于判定刷新区域
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measured with no parent size. A positive explicit height is used exactly; any other
        // height is UNSPECIFIED, so the header takes its natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }
    
    public interface OnRefreshListener {
        void onRefresh();
    }
    
    private static final int STATE_RELEASE_TO_REFRESH = 0;// 松开刷新
    
    private static final int STATE_PULL_TO_REFRESH = 1;// 下拉
    
    private static final int STATE_REFRESHING = 2;// 刷新中
    
    private static final int STATE_DONE = 3;// 正常
    
    private static final int STATE_LOADING = 4;
}
