/*
 * Turns server JSON text, or already parsed org.json objects, into the app's model objects: login
 * and account data, gift codes, activities, promoted apps, notifications, tips, balances, pay
 * records, lottery data, generic responses and version updates. Every parser is a static method
 * that keeps no state of its own, so calls may come in any order. Most String-based parsers first
 * reject empty or very short text. They then read a top-level status and message before reading a
 * nested "data" object. How failures surface differs per method: some return null, some return a
 * partly filled object, and list parsers may skip single bad entries.
 */
package com.selrovan.util;

import android.text.TextUtils;

import com.selrovan.model.ActiveAsset;
import com.selrovan.model.AppAsset;
import com.selrovan.model.BalanceModel;
import com.selrovan.model.Category;
import com.selrovan.model.LottoryData;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponseCommon;
import com.selrovan.model.ResponsePayRecord;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;
import com.selrovan.model.Tip;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.PayModel;
import com.selrovan.usersdk.SubCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析
 */
public class JsonUtil
{
    /**
     * 登陆结果json解析
     */
    public static ResponseWhole getLoginResult(String result)
    {
        // Holds null through the early return, so null tells the caller the text was unusable.
        // Once parsing starts the object is non-null, even if a JSONException follows.
        ResponseWhole resWhole = null;
        // A length of at most 2 rejects texts like "{}" (2 characters), which cannot carry status
        // and message, before the parser runs.
        if (TextUtils.isEmpty(result) || (result.length() <= 2)) {
            Log.e("yyh_account", "json error");
            return resWhole;
        }
        Log.i("yyh_account", "json received");
        try {
            // Created before parsing, so malformed text or a missing status or message (getInt and
            // getString throw) reaches the catch. That returns this partly filled object, not
            // null.
            resWhole = new ResponseWhole();
            JSONObject json = new JSONObject(result);
            resWhole.status = json.getInt("status");
            resWhole.message = json.getString("message");
            // optJSONObject gives null when data is JSON null or not an object, so the account
            // fields are then skipped instead of throwing.
            if (json.has("data")) {
                JSONObject object = json.optJSONObject("data");
                if(object != null){
                    // Each missing key gets an explicit fallback: empty string for text, -1 for
                    // user_id and false for actived. A user_id of -1 therefore marks a response
                    // without an id.
                    resWhole.nick_name = object.has("nick_name") ? object.getString("nick_name") : "";
                    resWhole.user_name = object.has("user_name") ? object.getString("user_name") : "";
                    resWhole.phone = object.has("phone") ? object.getString("phone") : "";
                    resWhole.avatar_url = object.has("avatar_url") ? object.getString("avatar_url") : "";
                    resWhole.email = object.has("email") ? object.getString("email") : "";
                    resWhole.qq = object.has("qq") ? object.getString("qq") : "";
                    resWhole.ticket = object.has("ticket") ? object.getString("ticket") : "";
                    resWhole.state = object.has("state") ? object.getString("state") : "";
                    resWhole.user_id = object.has("user_id") ? object.getInt("user_id") : -1;
                    resWhole.actived = object.has("actived") ? object.getBoolean("actived") : false;
                    resWhole.password = object.has("password") ? object.getString("password") : "";
                    resWhole.account_type = object.has("account_type") ? object.getString("account_type") : "";
                }
            }

            return resWhole;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException; holds whatever fields were set before the failing
        // read.
        return resWhole;
    }
    
    /**
     * 解析领取码结果
     */
    public static ResponseCode getCode(String result)
    {
        ResponseCode resWhole = null;
        if (TextUtils.isEmpty(result) || (result.length() <= 2)) {
            Log.e("yyh_account", "json error");
            return resWhole;
        }
        Log.i("yyh_account", "json is " + result);
        try {
            // Unlike the login parser, status and message use optInt and optString, so absent keys
            // give 0 and an empty string instead of failing.
            resWhole = new ResponseCode();
            JSONObject json = new JSONObject(result);
            resWhole.status = json.optInt("status");
            resWhole.message = json.optString("message");
            // isNull guards against "data": null. getJSONObject still throws when data is a
            // non-object value such as a string, ending in the catch with only status and message
            // set.
            if (json.has("data") && !json.isNull("data")) {
                JSONObject object = json.getJSONObject("data");
                resWhole.resultId = object.optInt("resultid");
                resWhole.code = object.optString("code");
                // The inner message goes to getMsg, so it does not overwrite the outer message
                // read above.
                resWhole.getMsg = object.optString("message");
                
                // Missing ids and times default to 0 through optLong.
                resWhole.activityId = object.optLong("activityId");
                resWhole.codeId = object.optLong("codeId");
                resWhole.grantUserId = object.optLong("grantUserId");
                resWhole.grantTime = object.optLong("grantTime");
                resWhole.grantchannel = object.optString("grantchannel");
            }

            return resWhole;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resWhole;
    }
    
    /**
     * 获取后台拉取活动列表里的活动
     */
    public static ResponseActive getActives(String result)
    {
        ResponseActive resWhole = null;
        if (TextUtils.isEmpty(result) || (result.length() <= 2)) {
            Log.e("yyh_account", "json error");
            return resWhole;
        }
        Log.i("yyh_account", "json is " + result);
        try {
            resWhole = new ResponseActive();
            JSONObject json = new JSONObject(result);
            resWhole.status = json.optInt("status");
            resWhole.message = json.optString("message");
            if (json.has("data") && !json.isNull("data")) {
                JSONObject object = json.getJSONObject("data");
                // The paging values size, start, end and ongoingCount default to 0 when absent.
                resWhole.size = object.optInt("size");
                resWhole.start = object.optInt("start");
                resWhole.end = object.optInt("end");
                resWhole.ongoingCount = object.optInt("ongoingCount");
                
                // getJSONArray throws when list is present but not an array, which drops to the
                // catch with only the paging fields set.
                if (object.has("list") && !object.isNull("list")) {
                    //解析list
                    JSONArray jsonArr = object.getJSONArray("list");
                    if(jsonArr != null){
                        // Created whenever list is a non-null array, so an empty JSON array still
                        // yields an empty, non-null actives list.
                        ArrayList<ActiveAsset> actives = new ArrayList<ActiveAsset>();
                        for(int i = 0; i < jsonArr.length(); i++){
                            ActiveAsset asset = new ActiveAsset();
                            JSONObject obj = jsonArr.optJSONObject(i);
                            // Every field is read with opt getters, so missing ones fall back to 0
                            // or an empty string.
                            asset.status = obj.optInt("status");
                            asset.id = obj.optLong("id");
                            asset.packageName = obj.optString("packageName");
                            asset.icon = obj.optString("icon");
                            asset.title = obj.optString("title");
                            asset.content = obj.optString("content");
                            
                            asset.startTime = obj.optLong("startTime");
                            asset.endTime = obj.optLong("endTime");
                            asset.createTime = obj.optLong("createTime");
                            asset.lastModifiedTime = obj.optLong("lastModifiedTime");
                            
                            asset.codeId = obj.optLong("codeId");
                            asset.code = obj.optString("code");
                            asset.grantUserId = obj.optLong("grantUserId");
                            asset.grantTime = obj.optLong("grantTime");
                            asset.grantchannel = obj.optString("grantchannel");
                            asset.actType = obj.optInt("actType");
                            asset.leftCount = obj.optInt("leftCount");
                            
                            actives.add(asset);
                        }
                        resWhole.actives = actives;
                    }
                }
            }

            return resWhole;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resWhole;
    }
    
    
    
    /**
     * Parses a paged list of promoted apps. Unlike the activity parser it uses strict getters
     * throughout, so every expected key must be present.
     */
    public static ResponseApp getCpApps(String result) {
       ResponseApp response = null;
        if (TextUtils.isEmpty(result) || (result.length() <= 2)) {
            Log.e("yyh_account", "json error");
            return null;
        }
        Log.i("yyh_account", "json is " + result);
        try {
            response = new ResponseApp();
            JSONObject json = new JSONObject(result);
            // status, message and all four paging fields are required. Any absent one throws and
            // returns the response with only the fields read before it.
            response.status = json.getInt("status");
            response.message = json.getString("message");
            if (json.has("data") && !json.isNull("data")) {
                JSONObject object = json.getJSONObject("data");
                if(object != null){
                    response.start = object.getInt("start");
                    response.totalSize = object.getInt("totalSize");
                    response.size = object.getInt("size");
                    response.nextStart = object.getInt("nextStart");
                    if (object.has("list") && !object.isNull("list")) {
                        JSONArray jsonArr = object.getJSONArray("list");
                        if(jsonArr != null){
                            ArrayList<AppAsset> apps = new ArrayList<AppAsset>();
                            for(int i = 0; i < jsonArr.length(); i++){
                                AppAsset asset = new AppAsset();
                                // Each entry must nest its data under showProps.appinfo. The id,
                                // name, description, URLs, package name, size and pubkeyHash are
                                // all mandatory.
                                JSONObject obj = (jsonArr.getJSONObject(i)).getJSONObject("showProps");
                                JSONObject appinfo = obj.getJSONObject("appinfo");
                                asset.id = appinfo.getLong("id");
                                asset.name = appinfo.getString("name");
                                asset.shorDesc = appinfo.getString("shorDesc");
                                asset.iconUrl = appinfo.getString("iconUrl");
                                asset.apkUrl = appinfo.getString("apkUrl");
                                asset.packageName = appinfo.getString("packageName");
                                asset.size = appinfo.getLong("size");
                                asset.pubkeyHash = appinfo.getString("pubkeyHash");
                                apps.add(asset);
                            }
                            // Assigned only after the whole loop finishes, so one incomplete entry
                            // leaves apps unassigned even when earlier entries parsed.
                            response.apps = apps;
                        }
                    }
                }
            }

            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
    
    /**
     * Parses a single notification. This parser and the private-letter one turn any parse failure
     * into null rather than a partial object.
     */
    public static ResponseCPnotification getCpNotificationResult(String result) {
        ResponseCPnotification m = null;
        // Only a length of exactly 2 is rejected here, so a one-character text goes on to the
        // parser, which throws and yields null.
        if (TextUtils.isEmpty(result) || (result.length() == 2)) {
            Log.e("yyh_account", "json error");
            return null;
        }
        try {
            JSONObject ob = new JSONObject(result);
            m = new ResponseCPnotification();
            m.status	= ob.optInt("status");
            m.message	= ob.optString("message");
            JSONObject data = ob.optJSONObject("data");
            // hasData is true only for a data object with at least one key. For "data": {} it is
            // false, yet content, title and nid are still read as empty strings and 0.
            m.hasData  = (data != null && data.length() != 0);
            if (data != null) {
                m.content = data.optString("content");
                m.title   = data.optString("title");
                m.nid     = data.optLong("nid");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the object created before the failure, so callers see null for every parse
            // error.
            m = null;
        }
        return m;
    }
    
    /**
     * Mirrors the notification parser, with content, subtitle and sublink fields.
     */
    public static ResponsePrivateLetter getPrivateLetterResult(String result) {
        ResponsePrivateLetter m = null;
        if (TextUtils.isEmpty(result) || (result.length() == 2)) {
            Log.e("yyh_account", "json error");
            return null;
        }
        try {
            JSONObject ob = new JSONObject(result);
            m = new ResponsePrivateLetter();
            m.status	= ob.optInt("status");
            m.message	= ob.optString("message");
            JSONObject data = ob.optJSONObject("data");
            m.hasData  = (data != null && data.length() != 0);
            if (data != null) {
                m.content = data.optString("content");
                m.subtitle   = data.optString("subtitle");
                m.sublink = data.optString("sublink");
                // The id comes from the JSON key mid but is stored in nid.
                m.nid     = data.optLong("mid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            m = null;
        }
        return m;
    }
    
    
    /**
     * Fills a ResponseWhole from an account-info response. Compared with the login parser it also
     * reads valid, create_time and role_type, and it relies on opt getter defaults (0, false,
     * empty string) instead of explicit fallbacks.
     */
    public static ResponseWhole getAccountInfoFromResult(String result) {
        ResponseWhole acount = null;
        if (TextUtils.isEmpty(result) || (result.length() <= 2)) {
            Log.e("yyh_account", "json error");
            return acount;
        }
        Log.i("yyh_account", "json received");
        try {
            acount = new ResponseWhole();
            JSONObject json = new JSONObject(result);
            acount.status	= json.getInt("status");
            acount.message	= json.getString("message");
            if (json.has("data")) {
                // Unlike the login parser, getJSONObject throws when data is JSON null or not an
                // object. Such a response ends in the catch with only status and message set.
                JSONObject out = json.getJSONObject("data");
                if(out != null){
                    acount.valid    = out.optBoolean("valid");
                    acount.avatar_url    = out.optString("avatar_url");
                    acount.phone    = out.optString("phone");
                    acount.actived    = out.optBoolean("actived");
                    acount.password    = out.optString("password");
                    acount.nick_name    = out.optString("nick_name");
                    acount.user_name    = out.optString("user_name");
                    acount.ticket    = out.optString("ticket");
                    acount.email    = out.optString("email");
                    acount.create_time    = out.optString("create_time");
                    acount.user_id = out.optInt("user_id");
                    acount.role_type = out.optInt("role_type");
                    acount.qq = out.optString("qq");
                    acount.account_type = out.optString("account_type");
                }
            }

            return acount;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return acount;
    }
    
    
    /**
     * 获取子账号列表
     */
    public static ResponseWhole getSubAccounts(List<Account> subAccount, String result) {
        // Parsed accounts are appended to the caller's list; entries already in it stay and
        // duplicates are not removed. The returned object carries only status and message.
        ResponseWhole acount = null;
        if (TextUtils.isEmpty(result) || (result.length() <= 2)) {
            Log.e("yyh_account", "json error");
            return acount;
        }
        // This check only logs; parsing still goes on.
        if (subAccount == null) {
            Log.e("yyh_account_sub", "内部错误，subAccount不能为空啊！");
        }
        Log.i("yyh_account", "json received");
        try {
            acount = new ResponseWhole();
            JSONObject object = new JSONObject(result);
            acount.status = object.getInt("status");
            acount.message = object.getString("message");
            // data is required but accounts is optional. Without accounts no account is added and
            // status and message are still returned.
            JSONObject data = object.getJSONObject("data");
            JSONArray accounts = data.optJSONArray("accounts");

            if (accounts != null) {
                for (int j = 0; j < accounts.length(); j++) {
                    // getJSONObject throws for a non-object element, which stops the loop.
                    // Accounts added before it stay in the caller's list.
                    JSONObject json = accounts.getJSONObject(j);
                    if (json != null) {
                        Account account = new Account();
                        account.userName = json.optString("user_name");
                        // user_id is read twice, as text and as an int, so both forms are set on
                        // the Account.
                        account.strUserId = json.optString("user_id");
                        account.userId = json.optInt("user_id");
                        account.accountType = json.optString("account_type");
                        account.avatarUrl = json.optString("avatar_url");
                        account.lastLoginTime = json.optString("last_login_time");
                        account.ticket = json.optString("ticket");
                        account.email = json.optString("email");
                        account.phone = json.optString("phone");
                        account.nickName = json.optString("nick_name");
                        account.actived = json.optBoolean("actived");
                        account.qq = json.optString("qq");
                        account.lastLoginTimeOrigin = json.optLong("last_login_time_origin");
                        subAccount.add(account);
                    }
                }
            }

            return acount;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return acount;
    }
    
    public static ResponseTips getResponseTips(String data){
        // The result object is created before any check, so it is returned even for empty or
        // malformed text. The key checks at the end then decide tag.
        ResponseTips responseTips = new ResponseTips();
        if(TextUtils.isEmpty(data)){
            Log.e("yyh_tips", "result == null");
        }
        try {
            JSONObject object = new JSONObject(data);

            // id is stored in app_tips_id first; a guide object below overwrites it with
            // guide.appId, which changes the tag decision.
            responseTips.app_tips_id = object.optString("id");
            responseTips.name        = object.optString("name");
            responseTips.packageName = object.optString("packageName");
            // categories and list are kept as raw JSONArrays rather than converted here.
            responseTips.categories  = object.optJSONArray("categories");
            responseTips.tipslist = object.optJSONArray("list");
            responseTips.size = object.optInt("size");
            responseTips.total = object.optInt("total");
            responseTips.offset = object.optInt("offset");
            responseTips.hasData = object.optBoolean("hasData");
            responseTips.totalPage = object.optInt("totalPage");
            
            JSONObject guide = object.optJSONObject("guide");
            if(guide!=null){
                responseTips.tipId = guide.optString("id");
                responseTips.app_tips_id = guide.optString("appId");
                responseTips.hot = guide.optBoolean("hot");
                responseTips.srcSite = guide.optString("srcSite");
                responseTips.title = guide.optString("title");
                responseTips.publishTime = guide.optLong("publishTime");
                responseTips.updateAt = guide.optLong("updateAt");
                responseTips.createAt = guide.optLong("createAt");
                
                // guideHtml and tags are read from the top-level object, not from guide.
                // getJSONArray throws when tags is absent, which jumps to the catch and skips
                // recommendList below.
                responseTips.guideHtml = object.optString("guideHtml");
                responseTips.tags = object.getJSONArray("tags");
            }
            // recommendList and tipslist both refer to the same list array.
            responseTips.recommendList = object.optJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // tag 1 marks a response with categories but no id, and tag 0 one with an id but no
        // categories. With both or neither present, tag is not set here. Example: {"id":"7"} gives
        // tag 0.
        if(TextUtils.isEmpty(responseTips.app_tips_id) && responseTips.categories != null){
            responseTips.tag = 1;
        }else if(!TextUtils.isEmpty(responseTips.app_tips_id) && responseTips.categories == null){
            responseTips.tag = 0;
        }
        return responseTips;   
    }
    
    
    
    public static BalanceModel getBalanceMoled(String data){
        // If data is empty, the default model replaces this one. The parse below then fails into
        // the catch, so that default is what gets returned.
        BalanceModel balanceModel = new BalanceModel();
        if(TextUtils.isEmpty(data)){
            balanceModel = BalanceModel.getDefalt();
        }
        try {
            JSONObject obj = new JSONObject(data);
            
            // The success state comes from the key success rather than status, and the text comes
            // from msg.
            balanceModel.successState   = obj.optInt("success");
            balanceModel.msg     = obj.optString("msg");
            
            JSONObject dataObj = obj.optJSONObject("data");
            
            // A missing data object gives balance 0. A data object without balance gives NaN, the
            // optDouble default.
            if(dataObj == null){
                balanceModel.balance = 0;
            }else{
                balanceModel.balance = dataObj.optDouble("balance");
            }
        } catch (Exception e) {
            // The catch takes every Exception, not only JSONException, so any failure returns the
            // model with whatever fields were already set.
            e.printStackTrace();
        }
        return balanceModel;
    }
    
    
    public static List<Category> getCategorise(JSONArray array){
        List<Category> categoris = new ArrayList<Category>();
        
        // A fixed first category with only a name is always inserted at index 0. The result
        // therefore has one more entry than the parsed ones; an array of 2 valid items gives 3
        // categories.
        Category defaultC = new Category();
        defaultC.name = "热门";
        categoris.add(defaultC);
        
        for(int i = 0; i < array.length(); i++){
            // The try sits inside the loop, so a JSONException on one element skips only that
            // category and parsing continues.
            try {
                JSONObject json = array.getJSONObject(i);
                Category category = new Category();
                // Each element needs a category object, which holds the id and name; the tags
                // array sits beside it.
                category.id   = json.optJSONObject("category").optString("id");
                category.name = json.optJSONObject("category").optString("name");
                category.tags = new ArrayList<SubCategory>();
                JSONArray subCateArray = json.optJSONArray("tags");
                // A missing tags array leaves an empty, non-null tags list.
                for(int j = 0; subCateArray != null && j < subCateArray.length(); j ++){
                    JSONObject jObj = subCateArray.getJSONObject(j);
                    SubCategory subCat = new SubCategory();
                    subCat.subId = jObj.optString("id");
                    subCat.subName = jObj.optString("name");
                    category.tags.add(subCat);
                }
                categoris.add(category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return categoris;
    }
    
    public static List<Tip> getTips(JSONArray tipArray){
        List<Tip> tips = new ArrayList<Tip>();
        
        // As in getCategorise, a non-object element throws inside the per-element try and is
        // skipped, so the result can be shorter than the array.
        for(int i = 0; i < tipArray.length(); i++){
            try {
                JSONObject obj = tipArray.getJSONObject(i);
                Tip tip = new Tip();
                tip.id = obj.optString("id");
                tip.tipAppId  = obj.optString("appId");
                tip.hot = obj.optBoolean("hot");
                tip.srcSite = obj.optString("srcSite");
                tip.title = obj.optString("title");
                tip.content = obj.optString("content");
                tip.publishTime = obj.optLong("publishTime");
                // The JSON keys updateAt and createAt map to updatedAt and createdAt.
                tip.updatedAt = obj.optLong("updateAt");
                tip.createdAt = obj.optLong("createAt");
                
                tips.add(tip);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }
        return tips;
    }
    
    /**
     * get Response about pay
     */
    public static ResponsePayRecord getResponsePayRecord(String data){
        ResponsePayRecord responseRecord = new ResponsePayRecord();
        if(TextUtils.isEmpty(data)){
            // Empty input replaces the fresh object with the default record and skips parsing.
            responseRecord = ResponsePayRecord.getDefaultRPR();
        }else{
            
            try {
                JSONObject obj = new JSONObject(data);
                responseRecord.successState   = obj.optInt("success");
                responseRecord.msg     = obj.optString("msg");
                
                JSONObject dataObj = obj.optJSONObject("data");
                
                // Without data, total and limit become -1 and list becomes null, marking a record
                // with no page.
                if(dataObj != null){
                    responseRecord.total = dataObj.optInt("total");
                    responseRecord.limit = dataObj.optInt("limit");
                    // list can also be null when data exists but has no list array, because
                    // getPayRecords returns null for a null array.
                    responseRecord.list  = getPayRecords(dataObj.optJSONArray("list"));
                }else{  //set default
                    responseRecord.total = -1;
                    responseRecord.limit = -1;
                    responseRecord.list  = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return responseRecord;
    }
    
    public static List<PayModel> getPayRecords(JSONArray array){
        List<PayModel> models = null;
        
        // A null array returns null rather than an empty list, so callers must check for both.
        if(array == null){
            return models;
        }
        models = new ArrayList<PayModel>();
        for(int i = 0; i < array.length(); i++){
            JSONObject json = array.optJSONObject(i);
            // Non-object elements are skipped, so the list can be shorter than the array. Building
            // each model is left to PayModel.
            if(json != null){
                PayModel model = PayModel.getModelFromJsonObject(json);
                models.add(model);
            }
        }
        return models;
    }
    
    public static ArrayList<LottoryData.Result> getLottoryResults(JSONObject json, String nodeName){
        // Always returns a non-null list, empty when json is null or has no array under nodeName.
        // The node name is a parameter, so one parser serves any array of result entries.
        ArrayList<LottoryData.Result> results = new ArrayList<LottoryData.Result>();
        if(json != null){
            JSONArray jsonArrs = json.optJSONArray(nodeName);
            if(jsonArrs != null){
                for(int i = 0; i < jsonArrs.length(); i++){
                    LottoryData.Result re = new LottoryData.Result();
                    JSONObject jsObj = jsonArrs.optJSONObject(i);
                    // Non-object entries are skipped.
                    if(jsObj != null){
                        re.index         = jsObj.optInt("index");
                        String url       = jsObj.optString("award_img");
                        // The URL is assigned only when StringUtil reports it non-empty; otherwise
                        // awardImgUrl keeps the value a new Result starts with.
                        if(!StringUtil.isEmpty(url)){
                            re.awardImgUrl = url;
                        }
                        re.awardTitle    = jsObj.optString("award_title");
                        re.needUserInfo  = jsObj.optBoolean("need_userinfo");
                        // The winning flag comes from the key is_award.
                        re.isWinning     = jsObj.optBoolean("is_award");
                        re.recordId      = jsObj.optString("record_id");
                        re.isAddress     = jsObj.optBoolean("is_address");
                        
                        re.id            = jsObj.optString("id");
                        re.time          = jsObj.optString("time");
                        re.address       = jsObj.optString("address");
                        re.post_code     = jsObj.optString("post_code");
                        re.realname      = jsObj.optString("realname");
                        re.phone         = jsObj.optString("phone");
                        
                        re.description = jsObj.optString("award_desc");
                        
                        results.add(re);
                    }
                }
            }
        }
        return results;
    }
    
    public static LottoryData getLottoryData(JSONObject jsonObj){
        // Null input returns a LottoryData with no fields set. Otherwise prizeList is always a
        // fresh list, even when the prize array is absent.
        LottoryData data = new LottoryData();
        if (jsonObj != null) {
            
            data.actId       = jsonObj.optString("id");
            data.cpId        = jsonObj.optString("cpid");
            data.name        = jsonObj.optString("name");
            data.price       = jsonObj.optInt("price");
            data.bgmigUrl    = jsonObj.optString("bgimg");
            data.startTime   = jsonObj.optString("starttime");
            data.endTime     = jsonObj.optString("endtime");
            data.prizeList   = new ArrayList<LottoryData.Prize>();
            
            data.description = jsonObj.optString("description");
            
            JSONArray array = jsonObj.optJSONArray("prize");
            for(int i = 0; array != null && i < array.length(); i++){
                JSONObject obj = array.optJSONObject(i);
                // A Prize is created and added for every element, even a non-object one, which
                // keeps its default fields. Prize positions therefore match array positions,
                // unlike getLottoryResults, which skips such entries.
                LottoryData.Prize pz = new LottoryData.Prize();
                if(obj != null){
                    pz.id          = obj.optString("id");
                    pz.title       = obj.optString("title");
                    String awardImg = obj.optString("awardimg");
                    // As with result images, awardImg is set only when the text is non-empty.
                    if(!StringUtil.isEmpty(awardImg)){
                        pz.awardImg = awardImg;
                    }
                    pz.index       = obj.optInt("index");
                    pz.description = obj.optString("description");
                }
                data.prizeList.add(pz);
            }
        }
        return data;
    }
    
    
    /**
     * 解析通用返回结果
     */
    public static ResponseCommon getResponseCommon(String data){
        ResponseCommon response = new ResponseCommon();
        try {
            JSONObject mJsonObject = new JSONObject(data);
            // success wins over status when both exist; with neither, status keeps its default.
            if(mJsonObject.has("success")){
                response.status = mJsonObject.optInt("success");
            }else if(mJsonObject.has("status")){
                response.status = mJsonObject.optInt("status");
            }
            // Both message and msg are copied, each an empty string when absent.
            response.message = mJsonObject.optString("message");
            response.msg     = mJsonObject.optString("msg");
            
            // data is null when absent or not an object.
            response.data    = mJsonObject.optJSONObject("data");
        } catch (JSONException e) {
            // After a parse failure, the empty ResponseCommon is returned.
            e.printStackTrace();
        }
        return response;
    }
    
    
    /**
     * 解析data为数组的返回结果，数组放入data对象的"data"中
     */
    public static ResponseCommon getResponseCommonResult(String result) {
        ResponseCommon m = new ResponseCommon();
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("success")) {
                m.status = object.optInt("success");
            } else if (object.has("status")) {
                m.status = object.optInt("status");
            }
            // Only msg is read here, not message.
            m.msg = object.optString("msg");
            // The top-level data array is wrapped in a new object under the key data, read back
            // with m.data.optJSONArray("data"). When data is not an array, put receives null and
            // the wrapper stays empty.
            m.data = new JSONObject();
            m.data.put("data", object.optJSONArray("data"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return m;
    }
    
    public static Account getAccount(JSONObject json){
        // json must be non-null. Every field uses opt getters, so missing keys give empty strings,
        // 0 or false.
        Account account = new Account();
        
        account.userName    = json.optString("user_name");
        account.nickName    = json.optString("nick_name");
        account.accountType = json.optString("account_type");
        account.ticket      = json.optString("ticket");
        // user_id is read both as an int and as text, as in getSubAccounts.
        account.userId      = json.optInt("user_id");
        account.strUserId   = json.optString("user_id");
        account.avatarUrl   = json.optString("avatar_url");
        account.state       = json.optString("state");
        account.actived     = json.optBoolean("actived");
        account.phone       = json.optString("phone");
        account.email       = json.optString("email");
        account.qq          = json.optString("qq");
        // The origin login time goes to lastTime here, while getSubAccounts stores the same key in
        // lastLoginTimeOrigin.
        account.lastTime    = json.optLong("last_login_time_origin");
        return account;
    }
    
    

    /**
     * 获取版本升级 对象
     */
    public static UpDateInfo getVersionInfo(String result) {
        UpDateInfo response = new UpDateInfo();
        // -1 marks "no usable update". It stays unless status is 0 and data parses, and the check
        // at the end turns it into null.
        response.versionCode = -1;
        try {
            JSONObject job = new JSONObject(result);
            // A status other than 0, or no status, skips data. getJSONObject throws when data is
            // missing, which keeps the -1.
            if (job.has("status") && job.getInt("status") == 0) {
                JSONObject data = job.getJSONObject("data");
                response.versionCode = data.optInt("version_code");
                response.downUrl = data.optString("download_url");
                response.updateContent = data.optString("update_content");
                response.updateTitle = data.optString("title");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only negative codes give null: a data object without version_code yields 0 from optInt
        // and is still returned.
        if(response.versionCode < 0){
            response = null;
        }
        return response;
    }
}
