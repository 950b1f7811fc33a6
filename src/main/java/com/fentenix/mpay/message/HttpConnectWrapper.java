/*
 * Sends a string body as an HTTP POST to the host read from the system property "host.api" and
 * wraps the reply in an HttpPkg. httpPost chooses the route: on Wi-Fi it opens an
 * HttpURLConnection through getConnection, checks the status in getHttpContent and reads the text
 * with getStreamString; otherwise it posts through DefaultHttpClient in postByHttpClient. The
 * reply is parsed as a MsgBaseResponse; CommandID 32768 yields a package holding only the text,
 * and any other value yields one built from the "Body-Sign" response header plus the text. The
 * connection, stream, client, response and static URL are all fields that each call overwrites,
 * and later steps read them back.
 */
package com.fentenix.mpay.message;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpConnectWrapper {
	
	public static final String TAG = "HTTP_CONNECT_WRAPPER";
	/**
	 * http连接超时
	 */
	public static final int HTTP_CONNECT_TIMEOUT = 20*1000;
	/**
	 * http读取超时
	 */
	public static final int HTTP_READ_TIMEOUT = 20*1000;
	
	/**
	 * Static, so it is shared by every instance; httpPost rebuilds it on each call, and
	 * getConnection prefixes paths with whatever value was stored last.
	 */
	private static String URL;
	
	/**
	 * http链接
	 */
	private HttpURLConnection httpConn = null;
	/**
	 * http返回数据流
	 */
	private InputStream is = null;
	private HttpPkg mHttpPkg = null;
	
	private HttpClient httpClient = null;
	private HttpPost httpPost = null;
	private HttpResponse httpResponse = null;

	
	/**
	 * 获取http链接
	 * @param path 请求路径
	 * @param hashtab 签名头参数
	 * @param postBody Post 投递的字节数组
	 * @param args 可选的完整url
	 * @return return http链接
	 */
	private java.net.HttpURLConnection getConnection(String path, Hashtable hashtab, byte[] postBody,String... args) {
        OutputStream outStream = null;
        java.net.HttpURLConnection httpConnection = null;
        String url = URL +path;
        if(null != args && args.length > 0){
        	url = args[0];
        }
        try {
			
			// isWap is evaluated again here, and httpPost only reaches this method when isWap was
			// false, so the proxy branch runs only if the network changed between the two checks.
			if (isWap()) {
                java.net.Proxy proxy;
                proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));// 无线网WAP
                httpConnection = (HttpURLConnection) new URL(url).openConnection(proxy);
            } else {
                httpConnection = (HttpURLConnection) new URL(url).openConnection();// wif网
            }
			
			httpConnection.setDoOutput(true); 
			httpConnection.setRequestMethod("POST");
			httpConnection.setRequestProperty("Content-Type", "application/octet-stream");
			
			httpConnection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
			httpConnection.setReadTimeout(HTTP_READ_TIMEOUT);
			
			// 设置参数
			if (hashtab != null) {
				// Every entry is written to the same "Body-Sign" header and keys are ignored, so
				// only the last value enumerated is kept.
				Enumeration<String> e = hashtab.keys();
				while (e.hasMoreElements()) {
					String key = e.nextElement();
					String value = (String) hashtab.get(key);
					httpConnection.setRequestProperty("Body-Sign", value);
				}
			}
			// Writing the body sends the request; the finally block closes only the output stream,
			// and the connection stays open so getHttpContent can read the reply.
			if (postBody != null) {
                httpConnection.setRequestProperty("Content-Length", Integer.toString(postBody.length));
                // 请求
                outStream = httpConnection.getOutputStream();
                outStream.write(postBody, 0, postBody.length);
            }
            return httpConnection;
		} catch (Exception e) {
			Logger.e(e.toString(),e.toString());
			e.printStackTrace();
		} finally{
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                	Logger.e(e.toString(),e.toString());
                }
            }
        }

		return httpConnection;
	}

	/**
	 * 将流转为字符串
	 * @param inputStream 输入流
	 * @return 返回字符串
	 */
	public static String getStreamString(InputStream inputStream) {
		// Stays null when the stream is null or reading fails.
		String content = null;
		if (inputStream != null) {

			InputStreamReader in = null;
			BufferedReader bufReader = null;
			try {
				in = new InputStreamReader(inputStream, "UTF-8");
				bufReader = new BufferedReader(in);
				StringBuffer strBuffer = new StringBuffer();
				String line = new String("");
				// readLine drops line breaks, so a reply "a\nb" comes back as "ab".
				while ((line = bufReader.readLine()) != null) {
					strBuffer.append(line);
				}
				content = strBuffer.toString();
			} catch (Exception e) {
				Logger.e(e.toString(),e.toString());
			} 
		}
		return content;
	}

	/**
	 * 检查http url是否合法
	 * @param url http请求
	 * @exception IllegalArgumentException
	 */
	public static void isLegalHttpUrl(String url) {
		Logger.d(TAG, "url===>" + url);
		if (url.indexOf("://") == -1) {
			throw new IllegalArgumentException(url + " is not an right http url,no '://'");
		}
		if (!(url.startsWith("http"))) {
			throw new IllegalArgumentException(url + " is not an right http url,no \"http\"");
		}
	}

	private boolean isWap(){
		ConnectivityManager cm = (ConnectivityManager) SdkMain.getInstance().appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo  info = cm.getActiveNetworkInfo();
		// No active network counts as WAP, so such calls take the HttpClient route.
		return info == null || info.getType() != ConnectivityManager.TYPE_WIFI;
	}
		
	/**
	 * Returns the body only on status 200 and null for any other status; every exception is
	 * rethrown wrapped in a RuntimeException. The response is kept in the httpResponse field
	 * because httpPost later reads its "Body-Sign" header.
	 */
	private String postByHttpClient(String url,String mBody,Hashtable hashtab){
		Logger.d(TAG, "url===>" + url);
		httpPost = new HttpPost(url);
		
		HttpParams params = new BasicHttpParams();
		params.setParameter("charset", "UTF-8");
		/**
		 * 设置连接超时时间
		 */
		HttpConnectionParams.setConnectionTimeout(params,HTTP_CONNECT_TIMEOUT);
		/**
		 * 设置请求超时时间
		 */
		HttpConnectionParams.setSoTimeout(params,HTTP_READ_TIMEOUT);
		
		httpClient =  new DefaultHttpClient(params);
		
		try {
			httpPost.addHeader("Content-Type", "application/json");
			httpPost.addHeader("charset", "UTF-8");
			httpPost.setEntity(new StringEntity(mBody.toString(), "UTF-8"));
			
			if (hashtab != null) {
				Enumeration<String> e = hashtab.keys();
				while (e.hasMoreElements()) {
					String key = e.nextElement();
					String value = (String) hashtab.get(key);
					// setHeader replaces any earlier value, so as in getConnection only the last
					// entry's value is sent.
					httpPost.setHeader("Body-Sign", value);
				}
			}
			
			httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			Logger.e(e.toString(), e.toString());
			throw new RuntimeException(e);
		}
		
		return null;
	}
	
	/**
	 * get http content result.
	 * @param connection  http联接
	 * @return 返回http体的流
	 * @exception IOException
	 */
	public InputStream getHttpContent(HttpURLConnection connection) throws IOException {
		try {
			int response = connection.getResponseCode();
			// Accepts 200 and 302; any other code throws IOException, and before rethrowing, any
			// stream stored in the field is closed and cleared.
			if (response != HttpURLConnection.HTTP_OK && response != HttpURLConnection.HTTP_MOVED_TEMP) {
				throw new IOException("connecting to the server error occurs,response code = " + response);
			}
			is = connection.getInputStream();
		} catch (IOException e) {
			Logger.e(e.toString(),e.toString());
			try {
				if (is != null) {
					is.close();
				}
				is = null;
			} catch (Exception e1) {
				Logger.e(e.toString(),e.toString());
			}
			throw e;
		}
		return is;
	}

	/**
	 * 用http post的方式发送数据
	 * @param path 请求路径
	 * @param mBody post内容
	 * @param hashtab 签名头参数
	 * @param commandID 命令号
	 * @return 返回网络请求到的数据内容
	 * @throws IOException
	 */
	public HttpPkg httpPost(String path,String mBody,Hashtable hashtab,int commandID) throws IOException{
		String pushMessageResp = null;
		boolean isWifi = !isWap();
		
			// The host is re-read on every call and falls back to the default when the property is
			// unset.
			URL = System.getProperty("host.api", "http://api.example:8084") + "/";
			// Runs before the try, so an invalid URL throws IllegalArgumentException to the caller
			// instead of returning null.
			isLegalHttpUrl(URL +path);
		try {
			if (isWifi) {
				httpConn = this.getConnection(path,hashtab, mBody.getBytes("UTF-8"));
				is = getHttpContent(httpConn);
				if (httpConn == null) {
					return null;
				}
				pushMessageResp = getStreamString(is);
				Logger.d(TAG, "返回的数据：" + pushMessageResp);
			}else{
				pushMessageResp = postByHttpClient(URL+path, mBody, hashtab);
			}
			
		
			MsgBaseResponse response = new MsgBaseResponse();
			response.parseJson(pushMessageResp);
			// A 32768 reply returns at once with a package that holds only the text, leaving the
			// mHttpPkg field untouched.
			if(response.CommandID == 32768){
				HttpPkg pkg = new HttpPkg(pushMessageResp);
				pkg.setCommandID(32768);
				return pkg;
			}else{
				
				String bodySign = "";
				
				if(isWifi){
					bodySign = httpConn.getHeaderField("Body-Sign");
				}else{
					// Uses the response stored by postByHttpClient; if it has no "Body-Sign"
					// header, indexing [0] throws, and the catch below turns that into a null
					// result.
					Header[] header = httpResponse.getHeaders("Body-Sign");
					bodySign = header[0].getValue();
				}
				
				mHttpPkg = new HttpPkg(bodySign, pushMessageResp);
				
			}
			
		} catch (Exception e) {
			// Any failure, including the RuntimeException from postByHttpClient, is logged; the
			// result is set to null and the connection is disconnected and cleared.
			Logger.e(e.toString(),e.toString());
			mHttpPkg = null;
			try {
				if (httpConn != null) {
					httpConn.disconnect();
				}
			} catch (Exception e1) {
				Logger.e(e.toString(),e.toString());
			}finally{
				if(httpConn != null){
					httpConn.disconnect();
				}
				httpConn = null;
			}
		}		
		// Returns the field, so after a failure this is null.
		return mHttpPkg;
	}	
}
