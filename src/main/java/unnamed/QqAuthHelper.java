/*
 * Lazily created singleton whose static showLogin opens an AuthLoginDialog on a fixed token-flow
 * authorization address, handing the listener to the dialog. showLogin uses no instance state, so
 * callers need not call getInstance first.
 */
package unnamed;

import android.content.Context;

import com.selrovan.usersdk.AuthLoginListener;

final class QqAuthHelper {
	/**
	 * Created on the first getInstance call; the synchronized getter stops concurrent first calls
	 * from building two instances.
	 */
	private static QqAuthHelper instance;

	static{
		instance=null;
	}

	/***
	 * 获取QqAuthHelper的实例
	 */
	public static synchronized QqAuthHelper getInstance() {
		if (instance == null) {
			instance = new QqAuthHelper();
		}
		return instance;
	}

	/**
	 * 显示授权登录页面，并设置一个监听器用于与授权页面的交互
	 */
	public static void showLogin(Context context, AuthLoginListener listener){
		new AuthLoginDialog(context, "https://graph.qq.com/oauth2.0/authorize?response_type=token&client_id=YOUR_QQ_APP_ID&redirect_uri=http://www.market.example/&display=mobile&scope=get_user_info", listener).show();
	}
}
