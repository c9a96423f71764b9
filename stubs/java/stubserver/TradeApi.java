/*
 * Stub backend (stand-in for the app's API server): sub-accounts and their trade. The sub-accounts for sale (a game's
 * list, the market list, detail), ordering one (getPayParams "order": phone code checked, the listing locked, the
 * order and the buyer's trade record kept), order detail, the user's trades, and the user's own sub-accounts
 * (list, per game, add, rename, delete). Selling one of the user's sub-accounts (op "sell": SMS code checked) adds a
 * listing to the market and the seller's trade record. A trade's status: "sell" (listed) -> "outline" (taken down by
 * the seller), or -> "locking" (ordered) -> "confirm" (paid: see paid()) -> the buyer confirms -> "got" for the buyer,
 * "selled" for the listing and the seller.
 */
package stubserver;

import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TradeApi {
    private static final Map<String, Runnable> PAYMENTS = new ConcurrentHashMap<>();
    private final StubBackend backend;
    private final UserApi users;
    private int nextSubsidiaryId = 1;
    private int nextOrder = 1;

    TradeApi(StubBackend backend, UserApi users) {
        this.backend = backend;
        this.users = users;
    }

    void register(Map<String, StubBackend.Api> routes) {
        routes.put(HttpConstants.URL_GET_GAMETRANSACTION_LIST, backend.locked(this::gameTrades));
        routes.put(HttpConstants.URL_GET_SALE_SUBSIDIARY, backend.locked(this::market));
        routes.put(HttpConstants.URL_GET_PAYMENT, backend.locked(this::payment));
        routes.put(HttpConstants.URL_GET_MY_TRANSACTION, backend.locked(this::myTrades));
        routes.put(HttpConstants.URL_GET_ACCOUNT_INFO, backend.locked(this::subsidiaries));
    }

    /** op "list": the game's sub-accounts for sale, newest first. */
    private String gameTrades(StubBackend.Call call) {
        JsonObject info = call.info();
        if (!call.str(info, "op").equals("list")) {
            return StubBackend.fail("参数错误");
        }
        List<JsonObject> trades = new ArrayList<>();
        for (JsonObject trade : selling()) {
            if (trade.get("gameId").getAsString().equals(call.str(info, "gameId"))) {
                trades.add(trade(trade));
            }
        }
        trades.sort(Comparator.comparingLong((JsonObject trade) -> trade.get("dateline").getAsLong()).reversed());
        return StubBackend.success("", StubBackend.list(StubBackend.page(trades, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /**
     * op "detail" (id; "more": the game's other sub-accounts for sale) or "list": for sale, by keyword (game, title or
     * role), catagoryId (the game's category), orderStr "sellMoney"/"startTime" with orderType "asc"/"desc".
     */
    private String market(StubBackend.Call call) {
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (op.equals("detail")) {
            JsonObject entry = backend.find("trades", call.str(info, "id"));
            if (entry == null) {
                return StubBackend.fail("该小号不存在");
            }
            JsonObject trade = trade(entry);
            JsonArray more = new JsonArray();
            for (JsonObject other : selling()) {
                if (other != entry && other.get("gameId").equals(entry.get("gameId"))) {
                    more.add(trade(other));
                }
            }
            trade.add("more", more);
            return StubBackend.success("", StubBackend.hosted(trade, call.baseUrl));
        }
        if (op.equals("sell")) {
            return sell(call);
        }
        if (!op.equals("list")) {
            return StubBackend.fail("参数错误");
        }
        String keyword = call.str(info, "keyword").trim();
        String category = call.str(info, "catagoryId");
        List<JsonObject> trades = new ArrayList<>();
        for (JsonObject entry : selling()) {
            JsonObject trade = trade(entry);
            String game = trade.get("gameName").getAsString();
            if ((category.isEmpty() || category.equals(game(entry).get("catagoryId").getAsString()))
                    && (game.contains(keyword) || trade.get("name").getAsString().contains(keyword)
                    || trade.get("roleName").getAsString().contains(keyword))) {
                trades.add(trade);
            }
        }
        sort(trades, call.str(info, "orderStr"), call.str(info, "orderType"));
        return StubBackend.success("", StubBackend.list(StubBackend.page(trades, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /**
     * op "order" (getPayParams from TransactionDetailActivity: id is the listing's accountId, phoneNum + verifyCode a
     * "code" SMS code): the buyer is the session's user; answers the OrderInfo. op "detail" (orderId): an order of the
     * user.
     */
    private String payment(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (op.equals("detail")) {
            for (JsonObject order : user.orders) {
                if (order.get("orderId").getAsString().equals(call.str(info, "orderId"))) {
                    return StubBackend.success("", StubBackend.hosted(order, call.baseUrl));
                }
            }
            return StubBackend.fail("订单不存在");
        }
        if (!op.equals("order")) {
            return StubBackend.fail("参数错误");
        }
        JsonObject entry = null;
        for (JsonObject trade : selling()) {
            if (trade.get("accountId").getAsString().equals(call.str(info, "id"))) {
                entry = trade;
            }
        }
        if (entry == null) {
            return StubBackend.fail("该小号已下架或已被购买");
        }
        if (entry.get("uid").getAsString().equals(user.uid)) {
            return StubBackend.fail("不能购买自己出售的小号");
        }
        if (!user.verified()) {
            return StubBackend.fail("请先完成实名认证");
        }
        String phone = call.str(info, "phoneNum").trim();
        if (phone.isEmpty()) {
            return StubBackend.fail("手机号不能为空");
        }
        String error = users.useCode(phone, call.str(info, "verifyCode").trim(), "code");
        if (error != null) {
            return StubBackend.fail(error);
        }
        JsonObject trade = trade(entry);
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "XH" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%04d", nextOrder++));
        order.addProperty("gameName", trade.get("gameName").getAsString());
        order.addProperty("gameIcon", trade.get("gameIcon").getAsString());
        order.addProperty("service", trade.get("service").getAsString());
        order.addProperty("roleName", trade.get("roleName").getAsString());
        order.addProperty("money", trade.get("sellMoney").getAsString());
        order.addProperty("payStatus", "no");
        order.addProperty("dateline", now);
        user.orders.add(order);
        setStatus(entry, "locking", trade);
        trade.addProperty("uid", user.uid);
        trade.addProperty("treadType", "buy");
        trade.addProperty("dateline", now);
        user.trades.add(0, trade);
        JsonObject listing = entry;
        PAYMENTS.put(order.get("orderId").getAsString(), () -> {
            order.addProperty("payStatus", "success");
            // the buyer has the account config's limitOfDate days from payment to confirm (MyTransactionHolder counts down)
            long days = backend.catalogue.getAsJsonObject("accountConfig").get("limitOfDate").getAsLong();
            trade.addProperty("confirmTime", String.valueOf(System.currentTimeMillis() / 1000 + days * 24 * 3600));
            setStatus(listing, "confirm", trade);
        });
        return StubBackend.success("下单成功，请尽快完成支付", StubBackend.hosted(order, call.baseUrl));
    }

    /** op "list": the user's trades, by status ("all" or empty: every one), catagoryId, orderStr / orderType. */
    private String myTrades(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (op.equals("confirm") || op.equals("outsell")) {
            JsonObject trade = null;
            for (JsonObject mine : user.trades) {
                trade = mine.get("id").getAsString().equals(call.str(info, "id")) ? mine : trade;
            }
            boolean buyer = trade != null && trade.get("treadType").getAsString().equals("buy");
            if (trade == null || buyer != op.equals("confirm")) {
                return StubBackend.fail("交易不存在");
            }
            String status = trade.get("status").getAsString();
            if (!status.equals(buyer ? "confirm" : "sell")) {
                return StubBackend.fail(buyer ? "该交易不是待确认收货状态" : "该小号当前不能下架");
            }
            JsonObject listing = backend.find("trades", trade.get("id").getAsString());
            setStatus(listing, buyer ? "selled" : "outline", trade);
            for (JsonObject account : user.subsidiaries) {
                if (!buyer && account.get("id").equals(listing.get("accountId"))) {
                    account.addProperty("status", "no");
                }
            }
            trade.addProperty("status", buyer ? "got" : "outline");
            return StubBackend.success(buyer ? "确认收货成功" : "下架成功", "");
        }
        if (!op.equals("list")) {
            return StubBackend.fail("参数错误");
        }
        String status = call.str(info, "status");
        String category = call.str(info, "catagoryId");
        List<JsonObject> trades = new ArrayList<>();
        for (JsonObject trade : user.trades) {
            if ((status.isEmpty() || status.equals("all") || status.equals(trade.get("status").getAsString()))
                    && (category.isEmpty() || category.equals(game(trade).get("catagoryId").getAsString()))) {
                trades.add(trade);
            }
        }
        sort(trades, call.str(info, "orderStr"), call.str(info, "orderType"));
        return StubBackend.success("", StubBackend.list(StubBackend.page(trades, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /**
     * The user's own sub-accounts. op "list" (SubsidiaryInfo; the envelope's gameInfo.gameId, "0" = every game), "my"
     * (AllSubsidiaryInfo per game; gameInfo.gameName filters), "add" (gameInfo.gameId, name), "edit" (id, name: answers
     * the list of gameInfo.gameId, "0" = every game) and "delete" (id).
     */
    private String subsidiaries(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        JsonObject gameInfo = call.envelope.getAsJsonObject("gameInfo");
        String gameId = call.str(gameInfo, "gameId");
        switch (call.str(info, "op")) {
            case "list":
                return StubBackend.success("", ofGame(user, gameId.equals("0") ? "" : gameId));
            case "my": {
                Map<String, JsonObject> games = new LinkedHashMap<>();
                for (JsonObject account : user.subsidiaries) {
                    JsonObject game = game(account);
                    if (!game.get("name").getAsString().contains(call.str(gameInfo, "gameName"))) {
                        continue;
                    }
                    JsonObject row = games.get(game.get("id").getAsString());
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("id", game.get("id").getAsString());
                        row.addProperty("name", game.get("name").getAsString());
                        row.addProperty("type", game.get("type").getAsString());
                        row.addProperty("icon", game.get("icon").getAsString());
                        row.addProperty("accountNum", "0");
                        games.put(game.get("id").getAsString(), row);
                    }
                    row.addProperty("accountNum", String.valueOf(row.get("accountNum").getAsInt() + 1));
                }
                JsonArray rows = new JsonArray();
                games.values().forEach(rows::add);
                return StubBackend.success("", StubBackend.hosted(rows, call.baseUrl));
            }
            case "add": {
                if (backend.find("games", gameId) == null) {
                    return StubBackend.fail("游戏不存在");
                }
                JsonObject account = new JsonObject();
                account.addProperty("id", String.valueOf(nextSubsidiaryId++));
                account.addProperty("gameId", gameId);
                account.addProperty("name", call.str(info, "name").trim());
                account.addProperty("status", "no");
                account.addProperty("sellMoney", "0");
                account.addProperty("totalMoney", "0.00");
                account.addProperty("ischeck", "false");
                account.addProperty("dateline", System.currentTimeMillis() / 1000);
                user.subsidiaries.add(account);
                return StubBackend.success("添加成功", ofGame(user, gameId));
            }
            case "edit":
            case "delete": {
                JsonObject account = null;
                for (JsonObject mine : user.subsidiaries) {
                    if (mine.get("id").getAsString().equals(call.str(info, "id"))) {
                        account = mine;
                    }
                }
                if (account == null) {
                    return StubBackend.fail("小号不存在");
                }
                if (call.str(info, "op").equals("delete")) {
                    user.subsidiaries.remove(account);
                    return StubBackend.success("删除成功", "");
                }
                String name = call.str(info, "name").trim();
                if (name.isEmpty()) {
                    return StubBackend.fail("小号名称不能为空");
                }
                account.addProperty("name", name);
                return StubBackend.success("修改成功", ofGame(user, gameId.equals("0") ? "" : gameId));
            }
            default:
                return StubBackend.fail("参数错误");
        }
    }

    /**
     * op "sell" (id: the user's sub-account; tellphone + code: a "code" SMS code; sellMoney, service, roleName,
     * productName, description, device, security, pic): lists it for sale and adds the seller's trade record.
     */
    private String sell(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        JsonObject account = null;
        for (JsonObject mine : user.subsidiaries) {
            account = mine.get("id").getAsString().equals(call.str(info, "id")) ? mine : account;
        }
        if (account == null) {
            return StubBackend.fail("小号不存在");
        }
        if (account.get("status").getAsString().equals("sell")) {
            return StubBackend.fail("该小号已在出售中");
        }
        String error = users.useCode(call.str(info, "tellphone").trim(), call.str(info, "code").trim(), "code");
        if (error != null) {
            return StubBackend.fail(error);
        }
        JsonArray trades = backend.catalogue.getAsJsonArray("trades");
        long now = System.currentTimeMillis() / 1000;
        JsonObject listing = new JsonObject();
        listing.addProperty("id", String.valueOf(trades.get(trades.size() - 1).getAsJsonObject().get("id").getAsInt() + 1));
        listing.addProperty("uid", user.uid);
        listing.addProperty("accountId", account.get("id").getAsString());
        listing.addProperty("gameId", account.get("gameId").getAsString());
        listing.addProperty("name", account.get("name").getAsString());
        for (String key : new String[]{"productName", "roleName", "service", "sellMoney", "description", "device"}) {
            listing.addProperty(key, call.str(info, key).trim());
        }
        listing.addProperty("totalMoney", account.get("totalMoney").getAsString());
        listing.addProperty("status", "sell");
        listing.addProperty("startTime", String.valueOf(now));
        listing.addProperty("isRealNameVerified", String.valueOf(user.verified()));
        listing.addProperty("dateline", now);
        JsonArray sent = info.has("pic") && info.get("pic").isJsonArray() ? info.getAsJsonArray("pic") : new JsonArray();
        JsonArray pics = backend.files.keep(sent, "/files/upload/trade/" + listing.get("id").getAsString());
        if (pics == null) {
            return StubBackend.fail("图片格式错误，请重新选择");
        }
        listing.add("pic", pics);
        trades.add(listing);
        account.addProperty("status", "sell");
        user.trades.add(0, trade(listing));
        return StubBackend.success("小号出售成功", "");
    }

    /**
     * Sets the status of a listing, of the trade record given (the buyer's, or on take-down the seller's own) and of
     * the seller's trade record, which takes the given record's confirmTime too.
     */
    private void setStatus(JsonObject listing, String status, JsonObject record) {
        listing.addProperty("status", status);
        record.addProperty("status", status);
        UserApi.User seller = users.byUid(listing.get("uid").getAsString());
        for (JsonObject trade : seller == null ? new ArrayList<JsonObject>() : seller.trades) {
            if (trade.get("id").equals(listing.get("id")) && trade.get("treadType").getAsString().equals("sell")) {
                trade.addProperty("status", status);
                trade.add("confirmTime", record.get("confirmTime"));
            }
        }
    }

    /**
     * Test/operator hook standing in for the payment gateway's notice (the app's payment stays unpaid): the order is
     * paid, and the trade waits for the buyer to confirm receipt.
     */
    public static void paid(StubBackend backend, String orderId) {
        synchronized (backend) {
            PAYMENTS.remove(orderId).run();
        }
    }

    private static JsonArray ofGame(UserApi.User user, String gameId) {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : user.subsidiaries) {
            if (gameId.isEmpty() || gameId.equals(account.get("gameId").getAsString())) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    /** A listing as the SellSubsidiaryInfo bean reads it. */
    private JsonObject trade(JsonObject entry) {
        JsonObject trade = entry.deepCopy();
        trade.addProperty("gameName", game(entry).get("name").getAsString());
        trade.addProperty("gameIcon", game(entry).get("icon").getAsString());
        trade.addProperty("treadType", "sell");
        trade.addProperty("remark", "");
        trade.addProperty("confirmTime", "");
        return trade;
    }

    private List<JsonObject> selling() {
        List<JsonObject> trades = new ArrayList<>();
        backend.catalogue.getAsJsonArray("trades").forEach(entry -> {
            if (entry.getAsJsonObject().get("status").getAsString().equals("sell")) {
                trades.add(entry.getAsJsonObject());
            }
        });
        return trades;
    }

    private JsonObject game(JsonObject entry) {
        return backend.find("games", entry.get("gameId").getAsString());
    }

    private static void sort(List<JsonObject> trades, String orderStr, String orderType) {
        Comparator<JsonObject> order;
        if (orderStr.equals("sellMoney")) {
            order = Comparator.comparingDouble(trade -> trade.get("sellMoney").getAsDouble());
        } else if (orderStr.equals("startTime")) {
            order = Comparator.comparingLong(trade -> trade.get("startTime").getAsLong());
        } else {
            order = Comparator.comparingLong(trade -> trade.get("dateline").getAsLong());
            orderType = orderType.isEmpty() ? "desc" : orderType;
        }
        trades.sort(orderType.equals("desc") ? order.reversed() : order);
    }
}
