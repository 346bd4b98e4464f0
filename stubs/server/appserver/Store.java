// Stand-in for the app's own server (not the real server): its in-memory state and the content read from data.json.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Accounts, sessions, babies, evaluation records, orders, messages and uploaded files, plus
 * indexes over the content of data.json. Callers hold the server's lock.
 */
final class Store {
    final JsonObject data;
    final Map<String, Account> accounts = new LinkedHashMap<>();   // by login phone
    final Map<String, String> sessions = new HashMap<>();          // authCode -> login phone
    final Map<String, String> smsCodes = new HashMap<>();          // phone -> last code
    final Map<Long, Record> records = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();             // path -> uploaded bytes

    // Indexes over the evaluation bank: question id -> category id, option id -> question.
    final Map<Long, Long> questionCategory = new HashMap<>();
    final Map<Long, JsonObject> optionQuestion = new HashMap<>();
    final List<Long> questionOrder = new ArrayList<>();
    final Map<Long, JsonObject> motherOptionQuestion = new HashMap<>();
    // Area id -> ids of itself and every area below it.
    final Map<String, Set<String>> areaBelow = new HashMap<>();
    private long nextId = 1;

    Store() {
        try {
            InputStream in = getClass().getResourceAsStream("data.json");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            in.close();
        } catch (Exception e) {
            throw new IllegalStateException("data.json", e);
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            long cid = c.getAsJsonObject().get("id").getAsLong();
            for (JsonElement q : c.getAsJsonObject().getAsJsonArray("questions")) {
                long qid = q.getAsJsonObject().get("id").getAsLong();
                questionCategory.put(qid, cid);
                questionOrder.add(qid);
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                    optionQuestion.put(o.getAsJsonObject().get("id").getAsLong(), q.getAsJsonObject());
                }
            }
        }
        for (JsonElement q : data.getAsJsonArray("motherInfant")) {
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                motherOptionQuestion.put(o.getAsJsonObject().get("id").getAsLong(), q.getAsJsonObject());
            }
        }
        indexAreas(data.getAsJsonArray("areas"), "0", new ArrayList<Set<String>>());
    }

    // Sets each node's pid and records, for every area, the ids at or below it.
    private void indexAreas(JsonArray nodes, String pid, List<Set<String>> above) {
        if (nodes == null) {
            return;
        }
        for (JsonElement n : nodes) {
            JsonObject node = n.getAsJsonObject();
            String id = node.get("id").getAsString();
            node.addProperty("pid", pid);
            Set<String> own = new LinkedHashSet<>();
            own.add(id);
            areaBelow.put(id, own);
            for (Set<String> s : above) {
                s.add(id);
            }
            above.add(own);
            indexAreas(node.getAsJsonArray("children"), id, above);
            above.remove(above.size() - 1);
        }
    }

    synchronized long nextId() {
        return nextId++;
    }

    Account session(String authCode) {
        String phone = authCode == null ? null : sessions.get(authCode);
        return phone == null ? null : accounts.get(phone);
    }

    JsonObject price(int ageType) {
        for (JsonElement p : data.getAsJsonArray("prices")) {
            if (p.getAsJsonObject().get("ageType").getAsInt() == ageType) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static final class Account {
        String phone;
        String password;
        String nickName;
        String sex;
        String birthday;
        String contactPhone;
        String avatarUrl;
        String avatarPath;
        int ifPush = 1;
        long vipUntil;                                   // 0 = never VIP
        int vipFree;                                     // free evaluations left with VIP
        final Map<Integer, Integer> bought = new HashMap<>();  // age type -> evaluations left
        final List<Baby> babies = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        int synced;                                      // messages the client has taken

        boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }

        int left(int ageType) {
            Integer n = bought.get(ageType);
            return (n == null ? 0 : n) + (isVip() ? vipFree : 0);
        }

        Baby baby(String id) {
            for (Baby b : babies) {
                if (String.valueOf(b.id).equals(id)) {
                    return b;
                }
            }
            return null;
        }
    }

    /** Field names are those of the app's MyBabyData, so gson writes the reply item as is. */
    static final class Baby {
        Long id;
        String nickName;
        String sex;
        String nurseryId;
        String nurseryName;
        String birthday;
        Long provinceId;
        Long cityId;
        Long areaId;
        String classGrade;
        String fillForm;
        String relation;
        String phone;
        String address;
        String remarks;
        transient Set<Long> motherAnswers = new LinkedHashSet<>();
    }

    static final class Record {
        long id;
        String phone;
        Baby baby;
        int ageType;
        final Map<Long, List<Long>> answers = new LinkedHashMap<>();  // question id -> option ids
        long currentType;
        long currentQuestion;
        boolean done;
        int score;
        final List<String> details = new ArrayList<>();
        String reportUrl;
    }

    static final class Order {
        String payCode;
        String phone;
        int type;            // 1 VIP, 2 evaluation
        int ageType;
        int payType;
        String amount;
        String status = "1";
        String paidTime = "";
        String effectiveDate;
        String expirationDate;
    }

    static final class Message {
        int type;
        String title;
        String body;
    }
}
