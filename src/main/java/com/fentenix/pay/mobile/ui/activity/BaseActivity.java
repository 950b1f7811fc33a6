/*
 * Base screen for the SDK's pages: onCreate hides the title bar, fixes orientation from the SDK
 * type and registers the activity in the shared ActivityStack, and onDestroy removes it again.
 * Both setContentView overrides rebind the header fields from the loaded layout, so subclasses
 * must set content before touching them. Also offers input-limiting and toast helpers.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import java.util.Collections;

import unnamed.LimitKeyListener;
import unnamed.PinKeyListener;

public class BaseActivity extends Activity {

    RelativeLayout leftLayout;
    LinearLayout rightLayout;
    ImageView logoView;
    ImageView backButton;
    TextView titleView;
    TextView messageView;
    public ActivityHelper sdkHelper;

    /**
     * Static, so any caller can close the registered screens through the shared stack without
     * holding an activity.
     */
    public static void closeAll() {
        ActivityStack.getInstance().finishAllExceptHubs();
    }

    /**
     * Ids are looked up by name at runtime; a layout lacking one leaves that field null, since
     * findViewById returns null for an id it cannot find.
     */
    private void bindViews() {
        leftLayout = (RelativeLayout) findViewById(ResourceUtil.getId(this, "rl_left_activity"));
        backButton = (ImageView) findViewById(ResourceUtil.getId(this, "iv_left_activity_back"));
        logoView = (ImageView) findViewById(ResourceUtil.getId(this, "iv_left_activity_logo"));
        titleView = (TextView) findViewById(ResourceUtil.getId(this, "tv_left_activity_title"));
        rightLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_right_activity_btn"));
        messageView = (TextView) findViewById(ResourceUtil.getId(this, "tv_right_activity_msg"));
    }
    
    public static boolean isEmpty(String s) {
		// Trims before comparing, so null, "" and "   " all count as empty while " a " does not.
		return s == null || "".equals(s.trim());
	}

    public final void setPinInput(EditText editText) {
        // Caps the field at 4 characters on one line, with PinKeyListener handling key input.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        editText.setSingleLine(true);
        editText.setKeyListener(new PinKeyListener(this));
    }
    
    public final void setLimitedInput(EditText editText, int type){
    	// The type argument is used as the maximum length, so type 11 allows at most 11
    	// characters.
    	editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type)});
        editText.setSingleLine(true);
        editText.setKeyListener(new LimitKeyListener(this));
    }

    public final void showToast(String s) {
        // Uses the application context and centers the long toast with no x or y offset.
        Toast toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, which holds when a subclass
        // calls setContentView only after super.onCreate, as ChargeActivity does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // mSdkType 0 locks landscape; any other value locks portrait.
        if (SdkMain.getInstance().mSdkType == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        sdkHelper = new ActivityHelper(this);
        ActivityStack.getInstance().activities.add(this);

        if (ActivityStack.getInstance().activities != null) {
            ActivityStack.getInstance().activities.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Both entries that onCreate added go, so a closed screen is not kept in the stack.
        ActivityStack.getInstance().activities.removeAll(Collections.singleton(this));
        super.onDestroy();
    }
    
    @Override
    public void setContentView(int layoutResID) {
    	super.setContentView(layoutResID);
    	// Rebinding after every content change keeps the header fields pointing at views of the
    	// current layout.
    	bindViews();
    }
    
    @Override
    public void setContentView(View view) {
    	super.setContentView(view);
    	bindViews();
    }
}
