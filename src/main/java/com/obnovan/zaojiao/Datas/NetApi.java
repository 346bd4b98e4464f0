/*
 * Builds request parameters for each server interface and sends them through ApiClient, pairing
 * each call with a package-local handler. The handler checks the result code, updates local state
 * where needed and forwards the response. Every method except uploadAvatar returns the boolean
 * from ApiClient.requestJson; uploadAvatar returns the HttpObject from ApiClient.uploadStream, or
 * null. Numeric arguments are turned into strings before going into the parameter map.
 * updatePassword relies on a username already held in the user session, which LoginCallback writes
 * after a successful login.
 */
package com.obnovan.zaojiao.Datas;

import android.content.res.Resources;

import com.obnovan.zaojiao.Datas.callback.ProgressListener;
import com.obnovan.zaojiao.Datas.callback.ResultCallback;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.callback.SyncResponseHandler;
import com.obnovan.zaojiao.Datas.model.net.AckResponse;
import com.obnovan.zaojiao.Datas.model.net.AreaVersionResponse;
import com.obnovan.zaojiao.Datas.model.net.AvatarUploadResponse;
import com.obnovan.zaojiao.Datas.model.net.BabyCountResponse;
import com.obnovan.zaojiao.Datas.model.net.BabyListResponse;
import com.obnovan.zaojiao.Datas.model.net.BaseResponse;
import com.obnovan.zaojiao.Datas.model.net.CanEvaluateResponse;
import com.obnovan.zaojiao.Datas.model.net.CommitEvaluateResponse;
import com.obnovan.zaojiao.Datas.model.net.ExpertListResponse;
import com.obnovan.zaojiao.Datas.model.net.ForgetPasswordResponse;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluateOutlinePocket;
import com.obnovan.zaojiao.Datas.model.net.GetEvaluationChargePocket;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;
import com.obnovan.zaojiao.Datas.model.net.ItemListResponse;
import com.obnovan.zaojiao.Datas.model.net.LogoutResponse;
import com.obnovan.zaojiao.Datas.model.net.MsgSyncWrapper;
import com.obnovan.zaojiao.Datas.model.net.NurseryListResponse;
import com.obnovan.zaojiao.Datas.model.net.PayOrderResponse;
import com.obnovan.zaojiao.Datas.model.net.PaymentStatusResponse;
import com.obnovan.zaojiao.Datas.model.net.PriceResponse;
import com.obnovan.zaojiao.Datas.model.net.PushSwitchResponse;
import com.obnovan.zaojiao.Datas.model.net.QuestionListResponse;
import com.obnovan.zaojiao.Datas.model.net.RegisterResponse;
import com.obnovan.zaojiao.Datas.model.net.ReportResponse;
import com.obnovan.zaojiao.Datas.model.net.SaveAnswerResponse;
import com.obnovan.zaojiao.Datas.model.net.SmsVerifyCodeResponse;
import com.obnovan.zaojiao.Datas.model.net.SortableQuestionListResponse;
import com.obnovan.zaojiao.Datas.model.net.SuggestionStatusResponse;
import com.obnovan.zaojiao.Datas.model.net.TopicListResponse;
import com.obnovan.zaojiao.Datas.model.net.UpdateClientInfoResponse;
import com.obnovan.zaojiao.Datas.model.net.UpdatePasswordResponse;
import com.obnovan.zaojiao.Datas.model.net.UserInfoResponse;
import com.obnovan.zaojiao.Datas.model.net.VersionResponse;
import com.obnovan.zaojiao.R;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.ToastUtil;
import com.cyralor.common.util.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求接口。
 * 本类仅仅做网络参数构建及请求
 */
public class NetApi {

    /**
     * Shared error path for every handler here: it shows the server's descript text as a toast, or
     * the net_result_error string when descript is null. An empty but non-null descript is still
     * shown as it is.
     */
    static void showError(BaseResponse response) {
        if (response.getDescript() != null) {
            ToastUtil.show(response.getDescript());
        } else {
            ToastUtil.show(getResources().getString(R.string.net_result_error));
        }
    }

    /**
     * Builds a string of len characters, each picked uniformly from the 62 digits and ASCII
     * letters using SecureRandom. For example, len 8 gives an 8-character code, and a len of zero
     * or less gives an empty string.
     */
    private static String randomString(int len) {
        StringBuffer base = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        StringBuffer stringBuffer = new StringBuffer();
        SecureRandom random = new SecureRandom();
        int range = base.length();
        for (int i = 0; i < len; i++) {
            stringBuffer.append(base.charAt(random.nextInt(range)));
        }
        return stringBuffer.toString();
    }

    /**
     * Resources come from the application context held by AppContext; they are used for the
     * fallback error text.
     */
    private static Resources getResources() {
        return AppContext.getInstance().getContext().getResources();
    }

    // 接口名直接作为请求路径
    private static String apiPath(String id) {
        // Every method passes its interface name through this single point, so a path prefix or
        // mapping added here would apply to all requests.
        return id;
    }

    /**
     * 同步消息
     */
    public static boolean getMsgSync(String statusJson, SyncResponseHandler<MsgSyncWrapper> handler) {
        Map<String, Object> params = new HashMap<>();
        // idx is sent only when a status JSON is given, so a null statusJson sends an empty map.
        // The caller's handler goes to ApiClient unwrapped, so no result-code check or error toast
        // happens here.
        if (statusJson != null) {
            params.put("idx", statusJson);
        }
        return ApiClient.requestJson(apiPath("GetMsgSync"), params, handler);
    }

    /**
     * 检查更新
     */
    public static boolean checkUpdate(String currentVersion, SuccessCallback<VersionResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", currentVersion);
        // The version is put into the map even when null. UpdateCheckCallback lets only a 200
        // result reach the callback.
        return ApiClient.requestJson(apiPath("CheckUpdate"), params, new UpdateCheckCallback(callback));
    }

    /**
     * 登录
     */
    public static boolean login(String username, String password, SuccessCallback<BabyCountResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("type", "0");

        // A fresh 8-character auth code is made for each login attempt and set on ApiClient before
        // the request is sent. LoginCallback later saves the same code and reads ApiClient's auth
        // code back as the session.
        String authCode = randomString(8);
        ApiClient.setAuthCode(authCode);
        return ApiClient.requestJson(apiPath("Alogin"), params,
                new LoginCallback(username, password, authCode, callback));
    }

    /**
     * 登出
     */
    public static boolean logout(SuccessCallback<LogoutResponse> callback) {
        // Sends no parameters, passing null instead of a map.
        return ApiClient.requestJson(apiPath("ALogout"), null, new LogoutHandler(callback));
    }

    /**
     * 获取手机验证码
     *
     * @param phone 手机号
     * @param type  验证码类型
     */
    public static boolean getSmsVerifyCode(String phone, String type,
                                           SuccessCallback<SmsVerifyCodeResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);

        // phone and type are sent as given, without any checks.
        return ApiClient.requestJson(apiPath("GetSMSVerifyCode"), params,
                new SmsVerifyCodeCallback(callback));
    }

    /**
     * 注册
     */
    public static boolean register(String phone, String password, String verifyCode, String nickName,
                                   SuccessCallback<RegisterResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // The SMS code travels under the key smsVerifyCode, the same key that forgetPassword uses.
        params.put("smsVerifyCode", verifyCode);
        params.put("nickName", nickName);

        return ApiClient.requestJson(apiPath("Register"), params,
                new RegisterCallback(callback));
    }

    /**
     * 重置密码
     */
    public static boolean forgetPassword(String phone, String password, String verifyCode,
                                         SuccessCallback<ForgetPasswordResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("smsVerifyCode", verifyCode);

        return ApiClient.requestJson(apiPath("ForgetPssword"), params,
                new ForgetPasswordCallback(callback));
    }

    /**
     * 更改密码
     */
    public static boolean updatePassword(String oldPassword, String newPassword,
                                         SuccessCallback<UpdatePasswordResponse> callback) {
        // The username comes from the user session rather than from an argument. When it is null,
        // empty or only whitespace, the method returns false without sending anything, and the
        // callback is never invoked.
        String username = UserSession.getInstance().getUserInfo().getUsername();
        if (username == null || username.trim().isEmpty()) {
            return false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);

        return ApiClient.requestJson(apiPath("UpdatePassword"), params,
                new UpdatePasswordCallback(callback));
    }

    /**
     * 首页
     */
    public static boolean getHomeInfo(SuccessCallback<HomeDataResponse> callback) {
        return ApiClient.requestJson(apiPath("GetHomeInfo"), null,
                new HomeInfoCallback(callback));
    }

    /**
     * 获取测评结果列表
     */
    public static boolean getNoticeEvaluation(int startNum, int pageItemNum,
                                              SuccessCallback<ItemListResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // Paging values go out as strings: startNum 0 with pageItemNum 20 sends startNum "0" and
        // limit "20".
        params.put("startNum", String.valueOf(startNum));
        params.put("limit", String.valueOf(pageItemNum));

        return ApiClient.requestJson(apiPath("GetNoticeEvaluation"), params,
                new NoticeEvaluationCallback(callback));
    }

    /**
     * 获取专家列表
     */
    public static boolean getExpertList(int startNum, int limit,
                                        SuccessCallback<ExpertListResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // Uses the same string-encoded paging as getNoticeEvaluation.
        params.put("startNum", String.valueOf(startNum));
        params.put("limit", String.valueOf(limit));

        return ApiClient.requestJson(apiPath("GetExpertList"), params,
                new ExpertListCallback(callback));
    }

    /**
     * 获取专题列表
     */
    public static boolean getTopicList(int startNum, int limit,
                                       SuccessCallback<TopicListResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // Paging follows the same startNum and limit scheme as the other list calls.
        params.put("startNum", String.valueOf(startNum));
        params.put("limit", String.valueOf(limit));

        return ApiClient.requestJson(apiPath("GetTopicList"), params,
                new TopicListCallback(callback));
    }

    /**
     * 获取用户信息，同时更新用户信息
     */
    public static boolean getClientInfo(SuccessCallback<UserInfoResponse> callback) {
        // ClientInfoCallback writes the returned profile and push setting into local state before
        // the caller's callback runs.
        return ApiClient.requestJson(apiPath("GetClientInfo"), null,
                new ClientInfoCallback(callback));
    }

    /**
     * 更新用户信息
     */
    public static boolean updateClientInfo(String nickName, String phone,
                                           String birthday, String sex,
                                           SuccessCallback<UpdateClientInfoResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // Only non-null fields are sent, so null means leave it unchanged; for example, a nickName
        // with the other three null sends just nickName. The same four values go to
        // UpdateClientInfoCallback, which copies the non-null ones into local user info after a
        // 200 reply.
        if (nickName != null) {
            params.put("nickName", nickName);
        }
        if (phone != null) {
            params.put("phone", phone);
        }
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        if (sex != null) {
            params.put("sex", sex);
        }

        return ApiClient.requestJson(apiPath("UpdateClientInfo"), params,
                new UpdateClientInfoCallback(nickName, phone, birthday, sex, callback));
    }

    /**
     * 开关通知
     */
    public static boolean setPushEnabled(boolean enabled,
                                         SuccessCallback<PushSwitchResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // The switch is encoded as type "1" for on and "0" for off. The local push flag and
        // MsgSyncService are not changed here; PushSwitchCallback only forwards the reply.
        if (enabled) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }
        return ApiClient.requestJson(apiPath("OpenOrClosePush"), params,
                new PushSwitchCallback(callback));
    }

    /**
     * 上传头像
     *
     * @param avatarFile       头像文件
     */
    public static HttpObject uploadAvatar(File avatarFile,
                                          ResultCallback<AvatarUploadResponse> callback,
                                          ProgressListener progressListener) {
        // The file must exist and be a regular file. Otherwise the method returns null without
        // sending anything, and the callback and progress listener are never called.
        if (avatarFile != null && avatarFile.exists() && avatarFile.isFile()) {
            try {
                FileInputStream is = new FileInputStream(avatarFile);
                // The file length is passed as the upload size along with the stream, and the
                // HttpObject from ApiClient comes back to the caller.
                return ApiClient.uploadStream(apiPath("UpdateAvatar"), null,
                        is, avatarFile.length(),
                        new AvatarUploadCallback(callback, progressListener));
            } catch (FileNotFoundException e) {
                // 文件无法打开时返回 null
            }
        }
        return null;
    }

    /**
     * 宝贝列表
     */
    public static boolean getMyBabyList(SuccessCallback<BabyListResponse> callback) {
        return ApiClient.requestJson(apiPath("MyBabyList"), null,
                new BabyListCallback(callback));
    }

    /**
     * 获取地区列表
     */
    public static boolean getAreaList(String versions,
                                      SuccessCallback<AreaVersionResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // versions is placed in the map without a null check.
        params.put("versions", versions);
        return ApiClient.requestJson(apiPath("GetAreaList"), params,
                new AreaListCallback(callback));
    }

    /**
     * 获取幼儿园列表
     *
     * @param areaId   地区ID
     */
    public static boolean getNurseryList(String areaId,
                                         SuccessCallback<NurseryListResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // areaId is sent as given; a null value is still put into the map.
        params.put("areaId", areaId);
        return ApiClient.requestJson(apiPath("GetNurseryList"), params,
                new NurseryListCallback(callback));
    }

    /**
     * 添加/更新宝贝信息
     *
     * @param params   参数
     */
    public static boolean addOrUpdateBabyInfo(Map<String, Object> params,
                                              SuccessCallback<AckResponse> callback) {
        // The caller builds the whole parameter map, so the keys sent are entirely up to the
        // caller.
        return ApiClient.requestJson(apiPath("AddOrUpdateBabyInfo"), params,
                new BabyInfoCallback(callback));
    }

    /**
     * 获取VIP费用
     */
    public static boolean getVipCharge(SuccessCallback<PriceResponse> callback) {
        return ApiClient.requestJson(apiPath("GetVIPCharge"), null,
                new VipChargeCallback(callback));
    }

    /**
     * 获取测评费用
     */
    public static boolean getEvaluationCharge(
            SuccessCallback<GetEvaluationChargePocket> callback) {
        return ApiClient.requestJson(apiPath("GetEvaluationCharge"), null,
                new EvaluationChargeHandler(callback));
    }

    /**
     * 是否可以进入测评
     */
    public static boolean canEvaluate(String type, SuccessCallback<CanEvaluateResponse> callback) {
        // type is forwarded as given to CanEvaluate.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        return ApiClient.requestJson(apiPath("CanEvaluate"), params,
                new CanEvaluateHandler(callback));
    }

    /**
     * 获取母婴调查问题
     */
    public static boolean getMotherInfantQuestion(String babyId,
                                                  SuccessCallback<SortableQuestionListResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("babyId", babyId);
        return ApiClient.requestJson(apiPath("GetMotherInfantQuestion"), params,
                new SortableQuestionListHandler(callback));
    }

    /**
     * 提交母婴调查答案
     */
    public static boolean saveMotherInfantAnswer(Map<String, Object> params,
                                                 SuccessCallback<SaveAnswerResponse> callback) {
        // As with addOrUpdateBabyInfo, the caller's map is sent as it is.
        return ApiClient.requestJson(apiPath("SaveMotherInfantAnswer"), params,
                new SaveAnswerHandler(callback));
    }

    /**
     * 获取能力测评列表
     */
    public static boolean getEvaluateOutline(String type,
                                             String babyId,
                                             ResultCallback<GetEvaluateOutlinePocket> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("babyId", babyId);

        // Unlike most calls here, this one takes a ResultCallback rather than a SuccessCallback.
        return ApiClient.requestJson(apiPath("GetEvaluateOutline"), params,
                new EvaluateOutlineHandler(callback));
    }

    /**
     * 获取赏识教育测评题目：参数如下
     * babyId:宝宝ID
     * categoryId:测评项目分类ID
     * recordId:评测ID
     */
    public static boolean getEvaluateQuestionByType(String babyId, String categoryId, String recordId, SuccessCallback<QuestionListResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("babyId", babyId);
        params.put("categoryId", categoryId);
        params.put("recordId", recordId);
        return ApiClient.requestJson(apiPath("GetEvaluteQuestionByType"), params,
                new QuestionListHandler(callback));
    }

    /**
     * 提交评测
     */
    public static boolean commitEvaluate(String babyId, String recordId, String answerJson,
                                         SuccessCallback<CommitEvaluateResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("babyId", babyId);
        params.put("recordId", recordId);
        // The answer JSON is sent under the key answerId, not under a key named after the JSON.
        params.put("answerId", answerJson);

        return ApiClient.requestJson(apiPath("CommitEvaluete"), params,
                new CommitEvaluateHandler(callback));
    }

    /**
     * 构建报告
     */
    public static boolean buildEvaluateReport(String babyId, String recordId,
                                              SuccessCallback<ReportResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("babyId", babyId);
        params.put("recordId", recordId);

        return ApiClient.requestJson(apiPath("BuildEvaluateReport"), params,
                new ReportHandler(callback));
    }

    /**
     * 发起支付
     *
     * @param type      收费类型的id
     * @param payType   支付方式
     */
    public static boolean appPayment(int type,int payType, String attach, SuccessCallback<PayOrderResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are sent as decimal strings, and attach is added only when non-null. For
        // example, type 2 and payType 1 with no attach send type "2" and payType "1" only.
        params.put("type", String.valueOf(type));
        params.put("payType", String.valueOf(payType));
        if (attach != null) {
            params.put("attach", attach);
        }
        return ApiClient.requestJson(apiPath("AppPayment"), params,
                new ChargeHandler(callback));
    }

    /**
     * 获取支付结果
     */
    public static boolean getPayResult(String payCode, SuccessCallback<PaymentStatusResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // payCode is sent as the only parameter, with no null check.
        params.put("payCode", payCode);
        return ApiClient.requestJson(apiPath("GetPayResult"), params,
                new PayResultCallback(callback));
    }

    /**
     * 获取建议提交状态，是否提交建议
     */
    public static boolean getReadyToSuggest(SuccessCallback<SuggestionStatusResponse> callback) {
        // Sends no parameters; ReadyToSuggestCallback receives the reply.
        return ApiClient.requestJson(apiPath("GetReadyToSuggest"), null,
                new ReadyToSuggestCallback(callback));
    }

}
