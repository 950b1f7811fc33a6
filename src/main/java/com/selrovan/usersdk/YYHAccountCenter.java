package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.model.NetCallback;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Log;
import com.selrovan.util.Net;
import com.selrovan.util.Res;
import com.selrovan.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TabClickListener;
import unnamed.YYHAccountCallback;

/**
 * Account center with seven tabbed pages in a ViewPager. Tab IDs double as page positions.
 */
public class YYHAccountCenter extends FragmentActivity
{
	public static final int TAB_ID_ABOUTPAGE = 5;
	public static final int TAB_ID_ACTIVEPAGE = 1;
	public static final int TAB_ID_FIRSTPAGE = 0;
	public static final int TAB_ID_MAINFEATUREPAGE = 4;
	public static final int TAB_ID_PAYPAGE = 3;
	public static final int TAB_ID_TIPSPAGE = 2;
	public static final int TAB_ID_WELFARE = 6;
	public static AccountCenterListener mListener;
	static List<ApplicationInfo> installedApps;
	public CALLEntity accountEntity;
	public Account account;
	int startPage;
	Activity activity;
	public ViewPager viewPager;
	ArrayList<Fragment> fragments;
	FragmentAdapter pagerAdapter;
	FragCenterFirstPage firstPage;
	FragCenterActivePage activePage;
	FragCenterMainFeaturePage mainFeaturePage;
	FragCenterAboutPage aboutPage;
	FragCenterPay payPage;
	FragCenterTipsPage tipsPage;
	FragCenterWelfare welfarePage;
	TextView[] tabViews;
	ImageView cursorImage;
	float cursorOffset;
	float tabWidth;
	float cursorWidth;
	Net net;
	int displayMode = 1;
	private int currentTab = 0;
	public Map pageExtras = new HashMap();

	NetCallback netCallback = new YYHAccountCallback(this);

	public static void setupCenter(YYHAccountCenter center)
	{
		center.setupContent();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.activity = this;
		Res.setPkgName(getPackageName());
		// The no-title feature must be requested before any setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		boolean valid = false;
		if (intent != null)
		{
			String cpinfo = intent.getStringExtra("cpinfo");
			this.accountEntity = CALLEntity.convert2Entity(cpinfo);
			String ticket = intent.getStringExtra("crtAccountTicket");
			// Both a parsable cpinfo and a non-empty ticket are required. Otherwise the activity
			// finishes with result 0 (RESULT_CANCELED).
			if ((this.accountEntity != null) && (!StringUtil.isEmpty(ticket)))
			{
				valid = true;
				this.net = Net.getInstance(this, this.accountEntity);
				CALLEntity savedEntity = AccountManager.getCALLEntity(this.accountEntity.appid + this.accountEntity.pkgName);
				Log.d("ycl_abc", "ce");
				this.account = SDKApplication.getInstance().getAccountByAppid(this.accountEntity);
				if (this.accountEntity.isFullScreen)
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setRequestedOrientation(this.accountEntity.isLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				this.startPage = intent.getIntExtra("startPage", 0);
				// The saved entity is reused only when the stored account's ticket equals the
				// passed one. Otherwise the content waits on a ticket login request.
				if ((savedEntity != null) && (this.account != null) && (StringUtil.equals(this.account.ticket, ticket)))
				{
					this.accountEntity.copyAccountInfo(savedEntity);
					setupContent();
				} else {
				    net.sendTicketLoginRequest(ticket, "", netCallback);
				}
			}
		}
		if (!valid)
			finishWithResult(0);
	}

	/**
	 * Needs net and account to be non-null. The fragments must be added in TAB_ID order, and tabs
	 * initialized before clicks are bound.
	 */
	private void setupContent() {
		setContentView(Res.getValue("layout", "yyh_accountcenter_layout"));
		this.net.sendGetAccountInfo(this.account.ticket);
		this.viewPager = ((ViewPager)findViewById(Res.getValue("id", "yyh_center_pagercontainer")));
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setCurrentItem(0);
		this.viewPager.setOnPageChangeListener(new PageChangeListener());
		this.fragments = new ArrayList();
		this.firstPage = new FragCenterFirstPage();
		this.activePage = new FragCenterActivePage();
		this.mainFeaturePage = new FragCenterMainFeaturePage();
		this.aboutPage = new FragCenterAboutPage();
		this.payPage = new FragCenterPay();
		this.tipsPage = new FragCenterTipsPage();
		this.welfarePage = new FragCenterWelfare();
		// List index must equal the matching TAB_ID constant, since tabs, cursor and back handling
		// all use the position.
		this.fragments.add(this.firstPage);
		this.fragments.add(this.activePage);
		this.fragments.add(this.tipsPage);
		this.fragments.add(this.payPage);
		this.fragments.add(this.mainFeaturePage);
		this.fragments.add(this.aboutPage);
		this.fragments.add(this.welfarePage);
		this.pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
		initTabs();
		this.viewPager = ((ViewPager)findViewById(Res.getValue("id", "yyh_center_pagercontainer")));
		this.viewPager.setAdapter(this.pagerAdapter);
		// The listener is attached after this call, so the start page gets no onPageSelected.
		// bindTabClicks covers it instead.
		this.viewPager.setCurrentItem(this.startPage);
		this.viewPager.setOnPageChangeListener(new PageChangeListener());
		bindTabClicks();
	}

	protected void onResume()
	{
		super.onResume();
		// Refreshed on every resume into a shared static field.
		installedApps = getPackageManager().getInstalledApplications(0);
	}

	protected void onStop()
	{
		super.onStop();
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	public void onBackPressed()
	{
		// Pages with their own history take back first: tips, then pay, then welfare.
		if ((this.currentTab == 2) && (this.tipsPage != null) && (this.tipsPage.isCanBack())) {
			this.tipsPage.goBack();
			return;
		}
		if ((this.currentTab == 3) && (this.payPage != null) && (this.payPage.canBack())) {
			this.payPage.goBack();
			return;
		}
		if ((this.currentTab == 6) && (this.welfarePage != null) && (this.welfarePage.goBack()))
			return;
        if (firstPage.needUriTransOnBackPress) {
            firstPage.needUriTransOnBackPress = false;
            // jarVersion 42564 gets a change notification on the bind-info URI, and 42565 gets the
            // parameter string via GlobalUtil. Any other value gets neither.
            if (accountEntity != null && accountEntity.jarVersion == 42564L) {
                Uri bindUserInfoUri = CALLEntity.getBindUserInfoUri(accountEntity, account);
                if (bindUserInfoUri != null) {
                    getContentResolver().notifyChange(bindUserInfoUri, null);
                }
            } else if (accountEntity != null && accountEntity.jarVersion == 42565L) {
                String content = CALLEntity.getBindUserInfoParam(accountEntity, account);
                GlobalUtil.handleAccountChange(this, content);
            }
        }
        // -1 is RESULT_OK.
        finishWithResult(-1);
        super.onBackPressed();
	}

	private void initTabs()
	{
		// All seven slots must be filled, because the loops below dereference every entry.
		this.tabViews = new TextView[7];
		this.tabViews[0] = ((TextView)findViewById(Res.getValue("id", "yyh_center_tv_shouye")));
		this.tabViews[1] = ((TextView)findViewById(Res.getValue("id", "yyh_center_tv_huodong")));
		this.tabViews[4] = ((TextView)findViewById(Res.getValue("id", "yyh_center_tv_jingpin")));
		this.tabViews[5] = ((TextView)findViewById(Res.getValue("id", "yyh_center_tv_about")));
		this.tabViews[2] = ((TextView)findViewById(Res.getValue("id", "yyh_center_tv_tips")));
		this.tabViews[3] = ((TextView)findViewById(Res.getValue("id", "yyh_center_tv_pay")));
		this.tabViews[6] = ((TextView)findViewById(Res.getValue("id", "yyh_center_tv_welfare")));

		for (int i = 0; i < this.tabViews.length; i++) {
			this.tabViews[i].setTextColor(getResources().getColor(Res.getValue("color", "yyh_center_unselected")));
		}
		this.cursorImage = ((ImageView)findViewById(Res.getValue("id", "yyh_center_cursor")));
		// displayMode 0 uses the longer display side. Any other mode uses the width.
		if (this.displayMode == 0) {
			if (getWindowManager().getDefaultDisplay().getWidth() > getWindowManager().getDefaultDisplay().getHeight())
				this.tabWidth = getWindowManager().getDefaultDisplay().getWidth();
			else
				this.tabWidth = getWindowManager().getDefaultDisplay().getHeight();
		}
		else
			this.tabWidth = getWindowManager().getDefaultDisplay().getWidth();

		this.cursorWidth = BitmapFactory.decodeResource(getResources(), Res.getValue("drawable", "yyh_cursor")).getWidth();

		// Centers the cursor within one tab. For example, width 700 gives tabs of 100, and a
		// cursor of 40 gives an offset of 30.
		this.cursorOffset = ((this.tabWidth / 7.0F - this.cursorWidth) / 2.0F);

		updateCurrentTab(this.startPage, true);
	}

	public void updateCurrentTab(int tab, boolean moveCursor) {
		this.currentTab = tab;
		for (int i = 0; i < this.tabViews.length; i++) {
			if (i == tab) {
				this.tabViews[i].setTextColor(getResources().getColor(Res.getValue("color", "yyh_center_selected")));
				this.tabViews[i].invalidate();
			} else {
				this.tabViews[i].setTextColor(getResources().getColor(Res.getValue("color", "yyh_center_unselected")));
				this.tabViews[i].invalidate();
			}
		}
		if (moveCursor) {
			Matrix matrix = new Matrix();
			// Tab 3 in that example puts the cursor at 30 + 300 = 330.
			matrix.postTranslate(this.cursorOffset + this.tabWidth / 7.0F * tab, 0.0F);
			this.cursorImage.setImageMatrix(matrix);
		}
	}

	private void bindTabClicks() {
		for (int i = 0; i < this.tabViews.length; i++) {
			this.tabViews[i].setOnClickListener(new TabClickListener(this, i));
		}
		if (this.startPage == 4) {
			this.mainFeaturePage.scheduleLoad();
		}
		if (this.startPage == 1)
			this.activePage.scheduleDelayedRefresh();
	}

	public final void finishWithResult(int resultCode) {
		setResult(resultCode);
		finish();
	}

	final class FragmentAdapter extends FragmentStatePagerAdapter
	{
		public FragmentAdapter(FragmentManager fm)
		{
			super(fm);
		}

		/**
		 * Both destroyItem overloads do nothing, so pages are never removed or state-saved once
		 * created.
		 */
		public final void destroyItem(View container, int position, Object object)
		{
		}

		public final void destroyItem(ViewGroup container, int position, Object object)
		{
		}

		public final Fragment getItem(int position)
		{
			return YYHAccountCenter.this.fragments.get(position);
		}

		public final int getCount()
		{
			return YYHAccountCenter.this.fragments.size();
		}
	}

	final class PageChangeListener
	implements ViewPager.OnPageChangeListener
	{
		public final void onPageScrollStateChanged(int state)
		{
		}

		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			Matrix matrix = new Matrix();
			// A full page swipe moves the cursor one seventh as far. For example, position 2 with
			// 350 px and a tab width of 700 gives 200 + 50 = 250.
			float f = YYHAccountCenter.this.tabWidth / 7.0F * position + positionOffsetPixels / 7;
			matrix.postTranslate(YYHAccountCenter.this.cursorOffset + f, 0.0F);
			YYHAccountCenter.this.cursorImage.setImageMatrix(matrix);
		}

		public final void onPageSelected(int position)
		{
			// The cursor is not moved here because onPageScrolled already placed it.
			YYHAccountCenter.this.updateCurrentTab(position, false);
			Log.i("yyh", "" + position);
			// Pages 4 and 1 start their loads on selection, as bindTabClicks does for the start
			// page.
			if (position == 4) {
				YYHAccountCenter.this.mainFeaturePage.scheduleLoad();
			}
			if (position == 1)
				YYHAccountCenter.this.activePage.scheduleDelayedRefresh();
		}
	}
}
