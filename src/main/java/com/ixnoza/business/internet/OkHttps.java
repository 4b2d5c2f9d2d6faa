/*
 * Sends the app's HTTP requests through OkHttpUtils and funnels every reply through one shared
 * result handler. Most methods check connectivity and add the platform and version-code fields.
 * Several then add a "sign" field: an MD5 digest of the parameters serialised as JSON plus a fixed
 * salt. The body goes out as a form, a JSON string or a multipart upload. In each StringCallback
 * an empty reply is dropped and an unparseable one shows a toast; the rest goes to responseResult,
 * which maps the BaseBean code to OnNetCallBack succeed or failed, a forced logout, or a version
 * event.
 */
package com.ixnoza.business.internet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.ixnoza.business.activity.LoginActivity;
import com.ixnoza.business.base.BaseBean;
import com.ixnoza.business.event.VerssionEvent;
import com.ixnoza.business.utils.AppUtils;
import com.ixnoza.business.utils.UserManager;
import com.ixnoza.business.utils.logs.Logs;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class OkHttps {
    /**
     * Base URL read from the "api.url" system property with a built-in fallback; every method
     * except get with a parameter map appends its path straight onto it, so "order/list" becomes
     * this base followed by "order/list".
     */
    private  String url = System.getProperty("api.url", "http://203.0.113.1:10002/api-b2b-app/");
    /**
     * post请求
     */
    public  void verssion(String urls, Map<String, String> param, final OnNetCallBack callBack){
        // When offline it shows a toast and returns without calling any OnNetCallBack method, so
        // the caller gets no callback at all.
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())){
            AppUtils.toast("请检查网络!");
            return;
        }
        // Writes into the caller's map, so the map must be mutable and keeps these two entries
        // after the call.
        param.put("systemType", "android");
        param.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + url + urls);
        for (String key : param.keySet()) {
            Logs.logE(key + " : " + param.get(key));
        }
        // This JSON is only logged; this method sends the fields as a plain form with no sign
        // field.
        String json = new Gson().toJson(param);
        Logs.logE(json);
        // Each of the three timeouts is 30 seconds, applied to this one call.
        OkHttpUtils.post().params(param).url(url + urls).build()
                .connTimeOut(30 * 1000)
                .readTimeOut(30 * 1000)
                .writeTimeOut(30 * 1000)
                .execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The exception is discarded and an empty string is passed, so callers cannot tell
                // a timeout from a refused connection.
                callBack.error("");
            }
            @Override
            public void onResponse(String response) {
                Logs.logE(response);
                // An empty body ends the call silently, with no callback.
                if (TextUtils.isEmpty(response))
                    return;
                BaseBean model;
                try {
                    // Malformed JSON makes Gson throw; the user sees a toast and the callback is
                    // never called.
                    model = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception e) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(callBack, model, response);
            }
        });
    }
    public  void put(String urls, Map<String, String> param, final OnNetCallBack callBack){
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())){
            AppUtils.toast("请检查网络!");
            return;
        }
        param.put("systemType", "android");
        param.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + url + urls);
        // Signing works on this copy, though the login fields below are still put into the
        // caller's map first.
        Map<String, String> map = new HashMap<>();
        // When a user is logged in, the token, customer id and phone are added before signing, so
        // the digest covers them too.
        if (UserManager.isLoggedIn()){
            param.put("loginToken", UserManager.getUser().getToken());
            param.put("userId", UserManager.getUser().getCustomer().getCustomerId() + "");
            param.put("phone", UserManager.getUser().getCustomer().getPhone());
        }
        map.putAll(param);
        // Sign is first set to an empty string so the hashed JSON contains a "sign":"" entry; the
        // digest then overwrites it.
        map.put("sign", "");
        // MapSortField sorts the keys, so the digest does not depend on HashMap order:
        // {"b":"2","a":"1"} is hashed as {"a":"1","b":"2",...}.
        String json = JSON.toJSONString(map, SerializerFeature.MapSortField);
        // Digest = MD5 of the sorted JSON text with the salt appended.
        map.put("sign", MD5Util.getMD5String(json + "YOUR_SIGN_SALT"));
        for (String key : map.keySet()) {
            // Each field is logged with the token value masked as "***".
            Logs.logE(key + " : " + ("loginToken".equals(key) ? "***" : map.get(key)));
        }
        // the login token is kept out of the log output
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("loginToken");
        Logs.logE("" +new Gson().toJson(logMap));

        // The body is Gson's JSON of the map in HashMap order, URL-encoded, and sent with a JSON
        // media type; the map is also handed to params().
        OkHttpUtils.postString().params(map).content(URLEncoder.encode(new Gson().toJson(map)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(url + urls).build()
                .connTimeOut(50 * 1000)
                .readTimeOut(50 * 1000)
                .writeTimeOut(50 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        callBack.error("");
                    }

                    @Override
                    public void onResponse(String response) {
                        Logs.logE(response);
                        if (TextUtils.isEmpty(response))
                            return;
                        BaseBean model;
                        try {
                            model = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(callBack, model, response);
                    }
                });
    }

    /**
     * Dispatches on the server code. Code 0 passes the raw reply to succeed. 500 shows msg and
     * calls failed. 401 or 402 shows msg, clears the stored user and opens the login screen, with
     * no callback. 101 posts a VerssionEvent, with no callback. Any other code calls failed and
     * shows msg. Example: {"code":402,"msg":"expired"} logs the user out. A null model does
     * nothing.
     */
    private void responseResult(final OnNetCallBack callBack, BaseBean model, String response){
        if (model != null) {
            if (model.getCode() == 0){
                callBack.succeed(response);
            }else {
                if (500 == model.getCode()){
                    AppUtils.toast(model.getMsg());
                    callBack.failed(model.getMsg());
                }else if (401 == model.getCode() || 402 == model.getCode()){
                    AppUtils.toast(model.getMsg());
                    UserManager.setUser(null);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context rather than from an activity.
                    AppAplication.getInstance().startActivity(new Intent(AppAplication.getInstance(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (101 == model.getCode()){
                    EventBus.getDefault().post(new VerssionEvent());
                } else{
                    callBack.failed(model.getMsg());
                    AppUtils.toast(model.getMsg());
                }
            }
        }
    }

    /**
     * get请求
     */
    public  void get(String urls, Map<String, String> param, final OnNetCallBack callBack){
        // Unlike the other requests, this one adds no platform, version or sign fields.
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())){
            AppUtils.toast("请检查网络!");
            return;
        }
        // Copies the map and drops empty values; it iterates the original while removing from the
        // copy, which avoids a ConcurrentModificationException. Example: {"page":"1","kw":""}
        // sends only page=1.
        Map<String, String> map = new HashMap<>();
        map.putAll(param);
        for (String key : param.keySet()) {
            if (TextUtils.isEmpty(param.get(key))) {
                map.remove(key);
            }
        }
        for (String key : map.keySet()) {
            Logs.logI(key + " : " + map.get(key));
        }
        // The URL is used exactly as given, with no base prefix, so callers must pass a full
        // address.
        OkHttpUtils.get().url(urls)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        callBack.error("");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response))
                            return;
                        BaseBean model;
                        try {
                            model = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(callBack, model, response);
                    }
                });
    }
    /**
     * get请求
     */
    public  void get(String urls, final OnNetCallBack callBack){
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())){
            AppUtils.toast("请检查网络!");
            return;
        }
        Logs.logE("请求接口   " + url + urls);
        // No query parameters: the base URL plus path is the whole request.
        OkHttpUtils.get().url(url + urls)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        callBack.error("");
                    }

                    @Override
                    public void onResponse(String response) {
                        Logs.logE(response);
                        if (TextUtils.isEmpty(response))
                            return;
                        BaseBean model;
                        try {
                            model = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(callBack, model, response);
                    }
                });
    }


    /**
     * post请求
     */
    public  void post(String urls, Map<String, String> param, final OnNetCallBack callBack){
        if (!AppUtils.judgeNetConnected(AppAplication.getInstance())){
            AppUtils.toast("请检查网络!");
            return;
        }
        // These are put into the caller's map before the null check below, so the map must not be
        // null or immutable.
        param.put("systemType", "android");
        param.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + url + urls);
        // Empty values are dropped before signing, so they are neither sent nor covered by the
        // digest.
        if (param != null) {
            Map<String, String> map = new HashMap<>();
            map.putAll(param);
            for (String key : param.keySet()) {
                if (TextUtils.isEmpty(param.get(key))) {
                    map.remove(key);
                }
            }
            map.put("sign", "");
            // Serialised with Gson in HashMap iteration order, not with the sorted fastjson form
            // that put, puts and upload hash.
            String json = new Gson().toJson(map);
            Logs.logE(json);
            json += "YOUR_SIGN_SALT";
            map.put("sign", MD5Util.getMD5String(json));
            for (String key : map.keySet()) {
                Logs.logE(key + " : " + map.get(key));
            }
            // The signed copy replaces the local reference; the caller's map keeps only the two
            // added fields.
            param = map;
        }
        // Sent as a url-encoded form with no custom timeouts, so the client's defaults apply.
        OkHttpUtils.post().addHeader("Content-type", "application/x-www-form-urlencoded").url(url + urls).params(param).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        callBack.error("");
                    }
                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response))
                            return;
                        BaseBean model;
                        try {
                            model = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(callBack, model, response);
                    }
                });
    }
    /**
     * Takes Object values and has no connectivity check, so offline failures arrive through
     * onError instead of a toast.
     */
    public  void puts(String urls, Map<String, Object> param, final OnNetCallBack callBack){
        param.put("systemType", "android");
        param.put("versionNum", AppUtils.getAppVersionCode(AppAplication.getInstance()) + "");
        Logs.logE("请求接口   " + url + urls);
        Map<String, Object> map = new HashMap<>();
        map.putAll(param);
        for (String key : param.keySet()) {
            TextUtils.isEmpty(String.valueOf(param.get(key)));
        }
        map.put("sign", "");
        // Keys are sorted, as in put, so the digest is stable across map orders.
        String json = JSON.toJSONString(map, SerializerFeature.MapSortField);
        json += "YOUR_SIGN_SALT";
        map.put("sign", MD5Util.getMD5String(json));
        for (String key : map.keySet()) {
            Logs.logE(key + " : " + map.get(key));
        }
        // Only the URL-encoded JSON body is sent; the map is not attached as form parameters here.
        OkHttpUtils.postString().content(URLEncoder.encode(new Gson().toJson(map)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(url + urls).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        callBack.error("");
                    }
                    @Override
                    public void onResponse(String response) {
                        Logs.logE(response);
                        if (TextUtils.isEmpty(response))
                            return;
                        BaseBean model;
                        try {
                            model = new Gson().fromJson(response, BaseBean.class);
                        } catch (Exception e) {
                            AppUtils.toast("服务开小差了...");
                            return;
                        }
                        responseResult(callBack, model, response);
                    }
                });
    }

    /**
     * 多文件上传
     */
    public  RequestCall upload(String urls, Map<String, File> fileMap, Map<String, String> params, final OnNetCallBack callBack){
        // Builds a multipart form: every file becomes a part under its map key, and the signed
        // text fields are added later.
        PostFormBuilder builder = OkHttpUtils.post().addHeader("Content-type", "multipart/form-data");
        Logs.logE("请求接口   " + url + urls);
        if (fileMap != null) {
            for (String key : fileMap.keySet()) {
                // The file's own name is used as the part's filename.
                builder.addFile(key, fileMap.get(key).getName(), fileMap.get(key));
            }
        }
        if (params != null) {
            // Empty text values are removed, as in get and post.
            Map<String, String> map = new HashMap<>();
            map.putAll(params);
            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(params.get(key))) {
                    map.remove(key);
                }
            }
            params = map;
        }
        if (fileMap != null) {
            for (String key : fileMap.keySet()) {
                Logs.logE(key + " : " + fileMap.get(key).getAbsolutePath());
            }
        }
        // Only the text fields are hashed; the file parts are not covered by the digest.
        params.put("sign", "");
        String json = JSON.toJSONString(params, SerializerFeature.MapSortField);
        json += "YOUR_SIGN_SALT";
        params.put("sign", MD5Util.getMD5String(json));
        for (String key : params.keySet()) {
            Logs.logE(key + " : " + params.get(key));
        }
        // The built call is started and then returned, so the caller keeps a handle on the running
        // upload.
        RequestCall call = builder.url(url + urls).params(params).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Unlike the other methods, the upload error is logged before the empty-string
                // error callback.
                Logs.logE(e.toString());
                callBack.error("");
            }

            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response))
                    return;
                BaseBean model;
                try {
                    model = new Gson().fromJson(response, BaseBean.class);
                } catch (Exception e) {
                    AppUtils.toast("服务开小差了...");
                    return;
                }
                responseResult(callBack, model, response);
            }
        });
        return call;
    }

    /**
     * Callback contract for the request methods: succeed gets the full raw JSON for code 0, failed
     * gets the server's msg text, and error gets an empty string after a transport failure.
     */
    public interface OnNetCallBack {
        void error(String error);//错误信息
        void succeed(String json);//请求的返回值
        void gologin();//登录
        void failed(String json);
    }
}
