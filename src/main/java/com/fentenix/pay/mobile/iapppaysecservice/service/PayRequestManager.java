/*
 * Sends payment, account and passport requests to a server asynchronously through one shared
 * manager. Most send methods stamp the request with the activity's token and a rolling command id.
 * Each then pairs the request with an empty response of the matching type and a callback in a
 * RequestHolder, and starts a RequestTask. The task checks the network on the UI thread, signs and
 * posts the JSON body on a background thread, parses the reply into the holder's response, and
 * hands that response to the callback. Failures reach the callback as responses with special
 * return codes rather than as exceptions.
 */
package com.fentenix.pay.mobile.iapppaysecservice.service;

import android.os.AsyncTask;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.protocol.request.AccountBindRequest;
import com.fentenix.pay.mobile.protocol.request.AccountLogRequest;
import com.fentenix.pay.mobile.protocol.request.AccountRefreshRequest;
import com.fentenix.pay.mobile.protocol.request.AccountTokenRequest;
import com.fentenix.pay.mobile.protocol.request.AccountZeroRequest;
import com.fentenix.pay.mobile.protocol.request.BaseRequest2;
import com.fentenix.pay.mobile.protocol.request.ChargeAltRequest;
import com.fentenix.pay.mobile.protocol.request.ChargeRequest;
import com.fentenix.pay.mobile.protocol.request.CommonRequest;
import com.fentenix.pay.mobile.protocol.request.PassportBindRequest;
import com.fentenix.pay.mobile.protocol.request.PassportKeyRequest;
import com.fentenix.pay.mobile.protocol.request.PassportSmsRequest;
import com.fentenix.pay.mobile.protocol.request.PassportTmpKeyRequest;
import com.fentenix.pay.mobile.protocol.request.PassportTokenRequest;
import com.fentenix.pay.mobile.protocol.request.PassportVerifyRequest;
import com.fentenix.pay.mobile.protocol.response.AccountBindResponse;
import com.fentenix.pay.mobile.protocol.response.AccountLogResponse;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;
import com.fentenix.pay.mobile.protocol.response.AccountTokenResponse;
import com.fentenix.pay.mobile.protocol.response.AccountZeroResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.ChargeAltResponse;
import com.fentenix.pay.mobile.protocol.response.ChargeResponse;
import com.fentenix.pay.mobile.protocol.response.CommonResponse;
import com.fentenix.pay.mobile.protocol.response.PassportBindResponse;
import com.fentenix.pay.mobile.protocol.response.PassportKeyResponse;
import com.fentenix.pay.mobile.protocol.response.PassportSmsResponse;
import com.fentenix.pay.mobile.protocol.response.PassportTmpKeyResponse;
import com.fentenix.pay.mobile.protocol.response.PassportTokenResponse;
import com.fentenix.pay.mobile.protocol.response.PassportVerifyResponse;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.callback.RequestCallback;
import com.fentenix.pay.mobile.iapppaysecservice.http.HttpResult;
import com.fentenix.pay.mobile.iapppaysecservice.http.HttpSender;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ActivityHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChargeCache;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.SecureWorkerTaskA;
import unnamed.SecureWorkerTaskB;
import unnamed.SecureWorkerTaskC;
import unnamed.SecureWorkerTaskD;

/**
 * Singleton with a private constructor; the only instance is built in the static block at the
 * bottom, and callers reach it through getInstance.
 */
public class PayRequestManager
{
    private final String TAG = PayRequestManager.class.getSimpleName();
    /**
     * Shared by every request from every task, so ids are unique only within the 1..10000 window
     * before wrapping.
     */
    private static AtomicInteger commandIdCounter;
    private static PayRequestManager instance;
    /**
     * Created lazily, and only when a request with command id 1 is signed.
     */
    private ActivityHelper primaryKeyFile;
    /**
     * Replaced with a new helper on "pay_tmpkeyfile" by sendPassportKey, sendPassportTmpKey and
     * every RequestTask constructor, so its value is whichever of these ran last.
     */
    private ActivityHelper tmpKeyFile;
    
    private PayRequestManager()
    {
        primaryKeyFile = null;
        tmpKeyFile = null;
    }
    
    /**
     * Never returns null, because the static block builds the instance when the class loads.
     */
    public static synchronized PayRequestManager getInstance()
    {
        return instance;
    }
    
    // wraps back to 1 once the counter leaves the range 1..10000
    private static synchronized int nextCommandId()
    {
        // Example: after a call returns 10000 the counter holds 10001, so the next call resets it
        // to 1, returns 1 and leaves 2. The method is synchronized because the range check and the
        // increment are separate steps that another thread could interleave.
        if (commandIdCounter.get() > 10000 || commandIdCounter.get() <= 0)
        {
            commandIdCounter.set(1);
        }
        return commandIdCounter.getAndIncrement();
    }
    
    /**
     * Unlike most send methods, no token is set here; only the command id is stamped before the
     * request goes to the "passport" endpoint type.
     */
    public final void sendPassportInit(PayActivity activity, CommonRequest request, RequestCallback callback)
    {
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "passport", request, new CommonResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendAccountToken(PayActivity activity, AccountTokenRequest request, RequestCallback callback)
    {
        // The token is read from the activity at call time, so a token that changes later does not
        // affect a request already sent.
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "account", request, new AccountTokenResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendPassportToken(PayActivity activity, PassportTokenRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "passport", request, new PassportTokenResponse(), callback)).execute(new Void[0]);
    }
    
    /**
     * Writes the seq and tokenId fields directly instead of calling setCommandId and setTokenId.
     */
    public final void sendPassportKey(PayActivity activity, PassportKeyRequest request, RequestCallback callback)
    {
        tmpKeyFile = new ActivityHelper(activity.mActivity, "pay_tmpkeyfile");
        request.seq = nextCommandId();
        request.tokenId = activity.TOKEN_ID;
        String token = request.tokenId;
        // With a null or empty token no task is started, so the callback is never called, not even
        // with an error code.
        if (token != null && !"".equals(token))
        {
            new RequestTask(new RequestHolder(activity, "passport", request, new PassportKeyResponse(), callback)).execute(new Void[0]);
        }
    }
    
    public final void sendAccountLog(PayActivity activity, AccountLogRequest request, RequestCallback callback)
    {
        // Logs the token before it is copied into the request.
        Logger.debug(new StringBuilder("tokenid: ").append(activity.TOKEN_ID).toString());
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        RequestHolder holder = new RequestHolder(activity, "account", request, new AccountLogResponse(), callback);
        new RequestTask(holder).execute(new Void[0]);
    }
    
    public final void sendPassportTmpKey(PayActivity activity, PassportTmpKeyRequest request, RequestCallback callback)
    {
        // No token is set; requests of this type carry their own tmpKey, which the background task
        // uses to sign command id 769.
        tmpKeyFile = new ActivityHelper(activity.mActivity, "pay_tmpkeyfile");
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "passport", request, new PassportTmpKeyResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendAccountRefresh(PayActivity activity, AccountRefreshRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "account", request, new AccountRefreshResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendChargeRequest(PayActivity activity, ChargeRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "charge", request, new ChargeResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendAccountZero(PayActivity activity, AccountZeroRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        // Forces mode "0", overwriting any mode the caller set.
        request.setMode("0");
        new RequestTask(new RequestHolder(activity, "account", request, new AccountZeroResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendChargeAlt(PayActivity activity, ChargeAltRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "charge", request, new ChargeAltResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendAccountBind(PayActivity activity, AccountBindRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "account", request, new AccountBindResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendPassportBind(PayActivity activity, PassportBindRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "passport", request, new PassportBindResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendPassportSms(PayActivity activity, PassportSmsRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "passport", request, new PassportSmsResponse(), callback)).execute(new Void[0]);
    }
    
    public final void sendPassportVerify(PayActivity activity, PassportVerifyRequest request, RequestCallback callback)
    {
        request.setTokenId(activity.TOKEN_ID);
        request.setCommandId(nextCommandId());
        new RequestTask(new RequestHolder(activity, "passport", request, new PassportVerifyResponse(), callback)).execute(new Void[0]);
    }
    
    /**
     * Runs at class load, so the counter starts at 1 and the instance exists before any caller can
     * use them.
     */
    static
    {
        commandIdCounter = new AtomicInteger(1);
        instance = new PayRequestManager();
    }
    
    /**
     * Carries everything one request needs between the UI thread and the background thread. The
     * task may replace response with an error response, and the callback receives whatever
     * response holds when the task ends.
     */
    static final class RequestHolder
    {
        public PayActivity activity;
        public BaseResponse response;
        public RequestCallback callback;
        /**
         * None of the send methods here change this, so it stays 0 and the sleep before sending is
         * skipped.
         */
        public int delayMillis = 0;
        public BaseRequest2 request;
        /**
         * Passed as the first argument to HttpSender.send; the send methods use "passport",
         * "account" and "charge".
         */
        public String type;
        
        public RequestHolder(PayActivity activity, String type, BaseRequest2 request, BaseResponse response,
            RequestCallback callback)
        {
            this.activity = activity;
            this.type = type;
            this.request = request;
            this.response = response;
            this.callback = callback;
        }
    }
    
    /**
     * Lifecycle: onPreExecute on the UI thread sets netConnected, doInBackground does the work
     * only when it is true, and onPostExecute delivers the result only in that case.
     */
    public final class RequestTask extends AsyncTask
    {
        private PayRequestManager.RequestHolder holder;
        private String randomKey;
        private boolean netConnected;
        
        public RequestTask(PayRequestManager.RequestHolder holder)
        {
            this.netConnected = false;
            this.holder = holder;
            tmpKeyFile = new ActivityHelper(holder.activity.mActivity, "pay_tmpkeyfile");
            // Captured once at construction; the same key signs the outgoing body and verifies the
            // reply, so a later change to the activity's key does not affect a task already
            // created.
            randomKey = holder.activity.RANDOM_KEY;
        }
        
        @Override
        protected final Object doInBackground(Object[] params)
        {
            // if network is valid
            if (netConnected)
            {
                // if delay
                if (holder.delayMillis > 0)
                {
                    try
                    {
                        // An interrupted sleep is swallowed and the request is sent anyway.
                        Thread.sleep(holder.delayMillis);
                    } catch (Exception exception)
                    {
                        ;
                    }
                }
                try
                {
                    HttpSender sender = new HttpSender(holder.activity.mActivity);
                    // serialize the request to a json string
                    String requestJson = null;
                    
                    try
                    {
                        // If serialization throws, the exception is only logged and the flow
                        // continues with requestJson still null.
                        requestJson = holder.request.toJson();
                    } catch (Exception e)
                    {
                        Logger.trace("YeepayManager", "doInBackground()", e.toString());
                    }
                    
                    Logger.trace("YeepayManager", "doInBackground()", (new StringBuilder("request CommandID = ")).append(holder.request.commandId).append("  and this is response CommandID = ").append(holder.response.getCommandId()).toString());
                    
                    Logger.log(TAG, "请求json=" + requestJson);
                    HttpResult result = null;
                    
                    // sign the request body and send it
                    try
                    {
                        // (key, value) in header, provide extra info
                        Hashtable<String, String> headers = new Hashtable<String, String>();
                        
                        // set body-sign
                        String userPrimaryKeyForDbEncryption;
                        // The Body-Sign value depends on the command id: 1 digests the JSON and
                        // signs it with the two keys from ChargeCache, 769 signs the digest with
                        // the request's tmpKey, 17 digests the JSON wrapped on both sides by a
                        // fixed literal, and any other id digests it wrapped on both sides by
                        // randomKey.
                        if (1 == holder.request.commandId)
                        {
                            String s3 = DesProxy.digest(requestJson);
                            if (primaryKeyFile == null)
                                primaryKeyFile = new ActivityHelper(holder.activity.mActivity);
                            
                            userPrimaryKeyForDbEncryption = DesProxy.signWithKeys(s3,
                                    ChargeCache.getInstance().getFirstSignKey(),
                                    ChargeCache.getInstance().getSecondSignKey());
                            
                        }
                        else
                        {
                            if (769 == holder.request.commandId)
                            {
                                // This cast assumes that a request with id 769 is a
                                // PassportTmpKeyRequest; otherwise the exception is caught below,
                                // result stays null, and the caller gets -99.
                                PassportTmpKeyRequest request = (PassportTmpKeyRequest) holder.request;
                                String s4 = DesProxy.digest(requestJson);
                                userPrimaryKeyForDbEncryption = DesProxy.signWithKey(s4, request.tmpKey);
                                
                            }
                            else if (17 == holder.request.commandId)
                            {
                                userPrimaryKeyForDbEncryption = DesProxy.digest((new StringBuilder("abcdefghijklmnopqrstuvwx")).append(requestJson).append("abcdefghijklmnopqrstuvwx").toString());
                                
                            }
                            else
                            {
                                if (tmpKeyFile == null)
                                    tmpKeyFile = new ActivityHelper(holder.activity.mActivity, "pay_tmpkeyfile");
                                
                                // Example: with randomKey "k" and JSON "{}" the digest input is
                                // "k{}k"; a null randomKey becomes "null{}null", because
                                // String.valueOf and append both turn null into "null".
                                String s8 = DesProxy.digest((new StringBuilder(String.valueOf(randomKey))).append(requestJson).append(randomKey).toString());
                                
                                userPrimaryKeyForDbEncryption = s8;
                            }
                        }
                        headers.put("Body-Sign", userPrimaryKeyForDbEncryption);
                        
                        // Sends to the endpoint chosen by holder.type; any exception while signing
                        // or sending is logged and leaves result null, which leads to the -99
                        // branch.
                        result = sender.send(holder.type, requestJson, headers);
                    } catch (Exception e)
                    {
                        Logger.trace("YeepayManager", "doInBackground()", e.toString());
                    }
                    
                    // if a response arrived
                    if (result != null)
                    {
                        // get String content from result
                        String resultString = result.getContent();
                        Logger.log(TAG, (new StringBuilder("返回数据=：")).append(resultString).toString());
                        
                        Logger.trace("YeepayManager", "doInBackground()", (new StringBuilder("respones CommandID = ")).append(holder.response.getCommandId()).append("  and this is request CommandID = ").append(holder.request.commandId).toString());
                        
                        // parse the result string and store it to holder.response instance
                        holder.response.parse(resultString);
                        // Copies the command id parsed from the reply onto the result before the
                        // signature check.
                        result.setCommandId(holder.response.getCommandId());
                        
                        // a successful response must carry a valid signature, else it becomes error 996
                        boolean unsignedReply = 32785 == holder.response.getCommandId() && 17 == holder.request.commandId;
                        // Only replies with retCode 0 are checked against randomKey; non-zero
                        // codes pass through unverified, and a reply with id 32785 to a request
                        // with id 17 is exempt.
                        if (!unsignedReply && holder.response.getRetCode() == 0)
                        {
                            String s5 = randomKey;
                            
                            if (!result.verifySign(s5))
                            {
                                // The parsed response is discarded; the callback receives a new
                                // object whose only value set here is retCode 996.
                                holder.response = new SecureWorkerTaskB(this);
                                holder.response.setRetCode(996);
                            }
                        }
                        
                    } else
                    // if no response arrived
                    {
                        // report the result to event
                        EventReporter.getInstance(holder.activity.mActivity).report(1102);
                        Logger.trace("YeepayManager", "doInBackground()", "no response!!");
                        
                        // generate a new response code -99
                        holder.response = new SecureWorkerTaskC(this);
                        holder.response.setRetCode(-99);
                    }
                } catch (Exception exception)
                {
                    // Any other exception in this block, including one thrown by parse, replaces
                    // the response with retCode -1.
                    holder.response = new SecureWorkerTaskD(this);
                    holder.response.setRetCode(-1);
                }
            }
            
            // The return value carries nothing; results travel only through holder.response.
            return null;
        }
        
        @Override
        protected final void onPostExecute(Object result)
        {
            // The result is always null here, so the cast to Void cannot fail.
            super.onPostExecute((Void) result);
            Logger.debug((new StringBuilder("netConnect = ")).append(netConnected).toString());
            // Skipped when the network was unavailable, since onPreExecute already delivered the
            // -2 response; this prevents a second call to the callback for the same request.
            if (netConnected && holder != null && holder.callback != null)
            {
                holder.callback.onPostExeute(holder.response);
            }
        }
        
        @Override
        protected final void onPreExecute()
        {
            super.onPreExecute();
            // Connectivity is decided once, before the background work starts, and is not checked
            // again before sending.
            netConnected = NetworkUtils.isNetworkAvailable(holder.activity.mActivity);
            if (!netConnected)
            {
                Logger.log(TAG, "onPreExecute()Network invalid, return RetCode = -2");
                holder.response = new SecureWorkerTaskA(this);
                holder.response.setRetCode(-2);
                // The -2 response reaches the callback at once on the UI thread; the callback's
                // onPreExecute is not called on this path.
                holder.callback.onPostExeute(holder.response);
            } else
            {
                // The event is reported before the callback's onPreExecute runs, once for each
                // request that finds a network.
                EventReporter.getInstance(holder.activity.mActivity).report(1102);
                if (holder != null && holder.callback != null)
                {
                    holder.callback.onPreExecute();
                }
            }
        }
    }
}
