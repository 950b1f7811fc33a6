/*
 * Lazily created singleton whose static showLogin opens an AuthLoginDialog on a fixed token-flow
 * authorization address with the caller's listener. Because showLogin is static and stateless, the
 * instance from getInstance is not needed to use it.
 */
package unnamed;

import android.content.Context;

import com.selrovan.usersdk.AuthLoginListener;

final class RenrenAuthHelper {

	/**
	 * Built on first request; the synchronized getter keeps two threads from each creating one.
	 */
	private static RenrenAuthHelper instance;
	
	static{
		instance=null;
	}
	/***
	 * 获取RenrenAuthHelper的实例
	 */
	public static synchronized RenrenAuthHelper getInstance() {
		if (instance == null) {
			instance = new RenrenAuthHelper();
		}
		return instance;
	}

	/**
	 * 显示授权登录页面，并设置一个监听器用于与授权页面的交互
	 */
	public static void showLogin(Context context, AuthLoginListener listener){
		new AuthLoginDialog(context, "https://graph.renren.com/oauth/authorize?client_id=YOUR_RENREN_CLIENT_ID&redirect_uri=http://www.market.example/&response_type=token&display=mobile&scope=read_user_status", listener).show();
	}
}
