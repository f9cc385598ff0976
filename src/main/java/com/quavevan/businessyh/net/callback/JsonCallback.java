/*
 * Base response handler for OkGo requests that signs each call and turns the reply body into the
 * caller's declared type with Gson. onStart runs sign, which reads the saved token, posts a
 * JsonbackNoToken event when it is empty, sets or strips the Authorization header and logs the
 * parameters and headers. convertResponse then parses the body; for BaseResponse types it returns
 * only when the code is 200 or 402 and otherwise throws, so onError toasts the code and message.
 * Subclasses need a concrete generic argument, since the target type is read by reflection.
 */
package com.quavevan.businessyh.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.quavevan.businessyh.base.event.JsonbackNoToken;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.net.response.SimpleResponse;
import com.quavevan.businessyh.util.LogUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Context mContext;

    @Override
    public void onFinish() {

    }

    public JsonCallback(Context context) {
        this.mContext = context;

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        sign(request.getParams(), request);


    }


    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        String message = response.getException().getMessage();
        ToastUtils.showShort(message);
    }

    private void sign(HttpParams params, Request request) {

        // An empty token only posts the event; the request is not stopped here and still carries a
        // header of Bearer followed by nothing.
        final String token = SPUtils.getInstance().getString("token", "");
        if (token == null || TextUtils.isEmpty(token)) {
            EventBus.getDefault().post(new JsonbackNoToken("notoken"));
        }
        String authorization = "Bearer " + token;
        LinkedHashMap<String, List<String>> urlParamsMap = params.urlParamsMap;
        // 带有 noHeader 参数的请求不发送 Authorization 头
        if (urlParamsMap.containsKey("noHeader")) {
            // The marker key is taken out of the parameters before the loop below, so it is
            // neither sent to the server nor logged.
            urlParamsMap.remove("noHeader");
            request.removeHeader("Authorization");

        } else {
            request.headers("Authorization", authorization);


        }
        Map<String, String> stringMap = new HashMap<String, String>();
        // Only the first value of each key is kept for the log, so repeated keys such as a=1 and
        // a=2 log as a:1.
        for (Map.Entry<String, List<String>> stringListEntry : params.urlParamsMap.entrySet()) {
            stringMap.put(stringListEntry.getKey(), stringListEntry.getValue().get(0));
        }
        Gson gson = new Gson();
        String s = gson.toJson(stringMap);

        LogUtil.d("上传" + s);
        // 日志中不输出令牌
        HttpHeaders logHeaders = new HttpHeaders();
        logHeaders.put(request.getHeaders());
        logHeaders.remove("Authorization");
        LogUtil.d("Header" + logHeaders.toJSONString());


    }

    /**
     * 解析网络返回的 response 对象,生成onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The body stream can be read only once, so its text is kept and wrapped in a new
        // plain-text body for parsing after logging.
        String bodyString = response.body().string();
        LogUtil.d(bodyString);
        ResponseBody body = ResponseBody.create(HttpParams.MEDIA_TYPE_PLAIN,bodyString);

        //泛型的实际类型
        Type genType = getClass().getGenericSuperclass();
        // T comes from the subclass's generic superclass: an anonymous subclass declared as
        // JsonCallback of BaseResponse of List of X yields that full type, while a non-generic T
        // such as String fails the next check.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType))
            throw new IllegalStateException("没有填写泛型参数！");

        //泛型的原始类型
        Type rawType = ((ParameterizedType) type).getRawType();
        //获取泛型的第一个实际参数
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        //普通的Gson解析
        Object t = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Any type other than BaseResponse is bound straight from the JSON with no code check.
        if (rawType != BaseResponse.class) {
            //不是基类，直接按泛型类型解析
            t = gson.fromJson(jsonReader, type);
            response.close();
        } else {
            //是基类
            BaseResponse baseResponse;
            // BaseResponse<Void> has no data field to bind, so it is parsed as SimpleResponse and
            // then converted; its code is checked as below.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = gson.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                t = simpleResponse.toBaseResponse();
                int code = simpleResponse.code;
                // 200 and 402 both count as success; code 500 with message busy throws 500:busy,
                // and that message is what onError toasts.
                if (code != 200 && code != 402) {
                    // Code 700 also posts the same no-token event that sign uses before throwing;
                    // the else branch below does the same for the typed case.
                    if (700 == code) EventBus.getDefault().post(new JsonbackNoToken("notoken"));
                    throw new IllegalStateException(code + ":" + simpleResponse.message);
                }
            } else {
                baseResponse = gson.fromJson(jsonReader, type);
                response.close();
                int code = baseResponse.code;
                if (code == 200 || code == 402) {
                    //返回参数正确,无语义错误
                    t = baseResponse;
                } else {
                    if (700 == code) {
                        EventBus.getDefault().post(new JsonbackNoToken("notoken"));
                        throw new IllegalStateException(baseResponse.code + ":" + baseResponse.message);


                    } else {
                        throw new IllegalStateException(baseResponse.code + ":" + baseResponse.message);
                    }

                }
            }
        }
        return (T) t;
    }

}
