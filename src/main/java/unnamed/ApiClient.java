/*
 * Builds form parameters for account and content API calls and hands them to a shared HttpManager
 * queue, which reports back through the caller's Handler with a request code. A lazily created
 * singleton holds the Context and the CALLEntity. That entity's app id, app key and jar version
 * are appended to each POST body by addCommonParams, so entity must be assigned before any POST
 * method runs or that step throws. GET requests build query strings instead. The static lottery
 * method uses the static queue directly, so getInstance must have run first.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.selrovan.store.CALLEntity;
import com.selrovan.util.HttpManager;
import com.selrovan.util.Log;
import com.selrovan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ApiClient {
    
    /**
     * Static so that getLotteryData can reach it without an instance. It is assigned in the
     * constructor, so it stays null until getInstance first runs.
     */
    public static HttpManager requestQueue;
    //请求消息
    private final String appIdKey = "app_id";
    private final String appKeyKey = "app_key";
    private final String versionCodeKey = "version_code";

    /**
     * Later calls ignore their context argument and keep the Context from the first call.
     */
    public static ApiClient getInstance(Context context)
    {
	if(instance==null)
    	{
    	    instance = new ApiClient(context);
    	}
    	return instance;
    }
    
    public  Context context;
    private static ApiClient instance;
    /**
     * Public and mutable; getPagedByTag reads it at call time.
     */
    public String baseUrl = HttpManager.TIPS_LIST_URL;
    public String tipsKey;
    /**
     * Source of the common parameters. It has no default, so it is null until a caller sets it.
     */
    public CALLEntity entity;
    private ApiClient(Context con)
    {
    	context = con;
    	requestQueue = HttpManager.getInstance(context);
    }
    
    /**
     * Appends app_id, app_key and version_code. jarVersion becomes text by string concatenation,
     * e.g. 3 becomes "3".
     */
    public final void addCommonParams(List<NameValuePair> para)
    {
    	para.add(new BasicNameValuePair(appIdKey,entity.appid));
    	para.add(new BasicNameValuePair(appKeyKey,entity.appkey));
    	para.add(new BasicNameValuePair(versionCodeKey,entity.jarVersion + ""));
    }
    
    /**
     * 注册
     */
    public final void register(String login, String password, Handler handler,int requestCode)
    {
	List<NameValuePair> parameters = new ArrayList<NameValuePair>(5);
    	this.addCommonParams(parameters);
    	parameters.add(new BasicNameValuePair("login",login));//登陆账号
    	parameters.add(new BasicNameValuePair("password",password));//登陆密码
    	// The nick name is sent as the login value itself.
    	parameters.add(new BasicNameValuePair("nick_name",login));//昵称
    	Log.i("yyh_account", "register " + login);
    	this.requestQueue.addApiReqest(parameters, HttpManager.REGISTER_URL, handler, requestCode);
    }
    
    /**
     * 发送验证请求
     */
    public final void sendMessageRequest(Handler handler,int requestCode, int type, String receiver)
    {
	List<NameValuePair> parameters = new ArrayList<NameValuePair>(5);
    	this.addCommonParams(parameters);
    	parameters.add(new BasicNameValuePair("type",type+""));
    	parameters.add(new BasicNameValuePair("receiver",receiver));
    	Log.i("yyh_account", parameters.toString());
    	this.requestQueue.addApiReqest(parameters, HttpManager.SEND_CODE_URL, handler, requestCode);
    }
    
    /**
     * 验证短信
     */
    public final void verifyPhoneCode(Handler handler,int requestCode,String ticket,String phone,String code)
    {
	List<NameValuePair> parameters = new ArrayList<NameValuePair>(5);
    	this.addCommonParams(parameters);
    	parameters.add(new BasicNameValuePair("ticket",ticket));
    	parameters.add(new BasicNameValuePair("phone",phone));
    	parameters.add(new BasicNameValuePair("code",code));
    	Log.i("yyh_account", "verify phone " + phone);
    	this.requestQueue.addApiReqest(parameters, HttpManager.VERIFY_CODE_URL, handler, requestCode);
    }
    
    public final void changePassword(Handler handler,int requestCode,String oPassword, String nPassword,String login)
    {
	List<NameValuePair> parameters = new ArrayList<NameValuePair>(5);
    	this.addCommonParams(parameters);
    	parameters.add(new BasicNameValuePair("login", login));
    	parameters.add(new BasicNameValuePair("password", oPassword));
    	parameters.add(new BasicNameValuePair("new_password", nPassword));
    	Log.i("yyh_account", "change password "+login);
    	this.requestQueue.addApiReqest(parameters, HttpManager.CHANGE_PASSWORD_URL, handler, requestCode);
    }
    
    /**
     * 检测是否存在相同帐号
     */
    public final void checkLoginExists(Handler handler,String login)
    {
    	List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    	this.addCommonParams(parameters);
    	parameters.add(new BasicNameValuePair("login", login));
    	Log.i("yyh_account", "valid login exist "+parameters.toString());
    	// The reply comes back with the fixed request code 116, not a code the caller chooses.
    	this.requestQueue.addApiReqest(parameters, HttpManager.CHECK_LOGIN_URL, handler, 116);
    }
    
    /**
     * 按标签分页获取
     */
   public final void getPagedByTag(Handler handler, int offset,int size, String tagId){  
        // For example, offset 20, size 10 and tag "7" give offset=20&size=10&tagId=7. A null or
        // empty tag leaves tagId out.
        String para = "offset="+offset;
        para += ("&size="+size);
        if(!TextUtils.isEmpty(tagId)){
            para += ("&tagId="+tagId);
        }
        // The query is appended to buildGetUrl's result with no separator added here. Replies use
        // request code 215.
        this.requestQueue.addApiGetRequest(HttpManager.buildGetUrl(baseUrl) + para, handler, 215);
    }
    
    public static  void getLotteryData(Handler handler, String params, int lotteryType){  
       String url = "";
	// The lottery type also serves as the request code. Only 224 to 227 map to a URL, e.g. 225
	// selects LOTTERY_3D_URL.
	switch(lotteryType){  
               case 224:
                   url = HttpManager.LOTTERY_TODAY_URL;
                   break;
               case 225:
                   url = HttpManager.LOTTERY_3D_URL;
                   break;
               case 226:
                   url = HttpManager.LOTTERY_PL3_URL;
                   break;
               case 227:
                   url = HttpManager.LOTTERY_PL5_URL;
                   break;
        }
	// Any other type leaves url empty and is rejected with a RuntimeException before a request is
	// queued.
	if(StringUtil.isEmpty(url)){
            throw new RuntimeException("HttpService getLottoryData wrong type");
        }
	// params is appended as given, so it must carry its own separators and encoding.
	requestQueue.addApiGetRequest(url+params, handler, lotteryType);
    }
}
