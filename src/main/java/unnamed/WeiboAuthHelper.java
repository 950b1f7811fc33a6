/*
 * Lazily created singleton whose static showLogin opens an AuthLoginDialog on a fixed token-flow
 * authorization address, forwarding the caller's listener to it. The login method reads no
 * instance fields, so it works whether or not getInstance has ever run.
 */
package unnamed;

import android.content.Context;

import com.selrovan.usersdk.AuthLoginListener;

final class WeiboAuthHelper {

	/**
	 * Null until the first getInstance call; synchronizing that getter stops a race from creating
	 * two instances.
	 */
	private static WeiboAuthHelper instance;
	
	static{
		instance=null;
	}
	/***
	 * 获取WeiboAuthHelper的实例
	 */
	public static synchronized WeiboAuthHelper getInstance() {
		if (instance == null) {
			instance = new WeiboAuthHelper();
		}
		return instance;
	}

	/**
	 * 显示授权登录页面，并设置一个监听器用于与授权页面的交互
	 */
	public static void showLogin(Context context, AuthLoginListener listener){
		new AuthLoginDialog(context, "https://open.weibo.cn/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&redirect_uri=http://www.market.example/market/auth/tpLogin.action&display=mobile&forcelogin=false&response_type=token", listener).show();
	}
}
