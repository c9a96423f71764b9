/*
 * Stub backend (stand-in for the app's API server): accounts. Verification codes, register, log in (account + password,
 * phone + code, one-key token, WeChat/QQ identity), password reset and change, real-name check, phone/e-mail binding,
 * profile (nickname, gender, avatar, QQ, address), customer-service contacts and the site help texts.
 * A login answers the cookies "uid" and "auth"; the app sends them back as the envelope's "cookies" array, and calls
 * that need a user find the session by the "auth" value (user(call)).
 * One-key login stand-in rule: the carrier token is "phone:" + the 11-digit number (the gatewayauth stand-in hands the
 * app the token a test set); the server logs that phone in and creates the user if new.
 * Invites: a registration with userInfo.inviteUid (what the portal's invite page, inviteUrl?uid=<inviter>, sends)
 * records the new user in the inviter's invited list.
 * Codes are "sent" by printing them; lastCode(contact) is the test/operator hook standing in for the SMS gateway.
 */
package stubserver;

import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps accounts, sessions and verification codes in this instance's maps: users by uid (numbered
 * from 10001), login tokens mapped to uids, and pending codes keyed by contact plus "\n" plus code
 * type, each valid once for five minutes. register(routes) must be called to wire the handlers,
 * and all handlers except site help and contacts run through backend.locked. Handlers that need a
 * user resolve the session with user(call), and their replies take user fields from userJson.
 */
public class UserApi {
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    /** One account, with the per-user state the other areas keep. */
    static class User {
        String uid;
        String userName;
        String password = "";
        String phone = "";
        String email = "";
        String nickName = "";
        String userSex = "no";
        String avatar = "";
        String qq = "";
        String address = "";
        String realName = "";
        String idCard = "";
        String thirdId = "";
        int credit;
        final List<String> favorites = new ArrayList<>();
        final List<String> played = new ArrayList<>();
        final Set<String> praised = new LinkedHashSet<>();
        final Set<String> coupons = new LinkedHashSet<>();
        final Map<String, String> giftCodes = new LinkedHashMap<>();
        final List<JsonObject> subsidiaries = new ArrayList<>();
        final List<JsonObject> trades = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        /** the users who registered with this user's invite (InviteInfo: account, regTime) */
        final List<JsonObject> invited = new ArrayList<>();

        boolean verified() {
            return !idCard.isEmpty();
        }
    }

    private static class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final StubBackend backend;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001;
    private int nextAvatar = 1;

    UserApi(StubBackend backend) {
        this.backend = backend;
    }

    /** Test/operator hook standing in for the SMS gateway: the last code issued to a phone number or e-mail address. */
    public static String lastCode(String contact) {
        return LAST_CODES.get(contact);
    }

    UserApi register(Map<String, StubBackend.Api> routes) {
        routes.put(HttpConstants.URL_GET_CODE, backend.locked(this::sendCode));
        routes.put(HttpConstants.URL_REGISTER, backend.locked(this::registerUser));
        routes.put(HttpConstants.URL_LOGIN, backend.locked(this::login));
        routes.put(HttpConstants.URL_LOGIN_ONE_KEY, backend.locked(this::loginOneKey));
        routes.put(HttpConstants.URL_RESET_PASSWORD, backend.locked(this::resetPassword));
        routes.put(HttpConstants.URL_GET_USERINFO, backend.locked(this::userInfo));
        routes.put(HttpConstants.URL_GET_MY_ADDRESS, backend.locked(this::setAddress));
        routes.put(HttpConstants.URL_GET_SITEHELP, call -> StubBackend.success("", backend.catalogue.get("siteHelp")));
        // getContactInfo appends "&channelUid=<channel>" to URL_GET_CONTACT's query
        String contactPath = HttpConstants.URL_GET_CONTACT.substring(0, HttpConstants.URL_GET_CONTACT.indexOf('?'));
        routes.put(contactPath, call -> StubBackend.success("", contact(value(call.form.get("channelUid")))));
        return this;
    }

    /** The logged-in user of a call (by the "auth" cookie the app sends back), or null. */
    User user(StubBackend.Call call) {
        List<JsonElement> cookies = new ArrayList<>();
        for (JsonObject holder : new JsonObject[]{call.envelope, call.info()}) {
            if (holder.has("cookies") && holder.get("cookies").isJsonArray()) {
                holder.getAsJsonArray("cookies").forEach(cookies::add);
            }
        }
        for (JsonElement cookie : cookies) {
            if (cookie.isJsonObject() && "auth".equals(call.str(cookie.getAsJsonObject(), "name"))) {
                String uid = sessions.get(call.str(cookie.getAsJsonObject(), "value"));
                if (uid != null) {
                    return users.get(uid);
                }
            }
        }
        return null;
    }

    /** The user record the app's UserInfo bean reads. */
    JsonObject userJson(User user, String baseUrl) {
        // tradeMoney: what the user's sold sub-accounts fetched (the seller's records of trades the buyer confirmed)
        double sold = 0;
        for (JsonObject trade : user.trades) {
            sold += trade.get("treadType").getAsString().equals("sell") && trade.get("status").getAsString().equals("selled")
                    ? trade.get("sellMoney").getAsDouble() : 0;
        }
        JsonObject json = new JsonObject();
        json.addProperty("uid", user.uid);
        json.addProperty("userName", user.userName);
        json.addProperty("nickName", user.nickName);
        json.addProperty("avatar", user.avatar);
        json.addProperty("telphone", user.phone);
        json.addProperty("email", user.email);
        json.addProperty("qq", user.qq);
        json.addProperty("address", user.address);
        json.addProperty("realName", user.realName);
        json.addProperty("idCard", user.idCard);
        json.addProperty("age", user.verified() ? String.valueOf(age(user.idCard)) : "");
        json.addProperty("userSex", user.userSex);
        json.addProperty("money", "0.00");
        json.addProperty("tradeMoney", String.format(Locale.ROOT, "%.2f", sold));
        json.addProperty("allCredit", String.valueOf(user.credit));
        json.addProperty("allExperience", "0");
        json.addProperty("messageCount", "0");
        return StubBackend.hosted(json, baseUrl).getAsJsonObject();
    }

    private String sendCode(StubBackend.Call call) {
        JsonObject info = call.info();
        String contact = call.str(info, "contact").trim();
        String codeType = call.str(info, "codeType");
        boolean email = "email".equals(call.str(info, "type"));
        if (contact.isEmpty()) {
            return StubBackend.fail(email ? "邮箱不能为空" : "手机号不能为空");
        }
        if (email ? !isEmail(contact) : !isPhone(contact)) {
            return StubBackend.fail(email ? "邮箱格式不正确" : "手机号格式不正确");
        }
        if ("reg".equals(codeType) && byContact(contact) != null) {
            return StubBackend.fail(email ? "该邮箱已注册" : "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(contact + "\n" + codeType, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        LAST_CODES.put(contact, code);
        System.out.println("[stub backend] code " + code + " for " + contact + " (" + codeType + ")");
        return StubBackend.success(email ? "验证码已发送到您的邮箱" : "验证码已发送", "");
    }

    /** null when the code is right (it is used up then), else the message to show. */
    String useCode(String contact, String code, String type) {
        if (code.isEmpty()) {
            return "验证码不能为空";
        }
        Code sent = codes.get(contact + "\n" + type);
        if (sent == null || !sent.code.equals(code)) {
            return "验证码错误";
        }
        if (sent.expires < System.currentTimeMillis()) {
            return "验证码已过期";
        }
        codes.remove(contact + "\n" + type);
        return null;
    }

    private String registerUser(StubBackend.Call call) {
        JsonObject info = call.info();
        String regType = call.str(info, "regType");
        String userName = call.str(info, "userName").trim();
        String password = call.str(info, "password");
        boolean phone = "phone".equals(regType);
        if (!phone && !"account".equals(regType)) {
            return StubBackend.fail("不支持的注册方式");
        }
        if (userName.isEmpty()) {
            return StubBackend.fail(phone ? "手机号不能为空" : "用户名不能为空");
        }
        if (password.isEmpty()) {
            return StubBackend.fail("密码不能为空");
        }
        if (phone && !isPhone(userName)) {
            return StubBackend.fail("手机号格式不正确");
        }
        if (!phone && !userName.matches("[A-Za-z0-9_]{4,20}")) {
            return StubBackend.fail("用户名须为4-20位字母、数字或下划线");
        }
        if (byName(userName) != null || byContact(userName) != null) {
            return StubBackend.fail(phone ? "该手机号已注册" : "该用户名已被注册");
        }
        String realName = call.str(info, "realName").trim();
        String idCard = call.str(info, "idCard").trim();
        if (!realName.isEmpty() || !idCard.isEmpty()) {
            String error = checkIdentity(realName, idCard);
            if (error != null) {
                return StubBackend.fail(error);
            }
        }
        if (phone) {
            String error = useCode(userName, call.str(info, "code"), "reg");
            if (error != null) {
                return StubBackend.fail(error);
            }
        }
        User user = newUser(userName);
        user.password = password;
        if (phone) {
            user.phone = userName;
        }
        user.realName = idCard.isEmpty() ? "" : realName;
        user.idCard = idCard.toUpperCase();
        // the portal's invite page (inviteUrl?uid=<inviter>) registers with inviteUid
        User inviter = users.get(call.str(info, "inviteUid"));
        if (inviter != null) {
            JsonObject invite = new JsonObject();
            invite.addProperty("uid", user.uid);
            invite.addProperty("account", userName);
            invite.addProperty("regTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            inviter.invited.add(0, invite);
        }
        return StubBackend.success("注册成功", userJson(user, call.baseUrl));
    }

    private String login(StubBackend.Call call) {
        JsonObject info = call.info();
        String regType = call.str(info, "regType");
        if ("account".equals(regType)) {
            String userName = call.str(info, "userName").trim();
            String password = call.str(info, "password");
            if (userName.isEmpty()) {
                return StubBackend.fail("用户名不能为空");
            }
            if (password.isEmpty()) {
                return StubBackend.fail("密码不能为空");
            }
            User user = byName(userName) != null ? byName(userName) : byContact(userName);
            if (user == null) {
                return StubBackend.fail("用户不存在");
            }
            if (user.password.isEmpty() || !user.password.equals(password)) {
                return StubBackend.fail("密码错误");
            }
            return StubBackend.success("登录成功", session(user, call.baseUrl));
        }
        if ("phone".equals(regType)) {
            String phone = call.str(info, "telephone_number").trim();
            String error = phoneLoginError(phone, call.str(info, "telephone_code").trim());
            return error != null ? StubBackend.fail(error)
                    : StubBackend.success("登录成功", session(phoneUser(phone), call.baseUrl));
        }
        if ("weixin".equals(regType) || "QQ".equals(regType)) {
            String openId = call.str(info, "openId");
            String unionId = call.str(info, "unionId");
            if (openId.isEmpty() && unionId.isEmpty()) {
                return StubBackend.fail("授权信息缺失，请重新授权");
            }
            User user = thirdUser(regType, unionId.isEmpty() ? openId : unionId, call.str(info, "userName"),
                    call.str(info, "nickName"), call.str(info, "avatar"));
            return StubBackend.success("登录成功", session(user, call.baseUrl));
        }
        return StubBackend.fail("不支持的登录方式");
    }

    private String loginOneKey(StubBackend.Call call) {
        String token = value(call.form.get("access_token"));
        if (token.isEmpty()) {
            return StubBackend.v1(400, "一键登录凭证不能为空", "");
        }
        String phone = token.startsWith("phone:") ? token.substring("phone:".length()) : "";
        if (!isPhone(phone)) {
            return StubBackend.v1(400, "一键登录凭证无效，请使用其他方式登录", "");
        }
        return StubBackend.v1(200, "登录成功", session(phoneUser(phone), call.baseUrl));
    }

    private String phoneLoginError(String phone, String code) {
        if (phone.isEmpty()) {
            return "手机号不能为空";
        }
        if (!isPhone(phone)) {
            return "手机号格式不正确";
        }
        // the login screen asks for a "lostPasswd" code (LoginActivity.regainCode)
        return useCode(phone, code, "lostPasswd");
    }

    private User phoneUser(String phone) {
        User user = byContact(phone);
        if (user == null) {
            user = newUser(byName(phone) == null ? phone : "m" + phone);
            user.phone = phone;
        }
        return user;
    }

    private User thirdUser(String regType, String id, String userName, String nickName, String avatar) {
        String thirdId = regType + ":" + id;
        for (User user : users.values()) {
            if (user.thirdId.equals(thirdId)) {
                return user;
            }
        }
        String name = userName.trim();
        if (name.isEmpty() || byName(name) != null) {
            name = ("weixin".equals(regType) ? "wx_" : "qq_") + nextUid;
        }
        User user = newUser(name);
        user.thirdId = thirdId;
        user.nickName = nickName;
        user.avatar = avatar;
        return user;
    }

    private JsonObject session(User user, String baseUrl) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.uid);
        JsonArray cookies = new JsonArray();
        cookies.add(cookie("uid", user.uid));
        cookies.add(cookie("auth", token));
        JsonObject data = new JsonObject();
        data.add("cookies", cookies);
        data.add("userInfo", userJson(user, baseUrl));
        return data;
    }

    private static JsonObject cookie(String name, String value) {
        JsonObject cookie = new JsonObject();
        cookie.addProperty("name", name);
        cookie.addProperty("value", value);
        return cookie;
    }

    private String resetPassword(StubBackend.Call call) {
        JsonObject info = call.info();
        String contact = call.str(info, "contact").trim();
        String password = call.str(info, "password");
        if (contact.isEmpty()) {
            return StubBackend.fail("手机号不能为空");
        }
        if (password.isEmpty()) {
            return StubBackend.fail("密码不能为空");
        }
        User user = byContact(contact);
        if (user == null) {
            return StubBackend.fail("该账号未注册");
        }
        String error = useCode(contact, call.str(info, "code").trim(), "lostPasswd");
        if (error != null) {
            return StubBackend.fail(error);
        }
        user.password = password;
        return StubBackend.success("密码重置成功", "");
    }

    /** getUserInfo (op "info"), setUserInfo (setInfo, password, idcard, phone, email) and setQQ (op "qq"). */
    private String userInfo(StubBackend.Call call) {
        User user = user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        JsonObject info = call.info();
        String op = call.str(info, "op");
        switch (op) {
            case "info":
                return StubBackend.success("", userJson(user, call.baseUrl));
            case "setInfo":
                return setInfo(call, user, info);
            case "password": {
                String oldPassword = call.str(info, "oldPassword");
                String newPassword = call.str(info, "newPassword");
                if (oldPassword.isEmpty() || newPassword.isEmpty()) {
                    return StubBackend.fail("密码不能为空");
                }
                if (!user.password.equals(oldPassword)) {
                    return StubBackend.fail("原密码错误");
                }
                user.password = newPassword;
                return StubBackend.success("密码修改成功", userJson(user, call.baseUrl));
            }
            case "idcard": {
                if (user.verified()) {
                    return StubBackend.fail("您已完成实名认证");
                }
                String realName = call.str(info, "realName").trim();
                String idCard = call.str(info, "idCard").trim();
                String error = checkIdentity(realName, idCard);
                if (error != null) {
                    return StubBackend.fail(error);
                }
                user.realName = realName;
                user.idCard = idCard.toUpperCase();
                return StubBackend.success("实名认证成功", userJson(user, call.baseUrl));
            }
            case "phone":
            case "email":
                return bind(call, user, info, "email".equals(op));
            case "qq": {
                String qq = call.str(info, "qq").trim();
                if (qq.isEmpty()) {
                    return StubBackend.fail("QQ号不能为空");
                }
                if (!qq.matches("[1-9]\\d{4,11}")) {
                    return StubBackend.fail("QQ号格式不正确");
                }
                user.qq = qq;
                return StubBackend.success("修改成功", userJson(user, call.baseUrl));
            }
            default:
                return StubBackend.fail("参数错误");
        }
    }

    private String setInfo(StubBackend.Call call, User user, JsonObject info) {
        String nickName = call.str(info, "nickName").trim();
        String userSex = call.str(info, "userSex");
        String avatar = call.str(info, "avatar");
        if (nickName.isEmpty() && userSex.isEmpty() && avatar.isEmpty()) {
            return StubBackend.fail("没有要修改的资料");
        }
        if (nickName.length() > 16) {
            return StubBackend.fail("昵称不能超过16个字");
        }
        if (!userSex.isEmpty() && !userSex.equals("male") && !userSex.equals("female") && !userSex.equals("no")) {
            return StubBackend.fail("性别参数错误");
        }
        JsonArray avatars = new JsonArray();
        avatars.add(avatar);
        avatars = avatar.isEmpty() ? avatars : backend.files.keep(avatars, "/files/avatar/" + user.uid + "_" + nextAvatar++);
        if (avatars == null) {
            return StubBackend.fail("头像上传失败，图片格式错误");
        }
        if (!nickName.isEmpty()) {
            user.nickName = nickName;
        }
        if (!userSex.isEmpty()) {
            user.userSex = userSex;
        }
        if (!avatar.isEmpty()) {
            user.avatar = avatars.get(0).getAsString();
        }
        return StubBackend.success("修改成功", userJson(user, call.baseUrl));
    }

    /** checkOld "true": unbind (the code went to the bound contact); else bind `to` with a code sent to it. */
    private String bind(StubBackend.Call call, User user, JsonObject info, boolean email) {
        String to = call.str(info, "to").trim();
        String code = call.str(info, "code").trim();
        if (to.isEmpty()) {
            return StubBackend.fail(email ? "邮箱不能为空" : "手机号不能为空");
        }
        if ("true".equals(call.str(info, "checkOld"))) {
            if ((email ? user.email : user.phone).isEmpty()) {
                return StubBackend.fail(email ? "您还没有绑定邮箱" : "您还没有绑定手机");
            }
            if (!to.equalsIgnoreCase(email ? user.email : user.phone)) {
                return StubBackend.fail(email ? "与绑定的邮箱不一致" : "与绑定的手机号不一致");
            }
            String error = useCode(to, code, "code");
            if (error != null) {
                return StubBackend.fail(error);
            }
            if (email) {
                user.email = "";
            } else {
                user.phone = "";
            }
            return StubBackend.success("解绑成功", userJson(user, call.baseUrl));
        }
        if (email ? !isEmail(to) : !isPhone(to)) {
            return StubBackend.fail(email ? "邮箱格式不正确" : "手机号格式不正确");
        }
        User owner = byContact(to);
        if (owner != null && owner != user) {
            return StubBackend.fail(email ? "该邮箱已被其他账号绑定" : "该手机号已被其他账号绑定");
        }
        String error = useCode(to, code, "code");
        if (error != null) {
            return StubBackend.fail(error);
        }
        if (email) {
            user.email = to;
        } else {
            user.phone = to;
        }
        return StubBackend.success("绑定成功", userJson(user, call.baseUrl));
    }

    private String setAddress(StubBackend.Call call) {
        User user = user(call);
        if (user == null) {
            return StubBackend.logout("请先登录");
        }
        String address = call.str(call.info(), "address").trim();
        if (address.isEmpty()) {
            return StubBackend.fail("地址不能为空");
        }
        user.address = address;
        return StubBackend.success("地址修改成功", "");
    }

    private JsonElement contact(String channel) {
        JsonObject contacts = backend.catalogue.getAsJsonObject("contacts");
        return contacts.has(channel) ? contacts.get(channel) : contacts.get("default");
    }

    private User newUser(String userName) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.userName = userName;
        users.put(user.uid, user);
        return user;
    }

    User byUid(String uid) {
        return users.get(uid);
    }

    private User byName(String userName) {
        for (User user : users.values()) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    /** The user who has bound this phone number or e-mail address. */
    private User byContact(String contact) {
        for (User user : users.values()) {
            if (contact.equals(user.phone) || contact.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private static String checkIdentity(String realName, String idCard) {
        if (realName.isEmpty()) {
            return "真实姓名不能为空";
        }
        if (!realName.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            return "请输入正确的真实姓名";
        }
        if (idCard.isEmpty()) {
            return "身份证号码不能为空";
        }
        return validIdCard(idCard) ? null : "身份证号码不正确";
    }

    /** 18 characters: 17 digits with a real birth date (positions 7-14) and the GB 11643 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return false;
        }
        Date birth = birthDate(id);
        return birth != null && birth.before(new Date());
    }

    private static Date birthDate(String id) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }

    private static int age(String id) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate(id));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DATE) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DATE)) {
            age--;
        }
        return age;
    }

    private static boolean isPhone(String text) {
        return text.matches("1[3-9]\\d{9}");
    }

    private static boolean isEmail(String text) {
        return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String value(String text) {
        return text == null ? "" : text.trim();
    }
}
