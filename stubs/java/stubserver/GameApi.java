/*
 * Stub backend (stand-in for the app's API server): games. Game lists (recommended, new, hot, by category, search by
 * keyword), game detail, favourites and played games, open servers, news, subjects, comments and praises, coupons
 * (and the user's), gift codes and gift categories, hot keywords, banners and game categories, from the catalogue plus
 * the users' state. The game calendar: new games by release day, open servers by day, and the games still to open
 * (first server later than now) that a user can reserve; each game's isOrder is "true" once the user reserved it.
 * A user's played games, newest first, are the ones played() records: the platform learns of a play from the game's
 * own login, which no client here makes.
 */
package stubserver;

import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GameApi {
    private final StubBackend backend;
    private final UserApi users;
    private int nextCommentId = 1;
    /** the games each user (by uid) reserved */
    private final Map<String, Set<String>> reserved = new HashMap<>();

    GameApi(StubBackend backend, UserApi users) {
        this.backend = backend;
        this.users = users;
        for (JsonObject comment : all("comments")) {
            nextCommentId = Math.max(nextCommentId, comment.get("id").getAsInt() + 1);
        }
    }

    void register(Map<String, StubBackend.Api> routes) {
        routes.put(HttpConstants.URL_GET_GAME_LIST, backend.locked(this::gameList));
        routes.put(HttpConstants.URL_GET_GAME_DETAIL, backend.locked(this::gameDetail));
        routes.put(HttpConstants.URL_GET_MY, backend.locked(this::my));
        routes.put(HttpConstants.URL_GET_SERVICE, backend.locked(this::servers));
        routes.put(HttpConstants.URL_GET_NEWGAME_LIST, backend.locked(this::newGames));
        routes.put(HttpConstants.URL_GET_OPENSERVER_LIST, backend.locked(this::openServerGames));
        routes.put(HttpConstants.URL_GET_OPEN_GAME_LIST, backend.locked(this::comingGames));
        routes.put(HttpConstants.URL_GET_ORDER_GAME, backend.locked(this::reserve));
        routes.put(HttpConstants.URL_GET_NEWS, backend.locked(this::news));
        routes.put(HttpConstants.URL_GET_SUBJECT, backend.locked(this::subjects));
        routes.put(HttpConstants.URL_GET_GAME_COMMENT, backend.locked(this::comments));
        routes.put(HttpConstants.URL_GET_YHQ_LIST, backend.locked(this::coupons));
        routes.put(HttpConstants.URL_GET_MY_YHQ_LIST, backend.locked(this::myCoupons));
        routes.put(HttpConstants.URL_GET_GIFT_LIST, backend.locked(this::gifts));
        routes.put(HttpConstants.URL_GET_GIFT_CATEGORY_LIST, call -> StubBackend.success("", giftCategories()));
        routes.put(HttpConstants.URL_GET_SEARCH, call -> {
            JsonArray keys = new JsonArray();
            for (JsonElement name : backend.catalogue.getAsJsonArray("hotKeywords")) {
                JsonObject key = new JsonObject();
                key.add("name", name);
                keys.add(key);
            }
            return StubBackend.success("", keys);
        });
        routes.put(HttpConstants.URL_GET_BANNER, call -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : all("banners")) {
                if (banner.get("cate").getAsString().equals(call.str(call.info(), "cate"))) {
                    banners.add(banner);
                }
            }
            return StubBackend.success("", StubBackend.list(banners, call.baseUrl));
        });
        routes.put(HttpConstants.URL_GET_GAME_CATAGORY, call -> StubBackend.success("", backend.catalogue.get("categories")));
    }

    /**
     * type "all", "gameapp"/"gameweb" or "specialRecommend" (recommended only); orderType "recommend" (recommended
     * only, by their rank), "new" (newest first) or "hot" (most played first); name: part of the name or of a tag.
     */
    private String gameList(StubBackend.Call call) {
        JsonObject info = call.info();
        String type = call.str(info, "type");
        String orderType = call.str(info, "orderType");
        String name = call.str(info, "name").trim().toLowerCase(Locale.ROOT);
        String category = call.str(info, "catagoryId");
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : all("games")) {
            boolean recommended = game.get("recommend").getAsInt() > 0;
            if ((type.equals("gameapp") || type.equals("gameweb")) && !type.equals(game.get("type").getAsString())
                    || (type.equals("specialRecommend") || orderType.equals("recommend")) && !recommended
                    || !category.isEmpty() && !category.equals(game.get("catagoryId").getAsString())
                    || !name.isEmpty() && !game.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)
                    && !game.get("tagsStrs").getAsString().toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            games.add(game);
        }
        if (orderType.equals("recommend")) {
            games.sort(Comparator.comparingInt(game -> game.get("recommend").getAsInt()));
        } else if (orderType.equals("new")) {
            games.sort(Comparator.comparingLong((JsonObject game) -> game.get("dateline").getAsLong()).reversed());
        } else if (orderType.equals("hot")) {
            games.sort(Comparator.comparingLong((JsonObject game) -> game.get("playNum").getAsLong()).reversed());
        }
        UserApi.User user = users.user(call);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject game : StubBackend.page(games, call.str(info, "page"), call.str(info, "perPage"))) {
            page.add(game(game, user));
        }
        JsonObject data = StubBackend.list(page, call.baseUrl);
        data.addProperty("count", games.size());
        return StubBackend.success("", data);
    }

    private String gameDetail(StubBackend.Call call) {
        JsonObject game = backend.find("games", call.str(call.info(), "id"));
        if (game == null) {
            return StubBackend.fail("游戏不存在");
        }
        return StubBackend.success("", StubBackend.hosted(game(game, users.user(call)), call.baseUrl));
    }

    /** A game as the GameInfo bean reads it, with the counts and the user's favourite flag. */
    private JsonObject game(JsonObject entry, UserApi.User user) {
        String id = entry.get("id").getAsString();
        JsonObject game = entry.deepCopy();
        game.addProperty("gameId", id);
        game.addProperty("catagoryName", backend.find("categories", entry.get("catagoryId").getAsString()).get("name").getAsString());
        game.addProperty("favorite", user != null && user.favorites.contains(id) ? "yes" : "no");
        int gifts = 0;
        for (JsonObject gift : all("gifts")) {
            gifts += gift.get("gameId").getAsString().equals(id) ? 1 : 0;
        }
        int coupons = 0;
        double best = 0;
        for (JsonObject coupon : all("coupons")) {
            if (coupon.get("gameId").getAsString().equals(id) && !expired(coupon)) {
                coupons++;
                best = Math.max(best, coupon.get("amount").getAsDouble());
            }
        }
        int selling = 0;
        for (JsonObject trade : all("trades")) {
            selling += trade.get("gameId").getAsString().equals(id) && trade.get("status").getAsString().equals("sell") ? 1 : 0;
        }
        game.addProperty("giftNum", String.valueOf(gifts));
        game.addProperty("yhqNum", String.valueOf(coupons));
        game.addProperty("yhqAmount", String.valueOf((int) best));
        game.addProperty("roleSellCount", String.valueOf(selling));
        game.addProperty("isOrder", String.valueOf(user != null && reserved(user).contains(id)));
        return game;
    }

    /** type "favorite": op "add" (gameId), "delete" (gameId: ids joined by commas) or a list; type "play": a list; type "gift". */
    private String my(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String type = call.str(info, "type");
        String op = call.str(info, "op");
        if (type.equals("gift")) {
            List<JsonObject> gifts = new ArrayList<>();
            for (String id : user.giftCodes.keySet()) {
                gifts.add(0, gift(backend.find("gifts", id), user));
            }
            return StubBackend.success("", StubBackend.list(StubBackend.page(gifts, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
        }
        if (!type.equals("favorite") && !type.equals("play")) {
            return StubBackend.fail("参数错误");
        }
        List<String> ids = type.equals("favorite") ? user.favorites : user.played;
        String gameId = call.str(info, "gameId").trim();
        if (type.equals("favorite") && op.equals("add")) {
            if (backend.find("games", gameId) == null) {
                return StubBackend.fail("游戏不存在");
            }
            if (ids.contains(gameId)) {
                return StubBackend.fail("您已收藏过该游戏");
            }
            ids.add(0, gameId);
            return StubBackend.success("收藏成功", "");
        }
        if (type.equals("favorite") && op.equals("delete")) {
            boolean removed = false;
            for (String id : gameId.split(",")) {
                removed |= ids.remove(id.trim());
            }
            if (!removed) {
                return StubBackend.fail("请选择要取消收藏的游戏");
            }
            return StubBackend.success("取消收藏成功", "");
        }
        List<JsonObject> games = new ArrayList<>();
        for (String id : StubBackend.page(ids, call.str(info, "page"), call.str(info, "perPage"))) {
            games.add(game(backend.find("games", id), user));
        }
        return StubBackend.success("", StubBackend.list(games, call.baseUrl));
    }

    /**
     * Test/operator hook standing in for the notice of a game's own login (no client here makes one): the user played
     * the game, which now leads the user's played list.
     */
    public static void played(StubBackend backend, String uid, String gameId) {
        synchronized (backend) {
            List<String> played = backend.users.byUid(uid).played;
            played.remove(gameId);
            played.add(0, gameId);
        }
    }

    /**
     * Open servers (OpenInfo), soonest first; a server opens dayOffset days from today at its time. type "all",
     * "rightNow" (opened today already), "today", "tomorrow", "future" (later than tomorrow), "ready" (not open yet)
     * or "already" (open); gameId empty or "0": every game.
     */
    private String servers(StubBackend.Call call) {
        JsonObject info = call.info();
        List<JsonObject> servers = openServers(call.str(info, "type"), call.str(info, "gameId"));
        return StubBackend.success("", StubBackend.list(StubBackend.page(servers, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /** The open servers (OpenInfo) of a type (see servers) and gameId, soonest first. */
    private List<JsonObject> openServers(String type, String gameId) {
        long now = System.currentTimeMillis();
        List<JsonObject> servers = new ArrayList<>();
        for (JsonObject server : all("servers")) {
            int offset = server.get("dayOffset").getAsInt();
            String[] time = server.get("time").getAsString().split(":");
            Calendar opens = day(offset);
            opens.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            opens.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            if (!gameId.isEmpty() && !gameId.equals("0") && !gameId.equals(server.get("gameId").getAsString())
                    || type.equals("rightNow") && (offset != 0 || opens.getTimeInMillis() > now)
                    || type.equals("ready") && opens.getTimeInMillis() <= now
                    || type.equals("already") && opens.getTimeInMillis() > now
                    || type.equals("today") && offset != 0
                    || type.equals("tomorrow") && offset != 1
                    || type.equals("future") && offset < 2) {
                continue;
            }
            JsonObject game = backend.find("games", server.get("gameId").getAsString());
            JsonObject open = new JsonObject();
            open.addProperty("gameId", game.get("id").getAsString());
            open.addProperty("name", game.get("name").getAsString());
            open.addProperty("icon", game.get("icon").getAsString());
            open.addProperty("server", server.get("server").getAsString());
            open.addProperty("day", new SimpleDateFormat("MM-dd", Locale.CHINA).format(opens.getTime()));
            open.addProperty("time", server.get("time").getAsString());
            open.addProperty("dateline", String.valueOf(opens.getTimeInMillis() / 1000));
            open.addProperty("showDisscount", game.get("showDisscount").getAsString());
            servers.add(open);
        }
        servers.sort(Comparator.comparingLong(open -> open.get("dateline").getAsLong()));
        return servers;
    }

    /** OpenServerFragment: op "rightNow", "today", "tomorrow" or "future"; one GameInfo per server, with server and daytime. */
    private String openServerGames(StubBackend.Call call) {
        JsonObject info = call.info();
        UserApi.User user = users.user(call);
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject open : openServers(call.str(info, "op"), "")) {
            JsonObject game = game(backend.find("games", open.get("gameId").getAsString()), user);
            game.add("server", open.get("server"));
            game.addProperty("daytime", open.get("day").getAsString() + " " + open.get("time").getAsString());
            games.add(game);
        }
        return StubBackend.success("", StubBackend.list(StubBackend.page(games, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /** NewGameFragment: the games grouped by release day (NewGameInfo: day, daytime, list), newest first. */
    private String newGames(StubBackend.Call call) {
        JsonObject info = call.info();
        UserApi.User user = users.user(call);
        List<JsonObject> games = all("games");
        games.sort(Comparator.comparingLong((JsonObject game) -> game.get("dateline").getAsLong()).reversed());
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject game : games) {
            Date released = new Date(game.get("dateline").getAsLong() * 1000);
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(released);
            JsonObject group = days.get(day);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("day", day);
                group.addProperty("daytime", new SimpleDateFormat(" HH:mm", Locale.CHINA).format(released));
                group.add("list", new JsonArray());
                days.put(day, group);
            }
            group.getAsJsonArray("list").add(game(game, user));
        }
        return StubBackend.success("", StubBackend.list(StubBackend.page(new ArrayList<>(days.values()), call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /** OrderGameFragment: the games still to open (every server later than now), soonest first, day = first opening. */
    private String comingGames(StubBackend.Call call) {
        JsonObject info = call.info();
        UserApi.User user = users.user(call);
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : all("games")) {
            JsonObject first = firstOpening(game.get("id").getAsString());
            if (first != null) {
                JsonObject row = game(game, user);
                row.addProperty("day", first.get("day").getAsString() + " " + first.get("time").getAsString() + " 开服");
                row.add("dateline", first.get("dateline"));
                games.add(row);
            }
        }
        games.sort(Comparator.comparingLong(game -> game.get("dateline").getAsLong()));
        return StubBackend.success("", StubBackend.list(StubBackend.page(games, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /** The game's first open server when none has opened yet, else null. */
    private JsonObject firstOpening(String gameId) {
        List<JsonObject> servers = openServers("all", gameId);
        return !servers.isEmpty() && openServers("already", gameId).isEmpty() ? servers.get(0) : null;
    }

    /** op "add" (gameId): the user reserves a game still to open. */
    private String reserve(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String gameId = call.str(info, "gameId");
        if (!call.str(info, "op").equals("add")) {
            return StubBackend.fail("参数错误");
        }
        if (backend.find("games", gameId) == null) {
            return StubBackend.fail("游戏不存在");
        }
        if (firstOpening(gameId) == null) {
            return StubBackend.fail("该游戏已开服，无需预约");
        }
        if (!reserved(user).add(gameId)) {
            return StubBackend.fail("您已预约过该游戏");
        }
        return StubBackend.success("预约成功，开服前将提醒您", "");
    }

    private Set<String> reserved(UserApi.User user) {
        return reserved.computeIfAbsent(user.uid, uid -> new HashSet<>());
    }

    /**
     * op "list": news (NewsGameInfo) newest first, by gameId and catagoryId; with neither gameId nor catagoryId, the
     * news categories (NewsInfo: id, name, news) in id order, each with its news newest first.
     */
    private String news(StubBackend.Call call) {
        JsonObject info = call.info();
        if (!call.str(info, "op").equals("list")) {
            return StubBackend.fail("参数错误");
        }
        String gameId = call.str(info, "gameId");
        String category = call.str(info, "catagoryId");
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject item : all("news")) {
            if (gameId.isEmpty() || gameId.equals(item.get("gameId").getAsString())) {
                if (category.isEmpty() || category.equals(item.get("catagoryId").getAsString())) {
                    news.add(item);
                }
            }
        }
        news.sort(Comparator.comparing((JsonObject item) -> item.get("dateline").getAsString()).reversed());
        if (gameId.isEmpty() && category.isEmpty()) {
            // the news screens' first call (neither game nor category): the categories (NewsInfo) with their news
            Map<String, JsonObject> categories = new TreeMap<>(Comparator.comparingInt((String id) -> Integer.parseInt(id)));
            for (JsonObject item : news) {
                JsonObject group = categories.get(item.get("catagoryId").getAsString());
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("id", item.get("catagoryId").getAsString());
                    group.addProperty("name", item.get("catagoryName").getAsString());
                    group.add("news", new JsonArray());
                    categories.put(item.get("catagoryId").getAsString(), group);
                }
                group.getAsJsonArray("news").add(item);
            }
            news = new ArrayList<>(categories.values());
        }
        return StubBackend.success("", StubBackend.list(StubBackend.page(news, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    /**
     * Game subjects (SubjectInfo): op "list" (orderType "new": newest first, else in catalogue order) without their
     * games, op "detail" (id) with its games (GameInfo).
     */
    private String subjects(StubBackend.Call call) {
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (op.equals("list")) {
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject entry : all("subjects")) {
                JsonObject subject = entry.deepCopy();
                subject.remove("gameIds");
                subjects.add(subject);
            }
            if (call.str(info, "orderType").equals("new")) {
                subjects.sort(Comparator.comparing((JsonObject subject) -> subject.get("dateline").getAsString()).reversed());
            }
            return StubBackend.success("", StubBackend.list(StubBackend.page(subjects, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
        }
        if (!op.equals("detail")) {
            return StubBackend.fail("参数错误");
        }
        JsonObject entry = backend.find("subjects", call.str(info, "id"));
        if (entry == null) {
            return StubBackend.fail("专题不存在");
        }
        UserApi.User user = users.user(call);
        JsonObject subject = entry.deepCopy();
        JsonArray games = new JsonArray();
        for (JsonElement id : subject.remove("gameIds").getAsJsonArray()) {
            games.add(game(backend.find("games", id.getAsString()), user));
        }
        subject.add("games", games);
        return StubBackend.success("", StubBackend.hosted(subject, call.baseUrl));
    }

    /**
     * One endpoint: op "add" with type "comment" (message, score 1-5, gameId, pic: Base64 images) or type "praise"
     * (pid); anything else lists all comments of the envelope's gameId (the list call sends neither op nor paging),
     * newest first, with the score head (score, one..five, count).
     */
    private String comments(StubBackend.Call call) {
        JsonObject info = call.info();
        UserApi.User user = users.user(call);
        if (call.str(info, "op").equals("add")) {
            if (user == null) {
                return StubBackend.logout("请先登录");
            }
            return call.str(info, "type").equals("praise") ? praise(call, user) : addComment(call, user);
        }
        String gameId = call.str(call.envelope, "gameId");
        List<JsonObject> comments = new ArrayList<>();
        int[] stars = new int[6];
        int total = 0;
        for (JsonObject comment : all("comments")) {
            if (comment.get("gameId").getAsString().equals(gameId)) {
                JsonObject shown = comment.deepCopy();
                shown.remove("gameId");
                shown.addProperty("ispraise", user != null && user.praised.contains(comment.get("id").getAsString()));
                comments.add(0, shown);
                int score = comment.get("score").getAsInt();
                stars[score]++;
                total += score;
            }
        }
        JsonObject data = StubBackend.list(comments, call.baseUrl);
        data.addProperty("score", comments.isEmpty() ? "0.0" : String.format(Locale.ROOT, "%.1f", (double) total / comments.size()));
        String[] names = {"", "one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) {
            data.addProperty(names[i], String.valueOf(stars[i]));
        }
        data.addProperty("count", String.valueOf(comments.size()));
        return StubBackend.success("", data);
    }

    private String addComment(StubBackend.Call call, UserApi.User user) {
        JsonObject info = call.info();
        String message = call.str(info, "message").trim();
        String gameId = call.str(info, "gameId");
        if (backend.find("games", gameId) == null) {
            return StubBackend.fail("游戏不存在");
        }
        if (message.isEmpty()) {
            return StubBackend.fail("评论不能为空");
        }
        if (!call.str(info, "score").matches("[1-5]")) {
            return StubBackend.fail("请给游戏打分，感谢您的支持。");
        }
        String id = String.valueOf(nextCommentId++);
        JsonArray pics = info.has("pic") && info.get("pic").isJsonArray() ? info.getAsJsonArray("pic") : new JsonArray();
        JsonArray images = backend.files.keep(pics, "/files/upload/comment/" + id);
        if (images == null) {
            return StubBackend.fail("图片格式错误，请重新选择");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("gameId", gameId);
        comment.addProperty("nickname", user.nickName.isEmpty() ? user.userName : user.nickName);
        comment.addProperty("avatar", user.avatar);
        comment.addProperty("score", call.str(info, "score"));
        comment.addProperty("message", message);
        comment.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        comment.add("uploadImg", images);
        backend.catalogue.getAsJsonArray("comments").add(comment);
        return StubBackend.success("评论成功", "");
    }

    private String praise(StubBackend.Call call, UserApi.User user) {
        String pid = call.str(call.info(), "pid");
        if (backend.find("comments", pid) == null) {
            return StubBackend.fail("评论不存在");
        }
        if (!user.praised.add(pid)) {
            return StubBackend.fail("您已经赞过了");
        }
        return StubBackend.success("点赞成功", "");
    }

    /**
     * op "couponlist" (a game's coupons still valid), "receive" (id) or "detail" (id): CouponInfo with the user's state;
     * op "gamelist": the games (GameInfo) with valid coupons of the type "all", "nothreshold" (no minimum charge) or
     * "reduction" (a minimum charge).
     */
    private String coupons(StubBackend.Call call) {
        JsonObject info = call.info();
        UserApi.User user = users.user(call);
        String op = call.str(info, "op");
        if (op.equals("couponlist")) {
            String gameId = call.str(info, "gameId");
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject coupon : all("coupons")) {
                if ((gameId.isEmpty() || gameId.equals(coupon.get("gameId").getAsString())) && !expired(coupon)) {
                    coupons.add(coupon(coupon, user));
                }
            }
            return StubBackend.success("", StubBackend.list(StubBackend.page(coupons, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
        }
        if (op.equals("gamelist")) {
            String type = call.str(info, "type");
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject game : all("games")) {
                for (JsonObject coupon : all("coupons")) {
                    boolean free = coupon.get("useCondition").getAsDouble() <= 0;
                    if (coupon.get("gameId").getAsString().equals(game.get("id").getAsString()) && !expired(coupon)
                            && (type.equals("nothreshold") ? free : !type.equals("reduction") || !free)) {
                        games.add(game(game, user));
                        break;
                    }
                }
            }
            return StubBackend.success("", StubBackend.list(StubBackend.page(games, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
        }
        if (!op.equals("receive") && !op.equals("detail")) {
            return StubBackend.fail("参数错误");
        }
        JsonObject coupon = backend.find("coupons", call.str(info, "id"));
        if (coupon == null) {
            return StubBackend.fail("优惠券不存在");
        }
        if (op.equals("detail")) {
            return StubBackend.success("", coupon(coupon, user));
        }
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        if (expired(coupon)) {
            return StubBackend.fail("优惠券已过期");
        }
        if (!user.coupons.add(coupon.get("id").getAsString())) {
            return StubBackend.fail("您已领取过该优惠券");
        }
        return StubBackend.success("领取成功", "");
    }

    /** The user's received coupons, newest first: op "canUse" (still valid), "used" (none: nothing uses one) or "beOverdue". */
    private String myCoupons(StubBackend.Call call) {
        UserApi.User user = users.user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String op = call.str(info, "op");
        if (!op.equals("canUse") && !op.equals("used") && !op.equals("beOverdue")) {
            return StubBackend.fail("参数错误");
        }
        List<JsonObject> coupons = new ArrayList<>();
        for (String id : user.coupons) {
            JsonObject coupon = backend.find("coupons", id);
            if (op.equals("canUse") && !expired(coupon) || op.equals("beOverdue") && expired(coupon)) {
                coupons.add(0, coupon(coupon, user));
            }
        }
        return StubBackend.success("", StubBackend.list(StubBackend.page(coupons, call.str(info, "page"), call.str(info, "perPage")), call.baseUrl));
    }

    private JsonObject coupon(JsonObject entry, UserApi.User user) {
        JsonObject coupon = entry.deepCopy();
        boolean overdue = expired(entry);
        coupon.addProperty("name", backend.find("games", entry.get("gameId").getAsString()).get("name").getAsString());
        coupon.addProperty("isGet", String.valueOf(user != null && user.coupons.contains(entry.get("id").getAsString())));
        coupon.addProperty("isUse", overdue ? "beOverdue" : "false");
        coupon.addProperty("beOverdue", String.valueOf(overdue));
        return coupon;
    }

    private static boolean expired(JsonObject coupon) {
        return coupon.get("end").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0;
    }

    /**
     * op "list" (gameId, catagoryId: the gift category, orderType "new": newest first), "detail" (id) or "gift" (id):
     * hands the user the next unused code of the gift's pool, once per user (asking again gives the same code), for
     * the gift's credit price.
     */
    private String gifts(StubBackend.Call call) {
        JsonObject info = call.info();
        UserApi.User user = users.user(call);
        String op = call.str(info, "op");
        if (op.equals("list")) {
            String gameId = call.str(info, "gameId");
            String category = call.str(info, "catagoryId");
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonObject gift : all("gifts")) {
                if ((gameId.isEmpty() || gameId.equals(gift.get("gameId").getAsString()))
                        && (category.isEmpty() || category.equals(gift.get("catagoryId").getAsString()))) {
                    gifts.add(gift);
                }
            }
            if (call.str(info, "orderType").equals("new")) {
                gifts.sort(Comparator.comparing((JsonObject gift) -> gift.get("dateline").getAsString()).reversed());
            }
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject gift : StubBackend.page(gifts, call.str(info, "page"), call.str(info, "perPage"))) {
                page.add(gift(gift, user));
            }
            return StubBackend.success("", StubBackend.list(page, call.baseUrl));
        }
        if (!op.equals("detail") && !op.equals("gift")) {
            return StubBackend.fail("参数错误");
        }
        JsonObject gift = backend.find("gifts", call.str(info, "id"));
        if (gift == null) {
            return StubBackend.fail("礼包不存在");
        }
        if (op.equals("detail")) {
            return StubBackend.success("", StubBackend.hosted(gift(gift, user), call.baseUrl));
        }
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        String id = gift.get("id").getAsString();
        String code = user.giftCodes.get(id);
        String message = "您已领取过该礼包";
        if (code == null) {
            JsonArray pool = gift.getAsJsonArray("codes");
            if (pool.size() == 0) {
                return StubBackend.fail("礼包已领完");
            }
            int credit = gift.get("credit").getAsInt();
            if (user.credit < credit) {
                return StubBackend.fail("积分不足");
            }
            user.credit -= credit;
            code = pool.remove(0).getAsString();
            user.giftCodes.put(id, code);
            message = "领取成功";
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return StubBackend.success(message, data);
    }

    /** The gift categories the catalogue's gifts use, as the SortInfo bean reads them (id, name), in id order. */
    private JsonArray giftCategories() {
        Map<Integer, String> names = new TreeMap<>();
        for (JsonObject gift : all("gifts")) {
            names.put(gift.get("catagoryId").getAsInt(), gift.get("categoryName").getAsString());
        }
        JsonArray categories = new JsonArray();
        names.forEach((id, name) -> {
            JsonObject category = new JsonObject();
            category.addProperty("id", String.valueOf(id));
            category.addProperty("name", name);
            categories.add(category);
        });
        return categories;
    }

    /** A gift as the GiftInfo bean reads it: the user's code and the share of codes left, without the pool. */
    private JsonObject gift(JsonObject entry, UserApi.User user) {
        JsonObject gift = entry.deepCopy();
        JsonObject game = backend.find("games", entry.get("gameId").getAsString());
        int left = entry.getAsJsonArray("codes").size();
        gift.remove("codes");
        gift.remove("total");
        gift.addProperty("gameName", game.get("name").getAsString());
        gift.addProperty("gameIcon", game.get("icon").getAsString());
        gift.addProperty("code", user == null || !user.giftCodes.containsKey(entry.get("id").getAsString()) ? ""
                : user.giftCodes.get(entry.get("id").getAsString()));
        gift.addProperty("percent", String.valueOf(left * 100 / entry.get("total").getAsInt()));
        return gift;
    }

    private List<JsonObject> all(String kind) {
        List<JsonObject> entries = new ArrayList<>();
        backend.catalogue.getAsJsonArray(kind).forEach(entry -> entries.add(entry.getAsJsonObject()));
        return entries;
    }

    private static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, offset);
        return day;
    }
}
