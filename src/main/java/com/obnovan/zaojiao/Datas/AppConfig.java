/*
 * Builds the server root once, derives every web page address from it, and keeps small app-wide
 * settings in a PrefsCache store. The constructor sets baseUrl first, then the android, web and
 * public prefixes, so all page addresses and the API root share one scheme and host, and nothing
 * here rebuilds them later. Home data is cached as JSON under a random token, and a second token
 * records the copy last read. Area data goes to a file, with only its version kept in preferences.
 * resolveUrl, getAuthHeaders and setSessionCookie tie links, headers and the session cookie to the
 * same baseUrl.
 */
package com.obnovan.zaojiao.Datas;

import com.obnovan.zaojiao.Custom.NoCreateException;
import com.obnovan.zaojiao.Datas.model.net.AreaVersionResponse;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;
import com.cyralor.common.util.ApiClient;
import com.cyralor.common.util.CookieUtil;
import com.cyralor.common.util.JsonUtil;
import com.cyralor.common.util.PrefsCache;
import com.cyralor.common.util.StorageUtil;
import com.cyralor.common.util.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppConfig {
    private String baseUrl;
    private String androidUrl;
    private String webUrl;
    private String publicUrl;

    private String aboutPage;
    private String detailsPage;
    private String collectPage;
    private String videoListPage;
    private String videoRecordPage;
    private String shopListPage;
    private String myOrderPage;
    private String myCartPage;
    private String myServicePage;
    private String myAddressPage;
    private String reservationIntro;
    private String reservationListPage;
    private String noticeEvaluationPage;
    private String hotlinePage;
    private String privacyPolicyPage;
    private String evaluationRecordPage;
    private String scaleDescriptionPage;
    private String evaluationIntroductionPage;
    private String physicalExaminationReportPage;

    private PrefsCache preferences;
    private UserInfo userInfo;

    /**
     * Created eagerly when the class loads, so the stored address is read at that moment; a
     * malformed address makes URI.create throw inside class initialization.
     */
    private static AppConfig instance = new AppConfig();

    private AppConfig() {
        baseUrl = "http://app.example";
        // A stored base URL (the API address) puts the pages on its server too, as RootApplication does for the API.
        String netAddress = UserSession.getInstance().getUserInfo().getNetAddress();
        if (netAddress != null) {
            URI uri = URI.create(netAddress);
            baseUrl = uri.getScheme() + "://" + uri.getRawAuthority();
        }
        // Each prefix ends in a slash so page paths append directly, e.g. webUrl + "about" gives
        // baseUrl + "/app/web/about".
        androidUrl = baseUrl + "/app/android/";
        webUrl = baseUrl + "/app/web/";
        publicUrl = baseUrl + "/app/public/";

    /* 关于页 */
        aboutPage = webUrl + "about";
        /*详情页面*/
        detailsPage = publicUrl + "web/detailsPage";
        /*我的收藏*/
        collectPage = webUrl+"collect/collectPage";
        /*早教视频页面*/
        videoListPage = publicUrl + "web/video/listPage";
        /*观看记录*/
        videoRecordPage = publicUrl + "web/video/recordPage";
        /*商品列表页面*/
        shopListPage = publicUrl + "shopping/shopList/";
        /*我的订单*/
        myOrderPage = publicUrl + "shopping/myOrder/";
        /*我的购物车*/
        myCartPage = publicUrl + "shopping/myCart/";
        /*我的客服*/
        myServicePage = publicUrl + "shopping/myService/";
        /*我的地址*/
        myAddressPage = publicUrl + "shopping/myAddress/";
        /*预约介绍*/
        reservationIntro = webUrl + "reservation/intro";
        /*预约列表*/
        reservationListPage = webUrl + "reservation/listPage";
       /*评估建议页面*/
        noticeEvaluationPage = publicUrl + "web/noticeEvaluation";
        /*热线页面*/
        hotlinePage = publicUrl + "web/hotlinePage";
        /*隐私政策*/
        privacyPolicyPage = publicUrl + "web/privacyPolicyPage";
        /*测评记录*/
        evaluationRecordPage = webUrl + "evaluation/recordPage";
        /*量表说明*/
        scaleDescriptionPage = publicUrl + "web/article?key=scaleDescription";
        /*评估介绍*/
        evaluationIntroductionPage = publicUrl + "web/article/evaluationIntroduction?ageType=";
        /*体检结果报告列表*/
        physicalExaminationReportPage = publicUrl + "web/physicalExamination/reportPage";

        preferences = new PrefsCache("zj_appConfig");
        userInfo = new UserInfo();
    }

    /**
     * The API root is the android prefix, not baseUrl itself.
     */
    public String getApiBaseUrl() {
        return androidUrl;
    }

    public String getAboutPage() {
        return aboutPage;
    }

    /**
     * The id is appended without encoding, so callers must pass query-safe text; StringBuilder
     * turns a null id into "?id=null".
     */
    public String getDetailsPage(String id) {
        return new StringBuilder(detailsPage).append("?id=").append(id).toString();
    }

    public String getDetailsPage(String id, String type) {
        return new StringBuilder(detailsPage).append("?id=").append(id).append("&type=").append(type).toString();
    }

    public String getCollectPage() {
        return collectPage;
    }

    public String getVideoListPage() {
        return videoListPage;
    }

    public String getVideoRecordPage() {
        return videoRecordPage;
    }

    public String getHotlinePage() {
        return hotlinePage;
    }

    public String getShopListPage() {
        return shopListPage;
    }

    public String getMyOrderPage() {
        return myOrderPage;
    }

    public String getMyCartPage() {
        return myCartPage;
    }

    public String getMyServicePage() {
        return myServicePage;
    }

    public String getMyAddressPage() {
        return myAddressPage;
    }

    public String getScaleDescriptionPage() {
        return scaleDescriptionPage;
    }

    public String getReservationListPage() {
        return reservationListPage;
    }

    public String getNoticeEvaluationPage(String id) {
        return new StringBuilder(noticeEvaluationPage).append("?id=").append(id).toString();
    }

    public String getPrivacyPolicyPage() {
        return privacyPolicyPage;
    }

    public String getEvaluationRecordPage() {
        return evaluationRecordPage;
    }

    /**
     * The stored address already ends in "ageType=", so e.g. "3" gives
     * "...evaluationIntroduction?ageType=3"; a null argument appends the text "null".
     */
    public String getEvaluationIntroductionPage(String ageType) {
        return evaluationIntroductionPage + ageType;
    }

    public String getPhysicalExaminationReportPage() {
        return physicalExaminationReportPage;
    }

    public boolean isMsgPush() {
        // Defaults to enabled when nothing is stored; any stored text other than "true" (case
        // ignored) reads as false.
        return Boolean.parseBoolean(preferences.getValueOrDefault("msgPush", "true"));
    }

    public void setMsgPush(boolean value) {
        preferences.putValue("msgPush", String.valueOf(value));
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getAreaVersion() {
        // Written only by saveArea after the file write succeeds, so this is null until such a
        // save.
        return preferences.getValueOrDefault("areaVersion", null);
    }

    //判断是否获取到新的首页数据
    public boolean hasNewHomeInfo() {
        // homeInfo_uuid holds the token of the last saved copy and homeInfo_quuid the token of the
        // last copy read, e.g. a save stores token A and this returns true, getHomeInfo copies A
        // into quuid, and this returns false until the next save; with no save at all it is false.
        String quuid = preferences.getValueOrDefault("homeInfo_quuid", null);
        String uuid = preferences.getValueOrDefault("homeInfo_uuid", null);
        return uuid != null && !uuid.equals(quuid);
    }

    public HomeDataResponse getHomeInfo() {
        HomeDataResponse homeDataResponse = null;
        String info = preferences.getValueOrDefault("homeInfo", null);
        String uuid = preferences.getValueOrDefault("homeInfo_uuid", null);
        if (info != null && uuid != null) {
            // The copy is marked as read before parsing, so hasNewHomeInfo turns false even when
            // the JSON later fails to parse.
            preferences.putValue("homeInfo_quuid", uuid);
            homeDataResponse = JsonUtil.fromJson(info, HomeDataResponse.class);
        }
        return homeDataResponse;
    }

    public void saveHomeInfo(HomeDataResponse response) {
        if (response != null) {
            // A new token on every save, even for identical content, so each save counts as unseen
            // data.
            preferences.putValue("homeInfo_uuid", UUID.randomUUID().toString());
            preferences.putValue("homeInfo", JsonUtil.toJson(response));
        }
    }

    public boolean saveArea(AreaVersionResponse area) {
        String dir = StorageUtil.getDirPath("areaData");
        boolean result;

        // The version is recorded only after the bytes are written, so a failed write never stores
        // a new areaVersion; on any exception the partial file is deleted and false is returned.
        try (FileOutputStream fout = new FileOutputStream(new File(dir, "area.d"))) {
            fout.write(JsonUtil.toBytes(area));
            fout.close();
            preferences.putValue("areaVersion", area.getVersions());
            result = true;
        } catch (Exception e) {
            File file = new File(dir, "area.d");
            if (file.exists()) {
                file.delete();
            }
            result = false;
        }

        return result;
    }

    /**
     * Returns null when area.d is missing as well as when reading or parsing fails.
     */
    public AreaVersionResponse getArea() {
        String dir = StorageUtil.getDirPath("areaData");
        AreaVersionResponse area = null;

        try {
            File file = new File(dir, "area.d");
            if (file.exists()) {
                // InputStreamReader without a charset decodes with the platform default.
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
                    area = JsonUtil.fromJson(reader, AreaVersionResponse.class);
                }
            }
        } catch (Exception e) {
            //读取失败时返回 null
        }

        return area;
    }

    public String resolveUrl(String url) {
        if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (!url.startsWith("/") && !url.startsWith("\\")) {
                    url = baseUrl + "/" + url;
                } else {
                    url = baseUrl + url;
                }
            }
        } else {
            url = "";
        }

        return url;
    }

    /**
     * Returns null, not an empty map, unless the URL lies under webUrl and ApiClient has a
     * username, e.g. a publicUrl page gets null; the single authCode header carries that username.
     */
    public Map<String, String> getAuthHeaders(String url) {
        Map<String, String> headers = null;

        if (url != null && url.startsWith(webUrl)) {
            if (ApiClient.getUsername() != null) {
                headers = new HashMap<String, String>();
                headers.put("authCode", ApiClient.getUsername());
            }
        }

        return headers;
    }

    /**
     * Passes the JSESSIONID pattern and ApiClient's auth code to CookieUtil for baseUrl; since no
     * throws clause is declared, NoCreateException reaches callers unchecked.
     */
    public void setSessionCookie() {
        try {
            CookieUtil.setCookie(baseUrl, "JSESSIONID=%s", ApiClient.getAuthCode());
        } catch (Exception e) {
            throw new NoCreateException(e);
        }
    }

    public static AppConfig getInstance() {
        return instance;
    }
}
