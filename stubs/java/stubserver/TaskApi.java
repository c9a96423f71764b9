/*
 * Stub backend (stand-in for the app's API server): credits. Daily check-in, credit tasks and their rewards, the
 * credit mall (goods list and detail, exchanging an item, the user's exchange records), the user's credit log, and
 * the invite page (info, invited users, invite income). The balance is the user's UserApi credit (UserInfo.allCredit);
 * check-ins, rewards and exchanges change it and each leaves a credit log entry (newest first). State per user (by the
 * session's "auth" cookie) is kept in memory; tasks, mall goods, the check-in rewards and the invite texts are in the
 * catalogue ("tasks", "mallGoods", "signCredits", "invite").
 * Rules:
 * - Check-in: once per calendar day. A check-in the day after the last one continues the streak, otherwise it starts
 *   at day 1; after day 7 it starts again at day 1 (the app reads signCredits[signDays - 1]). Day n gives
 *   signCredits[n - 1]. "info" answers a streak of 0 when the last check-in was before yesterday.
 * - Tasks are done by a rule named in the catalogue: "phone" a bound phone, "realName" real-name verified, "nickName"
 *   a nickname set, "invite" at least one invited user. A done task's reward can be received once: "receiver" with
 *   creditId, the task's id (IntegralTaskHolder; HttpModel sends creditId only for "receiver").
 * - Exchange: the item must be within its time (startTime/endTime in seconds, "0" = open) and in stock ("left" of
 *   "total"); it costs its credit (refused when the balance is short), takes one from stock and records a goods record
 *   (status "待发货", with the profile's address, name and phone) and a credit log entry. MallgoodsDetailActivity's
 *   button sends the gift call (api/gift/list op "gift") with the item's id, so that call with a mall item's id (mall
 *   ids differ from gift ids) is the exchange and answers the record's number.
 * - Invites: the users who registered with this user's invite (UserApi: inviteUid) are the invite list and count;
 *   the income is the catalogue's invite rewardPercent of each paid order of an invited user, newest first.
 */
package stubserver;

import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class TaskApi {
    /** The credit state of one user besides the balance. */
    private static class Ledger {
        int signDays;
        LocalDate lastSign;
        long lastSignTime;
        final Set<String> received = new HashSet<>();
        final List<JsonObject> creditLog = new ArrayList<>();
        final List<JsonObject> goodsRecords = new ArrayList<>();
    }

    private final StubBackend backend;
    private final UserApi users;
    private final Map<String, Ledger> ledgers = new HashMap<>();
    private int nextRecord = 1;

    TaskApi(StubBackend backend, UserApi users) {
        this.backend = backend;
        this.users = users;
    }

    void register(Map<String, StubBackend.Api> routes) {
        routes.put(HttpConstants.URL_TASK_USER_CHECK, backend.locked(this::checkIn));
        routes.put(HttpConstants.URL_TASK_USER_TASK, backend.locked(this::tasks));
        routes.put(HttpConstants.URL_TASK_MALL_GOODS, backend.locked(this::mallGoods));
        routes.put(HttpConstants.URL_TASK_GOODS_RECORD, backend.locked(this::goodsRecords));
        routes.put(HttpConstants.URL_GET_CREDIT_LOG, backend.locked(this::creditLog));
        routes.put(HttpConstants.URL_GET_INVITATION_DETAIL, backend.locked(this::invite));
        // the gift call with a mall item's id exchanges it (MallgoodsDetailActivity); other ids go to GameApi
        StubBackend.Api gifts = routes.get(HttpConstants.URL_GET_GIFT_LIST);
        routes.put(HttpConstants.URL_GET_GIFT_LIST, backend.locked(call -> {
            JsonObject info = call.info();
            JsonObject item = backend.find("mallGoods", call.str(info, "id"));
            if (!call.str(info, "op").equals("gift") || item == null || backend.find("gifts", call.str(info, "id")) != null) {
                return gifts.handle(call);
            }
            UserApi.User user = users.user(call);
            if (user == null) {
                return StubBackend.logout("请先登录");
            }
            Object result = exchange(user, item);
            return result instanceof String ? StubBackend.fail((String) result)
                    : StubBackend.success("兑换成功", ((JsonObject) result).get("orderId").getAsString());
        }));
    }

    private Ledger ledger(UserApi.User user) {
        return ledgers.computeIfAbsent(user.uid, uid -> new Ledger());
    }

    /** op "info" (the streak) or "sign" (check in): {signInfo: SignInfo, userInfo: UserInfo}. */
    private String checkIn(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        Ledger ledger = ledger(user);
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        boolean running = ledger.lastSign != null && !ledger.lastSign.isBefore(today.minusDays(1));
        String op = call.str(call.info(), "op");
        String message = "";
        if (op.equals("sign")) {
            if (today.equals(ledger.lastSign)) {
                return StubBackend.fail("今日已签到");
            }
            ledger.signDays = running && ledger.signDays < 7 ? ledger.signDays + 1 : 1;
            ledger.lastSign = today;
            ledger.lastSignTime = System.currentTimeMillis() / 1000;
            JsonArray credits = backend.catalogue.getAsJsonArray("signCredits");
            int credit = credits.get(ledger.signDays - 1).getAsInt();
            addCredit(user, "每日签到（第" + ledger.signDays + "天）", credit);
            message = "签到成功";
            running = true;
        } else if (!op.equals("info")) {
            return StubBackend.fail("参数错误");
        }
        JsonObject signInfo = new JsonObject();
        signInfo.addProperty("signDays", String.valueOf(running ? ledger.signDays : 0));
        signInfo.addProperty("lastTime", String.valueOf(ledger.lastSignTime));
        signInfo.add("credit", backend.catalogue.get("signCredits"));
        JsonObject data = new JsonObject();
        data.add("signInfo", signInfo);
        data.add("userInfo", users.userJson(user, call.baseUrl));
        return StubBackend.success(message, data);
    }

    /** op "list": the task types with their tasks (AllWelfareTaskInfo; logged out: none done); "receiver" (creditId). */
    private String tasks(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (op.equals("list")) {
            JsonArray types = new JsonArray();
            for (JsonElement type : backend.catalogue.getAsJsonArray("tasks")) {
                JsonArray tasks = new JsonArray();
                for (JsonElement task : type.getAsJsonObject().getAsJsonArray("tasks")) {
                    tasks.add(task(task.getAsJsonObject(), user));
                }
                JsonObject row = new JsonObject();
                row.addProperty("taskType", type.getAsJsonObject().get("taskType").getAsString());
                row.add("taskinfos", tasks);
                types.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", types);
            return StubBackend.success("", data);
        }
        if (!op.equals("receiver")) {
            return StubBackend.fail("参数错误");
        }
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        String id = call.str(info, "creditId");
        Ledger ledger = ledger(user);
        for (JsonElement type : backend.catalogue.getAsJsonArray("tasks")) {
            for (JsonElement element : type.getAsJsonObject().getAsJsonArray("tasks")) {
                JsonObject task = element.getAsJsonObject();
                String taskId = task.get("id").getAsString();
                if (!id.equals(taskId)) {
                    continue;
                }
                if (!done(task, user)) {
                    return StubBackend.fail("任务尚未完成");
                }
                if (ledger.received.contains(taskId)) {
                    return StubBackend.fail("该任务奖励已领取");
                }
                ledger.received.add(taskId);
                addCredit(user, "任务奖励：" + task.get("name").getAsString(), task.get("credit").getAsInt());
                return StubBackend.success("领取成功", users.userJson(user, call.baseUrl));
            }
        }
        return StubBackend.fail("任务不存在");
    }

    /** A task as WelfareTaskInfo reads it. */
    private JsonObject task(JsonObject entry, UserApi.User user) {
        boolean done = user != null && done(entry, user);
        JsonObject task = new JsonObject();
        for (String key : new String[]{"id", "name", "shortDesc", "credit", "appPage"}) {
            task.add(key, entry.get(key));
        }
        task.addProperty("complete", done ? "yes" : "no");
        task.addProperty("receive", done && ledger(user).received.contains(entry.get("id").getAsString()) ? "yes" : "no");
        task.addProperty("completeNum", done ? "1" : "0");
        task.addProperty("times", "1");
        return task;
    }

    private boolean done(JsonObject task, UserApi.User user) {
        switch (task.get("rule").getAsString()) {
            case "phone":
                return !user.phone.isEmpty();
            case "realName":
                return user.verified();
            case "nickName":
                return !user.nickName.isEmpty();
            case "invite":
                return !user.invited.isEmpty();
            default:
                return false;
        }
    }

    /** op "list" (paged MallGoodsInfo) or "detail" (id). */
    private String mallGoods(StubBackend.Call call) {
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (op.equals("detail")) {
            JsonObject item = backend.find("mallGoods", call.str(info, "id"));
            return item == null ? StubBackend.fail("商品不存在")
                    : StubBackend.success("", StubBackend.hosted(goods(item), call.baseUrl));
        }
        if (!op.equals("list")) {
            return StubBackend.fail("参数错误");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement item : backend.catalogue.getAsJsonArray("mallGoods")) {
            goods.add(goods(item.getAsJsonObject()));
        }
        return StubBackend.success("", StubBackend.list(StubBackend.page(goods, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /** A mall item as MallGoodsInfo reads it: percent is the share still in stock. */
    private static JsonObject goods(JsonObject entry) {
        JsonObject goods = new JsonObject();
        for (String key : new String[]{"id", "name", "pic", "credit", "content", "howToUser", "startTime", "endTime"}) {
            goods.add(key, entry.get(key));
        }
        goods.addProperty("percent", String.valueOf(entry.get("left").getAsInt() * 100 / entry.get("total").getAsInt()));
        return goods;
    }

    /** op "list": the user's GoodsRecordInfo, newest first, paged. */
    private String goodsRecords(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (!op.equals("list")) {
            return StubBackend.fail("参数错误");
        }
        return StubBackend.success("", StubBackend.list(StubBackend.page(ledger(user).goodsRecords,
                call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /** The goods record of the exchange, or the message why it is refused. */
    private Object exchange(UserApi.User user, JsonObject item) {
        long now = System.currentTimeMillis() / 1000;
        long start = item.get("startTime").getAsLong();
        long end = item.get("endTime").getAsLong();
        if (start != 0 && now < start) {
            return "该商品尚未开始兑换";
        }
        if (end != 0 && now > end) {
            return "该商品已结束兑换";
        }
        if (item.get("left").getAsInt() <= 0) {
            return "该商品已兑完";
        }
        int credit = item.get("credit").getAsInt();
        if (user.credit < credit) {
            return "积分不足";
        }
        item.addProperty("left", item.get("left").getAsInt() - 1);
        String name = item.get("name").getAsString();
        addCredit(user, "商品兑换：" + name, -credit);
        JsonObject record = new JsonObject();
        record.addProperty("orderId", "DH" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format("%04d", nextRecord++));
        record.addProperty("goodName", name);
        record.addProperty("pic", item.get("pic").getAsString());
        record.addProperty("credit", String.valueOf(credit));
        record.addProperty("status", "待发货");
        record.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now * 1000)));
        record.addProperty("address", user.address);
        record.addProperty("addressee", user.nickName.isEmpty() ? user.userName : user.nickName);
        record.addProperty("telephone", user.phone);
        ledger(user).goodsRecords.add(0, record);
        return record;
    }

    /** The user's credit log (RewardCreditInfo: name, credit, dateline in seconds), newest first, paged. */
    private String creditLog(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        return StubBackend.success("", StubBackend.list(StubBackend.page(ledger(user).creditLog,
                call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    private void addCredit(UserApi.User user, String name, int credit) {
        user.credit += credit;
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("credit", String.valueOf(credit));
        entry.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        ledger(user).creditLog.add(0, entry);
    }

    /** No op: InvitationInfo; op "invite": the invited users (InviteInfo); op "income": their rewards (IncomeInfo). */
    private String invite(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String op = call.str(info, "op");
        List<JsonObject> invited = user.invited;
        if (op.isEmpty()) {
            JsonObject data = backend.catalogue.getAsJsonObject("invite").deepCopy();
            data.addProperty("inviteUrl", data.get("inviteUrl").getAsString() + "?uid=" + user.uid);
            data.addProperty("inviteCount", String.valueOf(invited.size()));
            data.remove("rewardPercent");
            data.addProperty("inviteReward", String.format(Locale.ROOT, "%.2f", income(user).stream().mapToDouble(row -> row.get("reward").getAsDouble()).sum()));
            return StubBackend.success("", StubBackend.hosted(data, call.baseUrl));
        }
        if (!op.equals("invite") && !op.equals("income")) {
            return StubBackend.fail("参数错误");
        }
        List<JsonObject> rows = op.equals("invite") ? invited : income(user);
        return StubBackend.success("", StubBackend.list(StubBackend.page(rows, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /** IncomeInfo rows: rewardPercent of each paid order of an invited user. */
    private List<JsonObject> income(UserApi.User user) {
        double percent = backend.catalogue.getAsJsonObject("invite").get("rewardPercent").getAsDouble();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject invite : user.invited) {
            for (JsonObject order : users.byUid(invite.get("uid").getAsString()).orders) {
                if (order.get("payStatus").getAsString().equals("success")) {
                    JsonObject row = new JsonObject();
                    row.add("account", invite.get("account"));
                    row.addProperty("reward", String.format(Locale.ROOT, "%.2f", order.get("money").getAsDouble() * percent / 100));
                    row.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.get("dateline").getAsLong() * 1000)));
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("payTime").getAsString()).reversed());
        return rows;
    }
}
