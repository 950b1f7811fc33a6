package com.fentenix.pay.mobile.iapppaysecservice.service;

import java.util.Hashtable;

import android.app.Activity;
import android.os.AsyncTask;

import com.fentenix.pay.mobile.iapppaysecservice.http.HttpResult;
import com.fentenix.pay.mobile.iapppaysecservice.http.HttpSender;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.protocol.request.AcidQueryRequest;
import com.fentenix.pay.mobile.protocol.request.AfficheQueryRequest;
import com.fentenix.pay.mobile.protocol.request.BaseRequest2;
import com.fentenix.pay.mobile.protocol.request.VersionQueryRequest;
import com.fentenix.pay.mobile.protocol.response.AcidResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.NoticeResponse;
import com.fentenix.pay.mobile.protocol.response.VersionResponse;

import unnamed.ServiceBoundTaskA;
import unnamed.ServiceBoundTaskB;
import unnamed.ServiceBoundTaskC;

/**
 * Sends the open-id module's queries (notice, app version) and the statistics' ACID query to the payment
 * server's "passport" service outside any session: the body is signed with the fixed placeholder key and the reply is not checked.
 * RetCode -2 without a network, -99 without a reply, -1 on an exception.
 */
public class PayRequestSender {
    private static final String FIXED_KEY = "abcdefghijklmnopqrstuvwx";
    private static final PayRequestSender INSTANCE = new PayRequestSender();

    public static PayRequestSender getInstance() {
        return INSTANCE;
    }

    public void sendOpenIdQuery(Activity activity, AfficheQueryRequest request, TaskCallback callback) {
        new RequestTask(activity, request, new NoticeResponse(), callback).execute();
    }

    public void sendOpenIdRequest(Activity activity, VersionQueryRequest request, TaskCallback callback) {
        new RequestTask(activity, request, new VersionResponse(), callback).execute();
    }

    public void sendAcidQuery(Activity activity, AcidQueryRequest request, TaskCallback callback) {
        new RequestTask(activity, request, new AcidResponse(), callback).execute();
    }

    public final class RequestTask extends AsyncTask<Void, Void, Void> {
        private final Activity activity;
        private final BaseRequest2 request;
        private BaseResponse response;
        private final TaskCallback callback;
        private boolean netConnected;

        RequestTask(Activity activity, BaseRequest2 request, BaseResponse response, TaskCallback callback) {
            this.activity = activity;
            this.request = request;
            this.response = response;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            netConnected = NetworkUtils.isNetworkAvailable(activity);
            if (!netConnected) {
                response = new ServiceBoundTaskA(this);
                response.setRetCode(-2);
                callback.onPostExeute(response);
            } else {
                callback.onPreExecute();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!netConnected) return null;
            try {
                String json = request.toJson();
                Hashtable<String, String> headers = new Hashtable<String, String>();
                headers.put("Body-Sign", DesProxy.signWithKey(json, FIXED_KEY));
                HttpResult result = new HttpSender(activity).send("passport", json, headers);
                if (result == null) {
                    response = new ServiceBoundTaskB(this);
                    response.setRetCode(-99);
                } else {
                    response.parse(result.getContent());
                }
            } catch (Exception e) {
                response = new ServiceBoundTaskC(this);
                response.setRetCode(-1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            if (netConnected && callback != null) callback.onPostExeute(response);
        }
    }
}
