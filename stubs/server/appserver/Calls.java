// Stand-in for the app's own server (not the real server): the 32 <Name>.invoke calls of NetApi.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Computes each reply from the request and the store. Every reply carries result and descript;
 * the other keys are the field names of the app's model classes.
 */
final class Calls {
    static final int OK = 200;
    static final int BAD = 400;
    static final int NO_SESSION = 299;
    static final int MUST_BUY = 401;

    private final AppServer server;
    private final Store store;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    Calls(AppServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    static JsonObject reply(int result, String descript) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("descript", descript);
        return o;
    }

    static JsonObject ok() {
        return reply(OK, "操作成功");
    }

    /** Runs one call. p holds the form and query parameters, body the raw request body. */
    JsonObject invoke(String name, Map<String, String> p, byte[] body, String host) throws InterruptedException {
        switch (name) {
            case "GetSMSVerifyCode":
                return smsCode(p);
            case "Register":
                return register(p);
            case "ForgetPssword":
                return forgetPassword(p);
            case "Alogin":
                return login(p);
            case "CheckUpdate":
                return checkUpdate(p);
            default:
                break;
        }
        Store.Account a = store.session(p.get("authCode"));
        if (a == null) {
            return reply(NO_SESSION, "用户登录已失效.");
        }
        switch (name) {
            case "ALogout":
                store.sessions.remove(p.get("authCode"));
                return ok();
            case "UpdatePassword":
                return updatePassword(a, p);
            case "GetClientInfo":
                return clientInfo(a);
            case "UpdateClientInfo":
                return updateClientInfo(a, p);
            case "UpdateAvatar":
                return updateAvatar(a, body, host);
            case "OpenOrClosePush":
                return push(a, p);
            case "MyBabyList":
                return babyList(a);
            case "AddOrUpdateBabyInfo":
                return addOrUpdateBaby(a, p);
            case "GetAreaList":
                return areaList();
            case "GetNurseryList":
                return nurseryList(p);
            case "GetHomeInfo":
                return homeInfo();
            case "GetExpertList":
                return page(p, "experts", "experts");
            case "GetTopicList":
                return page(p, "topics", "topics");
            case "GetNoticeEvaluation":
                return page(p, "notices", "list");
            case "GetEvaluationCharge":
                return evaluationCharge(a);
            case "GetVIPCharge":
                return vipCharge();
            case "CanEvaluate":
                return canEvaluate(a, p);
            case "GetMotherInfantQuestion":
                return motherQuestions(a, p);
            case "SaveMotherInfantAnswer":
                return saveMotherAnswer(a, p);
            case "GetEvaluateOutline":
                return outline(a, p);
            case "GetEvaluteQuestionByType":
                return questions(a, p);
            case "CommitEvaluete":
                return commit(a, p);
            case "BuildEvaluateReport":
                return buildReport(a, p, host);
            case "AppPayment":
                return payment(a, p);
            case "GetPayResult":
                return payResult(a, p);
            case "GetReadyToSuggest":
                JsonObject r = ok();
                r.add("readyToSuggest", store.data.get("readyToSuggest"));
                return r;
            case "GetMsgSync":
                return msgSync(a, p);
            default:
                return reply(404, "接口不存在: " + name);
        }
    }

    // ---- accounts ----

    private JsonObject smsCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply(BAD, "手机号格式不正确");
        }
        String type = p.get("type") == null ? "0" : p.get("type");
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        return ok();
    }

    private String checkCode(Map<String, String> p) {
        String code = store.smsCodes.get(p.get("phone"));
        if (code == null || !code.equals(p.get("smsVerifyCode"))) {
            return "验证码错误";
        }
        if (blank(p.get("password"))) {
            return "密码不能为空";
        }
        return null;
    }

    private JsonObject register(Map<String, String> p) {
        String error = checkCode(p);
        if (error != null) {
            return reply(BAD, error);
        }
        String phone = p.get("phone");
        if (store.accounts.containsKey(phone)) {
            return reply(BAD, "该手机号已注册");
        }
        Store.Account a = new Store.Account();
        a.phone = phone;
        a.contactPhone = phone;
        a.password = p.get("password");
        a.nickName = blank(p.get("nickName")) ? phone : p.get("nickName");
        store.accounts.put(phone, a);
        store.smsCodes.remove(phone);
        return ok();
    }

    private JsonObject forgetPassword(Map<String, String> p) {
        Store.Account a = store.accounts.get(p.get("phone"));
        if (a == null) {
            return reply(BAD, "该手机号未注册");
        }
        String error = checkCode(p);
        if (error != null) {
            return reply(BAD, error);
        }
        a.password = p.get("password");
        store.smsCodes.remove(a.phone);
        return ok();
    }

    private JsonObject login(Map<String, String> p) {
        Store.Account a = store.accounts.get(p.get("username"));
        if (a == null || !a.password.equals(p.get("password"))) {
            return reply(BAD, "用户名或密码错误");
        }
        if (blank(p.get("authCode"))) {
            return reply(BAD, "缺少authCode");
        }
        store.sessions.put(p.get("authCode"), a.phone);
        JsonObject r = ok();
        r.addProperty("babyNum", a.babies.size());
        return r;
    }

    private JsonObject updatePassword(Store.Account a, Map<String, String> p) {
        if (p.get("username") != null && !a.phone.equals(p.get("username"))) {
            return reply(BAD, "用户名不匹配");
        }
        if (!a.password.equals(p.get("oldPassword"))) {
            return reply(BAD, "原密码错误");
        }
        if (blank(p.get("newPassword"))) {
            return reply(BAD, "新密码不能为空");
        }
        a.password = p.get("newPassword");
        return ok();
    }

    private JsonObject checkUpdate(Map<String, String> p) {
        JsonObject r = ok();
        for (Map.Entry<String, JsonElement> e : store.data.getAsJsonObject("version").entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    // ---- profile ----

    private JsonObject clientInfo(Store.Account a) {
        JsonObject r = ok();
        r.addProperty("nickName", a.nickName);
        r.addProperty("sex", a.sex);
        r.addProperty("birthday", a.birthday);
        r.addProperty("phone", a.contactPhone);
        r.addProperty("ifVIP", a.isVip() ? 1 : 0);
        r.addProperty("validDate", a.vipUntil == 0 ? null : Store.format(a.vipUntil, "yyyy-MM-dd"));
        r.addProperty("avatarUrl", a.avatarUrl);
        r.addProperty("ifPush", a.ifPush);
        return r;
    }

    private JsonObject updateClientInfo(Store.Account a, Map<String, String> p) {
        if (p.containsKey("nickName")) {
            a.nickName = p.get("nickName");
        }
        if (p.containsKey("phone")) {
            a.contactPhone = p.get("phone");
        }
        if (p.containsKey("birthday")) {
            a.birthday = p.get("birthday");
        }
        if (p.containsKey("sex")) {
            a.sex = p.get("sex");
        }
        return ok();
    }

    private JsonObject updateAvatar(Store.Account a, byte[] body, String host) {
        if (body == null || body.length == 0) {
            return reply(BAD, "头像数据为空");
        }
        boolean png = body.length > 3 && body[0] == (byte) 0x89 && body[1] == 'P' && body[2] == 'N';
        // One path per account: a new picture replaces the old one under the URL the app shows.
        String path = a.avatarPath != null ? a.avatarPath : "/app/upload/avatar/" + store.nextId() + (png ? ".png" : ".jpg");
        store.files.put(path, body);
        a.avatarPath = path;
        a.avatarUrl = "http://" + host + path;
        JsonObject r = ok();
        r.addProperty("avatarUrl", a.avatarUrl);
        return r;
    }

    private JsonObject push(Store.Account a, Map<String, String> p) {
        if (!"1".equals(p.get("type")) && !"0".equals(p.get("type"))) {
            return reply(BAD, "参数错误");
        }
        a.ifPush = Integer.parseInt(p.get("type"));
        return ok();
    }

    // ---- babies and areas ----

    private JsonObject babyList(Store.Account a) {
        JsonObject r = ok();
        r.add("babyList", gson.toJsonTree(a.babies));
        return r;
    }

    private JsonObject addOrUpdateBaby(Store.Account a, Map<String, String> p) {
        Store.Baby b;
        if (p.containsKey("babyId")) {
            b = a.baby(p.get("babyId"));
            if (b == null) {
                return reply(BAD, "宝宝不存在");
            }
        } else {
            if (blank(p.get("nickName"))) {
                return reply(BAD, "请填写宝宝昵称");
            }
            b = new Store.Baby();
        }
        String sex = p.get("sex");
        if (sex != null && !"男".equals(sex) && !"女".equals(sex)) {
            return reply(BAD, "性别错误");
        }
        Long[] ids = new Long[3];
        String[] keys = {"provinceId", "cityId", "areaId"};
        for (int i = 0; i < 3; i++) {
            String v = p.get(keys[i]);
            if (v != null) {
                if (!store.areaBelow.containsKey(v)) {
                    return reply(BAD, "地区不存在");
                }
                ids[i] = Long.valueOf(v);
            }
        }
        if (b.id == null) {
            b.id = store.nextId();
            a.babies.add(b);
        }
        if (p.containsKey("nickName")) {
            b.nickName = p.get("nickName");
        }
        if (sex != null) {
            b.sex = sex;
        }
        if (p.containsKey("birthday")) {
            b.birthday = p.get("birthday");
        }
        b.provinceId = ids[0] != null ? ids[0] : b.provinceId;
        b.cityId = ids[1] != null ? ids[1] : b.cityId;
        b.areaId = ids[2] != null ? ids[2] : b.areaId;
        if (p.containsKey("nurseryName")) {
            b.nurseryId = p.get("nurseryId");
            b.nurseryName = p.get("nurseryName");
        }
        if (p.containsKey("classGrade")) {
            b.classGrade = p.get("classGrade");
        }
        JsonObject r = ok();
        r.addProperty("babyId", b.id);
        return r;
    }

    private JsonObject areaList() {
        JsonObject r = ok();
        r.add("versions", store.data.get("areaVersion"));
        r.add("areaList", store.data.get("areas"));
        return r;
    }

    private JsonObject nurseryList(Map<String, String> p) {
        String areaId = p.get("areaId");
        if (areaId == null || !store.areaBelow.containsKey(areaId)) {
            return reply(BAD, "地区不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement n : store.data.getAsJsonArray("nurseries")) {
            if (store.areaBelow.get(areaId).contains(n.getAsJsonObject().get("areaId").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("text", n.getAsJsonObject().get("text"));
                item.add("value", n.getAsJsonObject().get("value"));
                list.add(item);
            }
        }
        JsonObject r = ok();
        r.add("nurserys", list);
        r.addProperty("areaId", Integer.parseInt(areaId));
        return r;
    }

    // ---- content ----

    private JsonObject homeInfo() {
        int n = store.data.get("homeCount").getAsInt();
        JsonObject r = ok();
        r.add("newsTopImgurl", store.data.get("newsTopImgurl"));
        r.add("carousels", store.data.get("carousels"));
        JsonArray experts = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("experts")) {
            if (experts.size() < n) {
                JsonObject item = new JsonObject();
                item.add("ID", e.getAsJsonObject().get("ID"));
                item.add("Title", e.getAsJsonObject().get("Title"));
                item.add("ImgUrl", e.getAsJsonObject().get("ImgUrl"));
                experts.add(item);
            }
        }
        r.add("experts", experts);
        JsonArray topics = new JsonArray();
        for (JsonElement t : store.data.getAsJsonArray("topics")) {
            if (topics.size() < n) {
                topics.add(t);
            }
        }
        r.add("topics", topics);
        return r;
    }

    /** startNum is the 1-based index of the first item; an empty list past the end. */
    private JsonObject page(Map<String, String> p, String dataKey, String replyKey) {
        int start = toInt(p.get("startNum"), 1);
        int limit = toInt(p.get("limit"), 10);
        if (start < 1 || limit < 1) {
            return reply(BAD, "分页参数错误");
        }
        JsonArray all = store.data.getAsJsonArray(dataKey);
        JsonArray list = new JsonArray();
        for (int i = start - 1; i < all.size() && i < start - 1 + limit; i++) {
            list.add(all.get(i));
        }
        JsonObject r = ok();
        r.add(replyKey, list);
        return r;
    }

    // ---- evaluation ----

    private JsonObject evaluationCharge(Store.Account a) {
        JsonArray prices = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("prices")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            Integer n = a.bought.get(item.get("ageType").getAsInt());
            item.addProperty("purchaseCount", n == null ? 0 : n);
            prices.add(item);
        }
        JsonObject r = ok();
        r.addProperty("vipFreeCount", a.isVip() ? a.vipFree : 0);
        r.add("prices", prices);
        return r;
    }

    private JsonObject vipCharge() {
        JsonObject vip = store.data.getAsJsonObject("vip");
        JsonObject r = ok();
        r.add("price", vip.get("price"));
        r.add("discountedPrice", vip.get("discountedPrice"));
        r.add("startTime", vip.get("startTime"));
        r.add("endTime", vip.get("endTime"));
        return r;
    }

    private Store.Record openRecord(Store.Account a, int ageType) {
        for (Store.Record rec : store.records.values()) {
            if (rec.phone.equals(a.phone) && rec.ageType == ageType && !rec.done) {
                return rec;
            }
        }
        return null;
    }

    private JsonObject canEvaluate(Store.Account a, Map<String, String> p) {
        int type = toInt(p.get("type"), -1);
        if (store.price(type) == null) {
            return reply(BAD, "测评类型错误");
        }
        if (a.left(type) > 0 || openRecord(a, type) != null) {
            return ok();
        }
        return reply(MUST_BUY, "请先购买测评");
    }

    private JsonObject motherQuestions(Store.Account a, Map<String, String> p) {
        Store.Baby b = a.baby(p.get("babyId"));
        if (b == null) {
            return reply(BAD, "宝宝不存在");
        }
        JsonArray questions = store.data.getAsJsonArray("motherInfant").deepCopy();
        for (JsonElement q : questions) {
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                long id = o.getAsJsonObject().get("id").getAsLong();
                o.getAsJsonObject().addProperty("checked", b.motherAnswers.contains(id) ? 1 : 0);
            }
        }
        JsonObject r = ok();
        r.add("questions", questions);
        return r;
    }

    private JsonObject saveMotherAnswer(Store.Account a, Map<String, String> p) {
        Store.Baby b = a.baby(p.get("babyId"));
        if (b == null) {
            return reply(BAD, "宝宝不存在");
        }
        List<Long> ids = ids(p.get("answer"));
        for (Long id : ids) {
            if (!store.motherOptionQuestion.containsKey(id)) {
                return reply(BAD, "答案不存在: " + id);
            }
        }
        b.motherAnswers.clear();
        b.motherAnswers.addAll(ids);
        String[] keys = {"fillForm", "relation", "phone", "address", "remarks"};
        for (String key : keys) {
            String v = p.get(key);
            if (v != null) {
                switch (key) {
                    case "fillForm": b.fillForm = v; break;
                    case "relation": b.relation = v; break;
                    case "phone": b.phone = v; break;
                    case "address": b.address = v; break;
                    default: b.remarks = v; break;
                }
            }
        }
        return ok();
    }

    private JsonObject outline(Store.Account a, Map<String, String> p) {
        int type = toInt(p.get("type"), -1);
        if (store.price(type) == null) {
            return reply(BAD, "测评类型错误");
        }
        Store.Baby b = a.baby(p.get("babyId"));
        if (b == null) {
            return reply(BAD, "宝宝不存在");
        }
        Store.Record rec = null;
        for (Store.Record r : store.records.values()) {
            if (r.phone.equals(a.phone) && r.baby == b && r.ageType == type && !r.done) {
                rec = r;
            }
        }
        if (rec == null) {
            // A new record uses one evaluation: a bought one first, then a VIP free one.
            Integer n = a.bought.get(type);
            if (n != null && n > 0) {
                a.bought.put(type, n - 1);
            } else if (a.isVip() && a.vipFree > 0) {
                a.vipFree--;
            } else {
                return reply(MUST_BUY, "请先购买测评");
            }
            rec = new Store.Record();
            rec.id = store.nextId();
            rec.phone = a.phone;
            rec.baby = b;
            rec.ageType = type;
            rec.currentQuestion = store.questionOrder.get(0);
            rec.currentType = store.questionCategory.get(rec.currentQuestion);
            store.records.put(rec.id, rec);
        }
        JsonArray types = new JsonArray();
        for (JsonElement c : store.data.getAsJsonArray("categories")) {
            JsonObject item = c.getAsJsonObject().deepCopy();
            item.addProperty("amount", item.remove("questions").getAsJsonArray().size());
            types.add(item);
        }
        JsonObject r = ok();
        r.addProperty("recordId", rec.id);
        r.addProperty("currentQuestionType", rec.currentType);
        r.addProperty("currentQuestionId", rec.currentQuestion);
        r.add("questionTypes", types);
        return r;
    }

    private Store.Record record(Store.Account a, Map<String, String> p) {
        Store.Record rec = store.records.get((long) toInt(p.get("recordId"), -1));
        if (rec == null || !rec.phone.equals(a.phone) || !String.valueOf(rec.baby.id).equals(p.get("babyId"))) {
            return null;
        }
        return rec;
    }

    private JsonObject questions(Store.Account a, Map<String, String> p) {
        Store.Record rec = record(a, p);
        if (rec == null) {
            return reply(BAD, "测评记录不存在");
        }
        JsonArray questions = null;
        for (JsonElement c : store.data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(p.get("categoryId"))) {
                questions = c.getAsJsonObject().getAsJsonArray("questions").deepCopy();
            }
        }
        if (questions == null) {
            return reply(BAD, "测评分类不存在");
        }
        for (JsonElement q : questions) {
            List<Long> chosen = rec.answers.get(q.getAsJsonObject().get("id").getAsLong());
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                option.remove("score");
                option.addProperty("checked", chosen != null && chosen.contains(option.get("id").getAsLong()) ? 1 : 0);
            }
        }
        JsonObject r = ok();
        r.add("questions", questions);
        return r;
    }

    /** answerId holds the chosen option ids of one question; the question is the options' own. */
    private JsonObject commit(Store.Account a, Map<String, String> p) {
        Store.Record rec = record(a, p);
        if (rec == null) {
            return reply(BAD, "测评记录不存在");
        }
        if (rec.done) {
            return reply(BAD, "测评已完成");
        }
        List<Long> ids = ids(p.get("answerId"));
        JsonObject question = ids.isEmpty() ? null : store.optionQuestion.get(ids.get(0));
        if (question == null) {
            return reply(BAD, "请选择答案");
        }
        for (Long id : ids) {
            if (store.optionQuestion.get(id) != question) {
                return reply(BAD, "答案不属于同一题目");
            }
        }
        if (ids.size() > question.get("optional").getAsInt()) {
            return reply(BAD, "最多可选" + question.get("optional").getAsInt() + "项");
        }
        long qid = question.get("id").getAsLong();
        rec.answers.put(qid, ids);
        int next = store.questionOrder.indexOf(qid) + 1;
        if (next < store.questionOrder.size()) {
            qid = store.questionOrder.get(next);
        }
        rec.currentQuestion = qid;
        rec.currentType = store.questionCategory.get(qid);
        return ok();
    }

    private JsonObject buildReport(Store.Account a, Map<String, String> p, String host) {
        Store.Record rec = record(a, p);
        if (rec == null) {
            return reply(BAD, "测评记录不存在");
        }
        if (!rec.done) {
            if (rec.answers.size() < store.questionOrder.size()) {
                return reply(BAD, "还有" + (store.questionOrder.size() - rec.answers.size()) + "道题未完成");
            }
            int total = 0;
            int max = 0;
            for (JsonElement c : store.data.getAsJsonArray("categories")) {
                int got = 0;
                int full = 0;
                for (JsonElement q : c.getAsJsonObject().getAsJsonArray("questions")) {
                    List<Integer> scores = new ArrayList<>();
                    for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                        int s = o.getAsJsonObject().get("score").getAsInt();
                        scores.add(s);
                        if (rec.answers.get(q.getAsJsonObject().get("id").getAsLong())
                                .contains(o.getAsJsonObject().get("id").getAsLong())) {
                            got += s;
                        }
                    }
                    Collections.sort(scores, Collections.reverseOrder());
                    for (int i = 0; i < scores.size() && i < q.getAsJsonObject().get("optional").getAsInt(); i++) {
                        full += scores.get(i);
                    }
                }
                rec.details.add(c.getAsJsonObject().get("typeName").getAsString() + ": " + got + "/" + full);
                total += got;
                max += full;
            }
            rec.score = max == 0 ? 0 : Math.round(100f * total / max);
            rec.done = true;
            rec.reportUrl = "http://" + host + "/app/public/web/evaluation/report?recordId=" + rec.id;
            server.addMessage(a, 2, "测评报告已生成", rec.baby.nickName + "的测评报告已生成，得分" + rec.score);
        }
        JsonObject r = ok();
        r.addProperty("reportUrl", rec.reportUrl);
        return r;
    }

    // ---- payment ----

    /** Current price of a product: VIP price for VIPs, then a discount inside its time window. */
    private String amount(JsonObject item, boolean vip) {
        if (vip && item.has("vipPrice") && !item.get("vipPrice").isJsonNull()) {
            return money(item.get("vipPrice").getAsString());
        }
        String now = Store.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        boolean started = !item.has("startTime") || item.get("startTime").isJsonNull()
                || item.get("startTime").getAsString().compareTo(now) <= 0;
        boolean open = !item.has("endTime") || item.get("endTime").isJsonNull()
                || item.get("endTime").getAsString().compareTo(now) > 0;
        if (item.has("discountedPrice") && !item.get("discountedPrice").isJsonNull() && started && open) {
            return money(item.get("discountedPrice").getAsString());
        }
        return money(item.get("price").getAsString());
    }

    private JsonObject payment(Store.Account a, Map<String, String> p) {
        int type = toInt(p.get("type"), -1);
        int payType = toInt(p.get("payType"), -1);
        if (payType < 0 || payType > 2) {
            return reply(BAD, "支付方式错误");
        }
        Store.Order o = new Store.Order();
        if (type == 1) {
            o.amount = amount(store.data.getAsJsonObject("vip"), false);
        } else if (type == 2) {
            o.ageType = toInt(p.get("attach"), -1);
            if (store.price(o.ageType) == null) {
                return reply(BAD, "测评类型错误");
            }
            o.amount = amount(store.price(o.ageType), a.isVip());
        } else {
            return reply(BAD, "商品不存在");
        }
        o.type = type;
        o.payType = payType;
        o.phone = a.phone;
        o.payCode = "ZJ" + Store.format(System.currentTimeMillis(), "yyyyMMddHHmmss") + String.format("%04d", store.nextId() % 10000);
        store.orders.put(o.payCode, o);
        String subject = type == 1 ? "VIP会员" : "测评" + o.ageType;
        JsonObject pay = store.data.getAsJsonObject("payment");
        JsonObject r = ok();
        r.addProperty("payCode", o.payCode);
        if (payType == 1) {
            String s = "app_id=" + pay.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + o.payCode + "&total_amount=" + o.amount + "&subject=" + AppServer.encode(subject);
            // This stub signs the order string with a plain MD5 of the string alone. Alipay's app
            // payment expects an RSA or RSA2 signature named by a sign_type parameter, with the
            // order fields carried inside biz_content.
            r.addProperty("orderString", s + "&sign=" + md5(s));
        } else if (payType == 2) {
            String nonce = Long.toHexString(random.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String s = "appid=" + pay.get("wxAppId").getAsString() + "&noncestr=" + nonce + "&package=Sign=WXPay"
                    + "&partnerid=" + pay.get("wxPartnerId").getAsString() + "&prepayid=wx" + o.payCode + "&timestamp=" + time;
            r.add("appid", pay.get("wxAppId"));
            r.add("partnerid", pay.get("wxPartnerId"));
            r.addProperty("prepayid", "wx" + o.payCode);
            r.addProperty("packageStr", "Sign=WXPay");
            r.addProperty("noncestr", nonce);
            r.addProperty("timestamp", time);
            // This stub takes the MD5 of the listed fields alone. WeChat Pay's app sign is the
            // upper-case MD5 of the sorted fields with the merchant key appended, and its prepayid
            // comes from WeChat's own unified order call rather than from the order's payCode.
            r.addProperty("sign", md5(s).toUpperCase());
        } else {
            r.addProperty("tn", o.payCode.substring(2));
        }
        return r;
    }

    private JsonObject payResult(Store.Account a, Map<String, String> p) {
        Store.Order o = store.orders.get(p.get("payCode"));
        if (o == null || !o.phone.equals(a.phone)) {
            return reply(BAD, "订单不存在");
        }
        JsonObject r = ok();
        r.addProperty("payStatus", o.status);
        r.addProperty("amount", o.amount);
        r.addProperty("paymenTime", o.paidTime);
        r.addProperty("effectiveDate", o.effectiveDate);
        r.addProperty("expirationDate", o.expirationDate);
        r.addProperty("type", o.type);
        r.addProperty("commodityId", o.type == 2 ? o.ageType : 0);
        return r;
    }

    /** Marks an unpaid order paid and grants what it bought. */
    boolean markPaid(String payCode) {
        Store.Order o = store.orders.get(payCode);
        if (o == null || !"1".equals(o.status)) {
            return false;
        }
        Store.Account a = store.accounts.get(o.phone);
        long now = System.currentTimeMillis();
        o.status = "2";
        o.paidTime = Store.format(now, "yyyy-MM-dd HH:mm:ss");
        if (o.type == 1) {
            JsonObject vip = store.data.getAsJsonObject("vip");
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Math.max(now, a.vipUntil));
            o.effectiveDate = Store.format(c.getTimeInMillis(), "yyyy-MM-dd");
            c.add(Calendar.DAY_OF_MONTH, vip.get("days").getAsInt());
            a.vipUntil = c.getTimeInMillis();
            a.vipFree += vip.get("freeCount").getAsInt();
            o.expirationDate = Store.format(a.vipUntil, "yyyy-MM-dd");
        } else {
            Integer n = a.bought.get(o.ageType);
            a.bought.put(o.ageType, (n == null ? 0 : n) + store.price(o.ageType).get("evaluationCount").getAsInt());
        }
        server.addMessage(a, 3, "支付成功", "订单" + o.payCode + "已支付" + o.amount + "元");
        return true;
    }

    // ---- messages ----

    /**
     * idx is the count of messages the client has taken (the idx of the last reply); without it
     * the count the server last saw is used. The reply carries the next message, or none.
     */
    private JsonObject msgSync(Store.Account a, Map<String, String> p) throws InterruptedException {
        int taken = p.get("idx") == null ? a.synced : toInt(p.get("idx"), -1);
        if (taken < 0 || taken > a.messages.size()) {
            return reply(BAD, "idx错误");
        }
        a.synced = taken;
        if (taken == a.messages.size() && server.syncWait > 0) {
            // Holds the reply a while for a new message, so the client's loop does not spin.
            server.waitForMessage();
            if (store.session(p.get("authCode")) != a) {
                return reply(NO_SESSION, "用户登录已失效.");
            }
        }
        JsonObject r = ok();
        if (taken < a.messages.size()) {
            Store.Message m = a.messages.get(taken);
            JsonObject data = new JsonObject();
            data.addProperty("id", taken + 1);
            data.addProperty("type", m.type);
            data.addProperty("title", m.title);
            data.addProperty("body", m.body);
            r.addProperty("idx", String.valueOf(taken + 1));
            r.addProperty("optId", m.type);
            r.add("optData", data);
        } else {
            r.addProperty("idx", String.valueOf(taken));
        }
        return r;
    }

    // ---- helpers ----

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Every run of digits in s, e.g. "4,9,12" or "[4,9,12]". */
    static List<Long> ids(String s) {
        List<Long> ids = new ArrayList<>();
        if (s != null) {
            Matcher m = Pattern.compile("\\d+").matcher(s);
            while (m.find()) {
                ids.add(Long.valueOf(m.group()));
            }
        }
        return ids;
    }

    private static String money(String s) {
        return String.format("%.2f", Double.parseDouble(s));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
