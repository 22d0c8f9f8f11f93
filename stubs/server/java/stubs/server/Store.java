// Stands in for the app's backend, which can't be had: the in-memory state of the replacement
// server (accounts, sessions, SMS codes, rooms, programs, relations, files). Callers hold its lock.
package stubs.server;

import static stubs.server.BackendServer.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.BackendServer.ApiError;

final class Store {
    static final long TOKEN_TTL_S = 7200;
    static final long SMS_TTL_MS = 10 * 60_000;

    static final class User {
        String id, phone, areaCode, email, pwSalt, pwHash, nick, avatar, signature, gender = "m";
        long roomId, createdAt = System.currentTimeMillis();
        int privilege; // 2 once live streaming is opened (confirm_open_zhibo)
        String deregisterId;
        long deregisterAt; // when the pending close takes effect; 0 when none
        Map<String, Object> identity; // UserIdentity fields as sent and reviewed
        final Map<String, Map<String, Object>> sns = new LinkedHashMap<>(); // sns_type -> SnsAccount
        final Map<String, Long> followings = new LinkedHashMap<>(); // followed user id -> since
        final Set<String> blacklist = new LinkedHashSet<>();
        String fanClubName, imToken;
        long cursor; // ordering key in relation lists
        int nobility; // the nobility level a listener bought (/_dev/noble); 0 when none

        boolean checkPassword(String pw) {
            return pw != null && pwHash != null && pwHash.equals(BackendServer.sha256(pwSalt + pw));
        }

        void setPassword(String pw) {
            if (pw == null || pw.length() < 6) throw new ApiError(400, 20010, "密码至少 6 位");
            pwSalt = BackendServer.token(8);
            pwHash = BackendServer.sha256(pwSalt + pw);
        }

        /** The UserProfile JSON (getUserInfo, putUserInfo, login's user_info). */
        Map<String, Object> profile() {
            return m("id", id, "nick_name", nick, "avatar", avatar, "signature", signature, "gender", gender,
                    "email", email, "phone_number", phone, "area_code", areaCode, "status", 0,
                    "live_open", privilege == 2 ? 1 : 0,
                    "podcaster_config", m("type", 1),
                    "zhibo", m("room_id", roomId, "privilege", privilege == 2 ? 2 : null,
                            "zhibo_privilege", privilege == 2 ? 2 : null, "user_token", sha(id)),
                    "deregister", deregisterAt == 0 ? null : m("expired_date", BackendServer.time(deregisterAt)));
        }

        /** The user as an Audience / list row. */
        Map<String, Object> audience() {
            return m("user_id", id, "name", nick, "avatar", avatar, "gender", gender, "room_id", roomId, "level", 1);
        }
    }

    static final class Sms {
        String code;
        long sentAt;
        int misses;
    }

    record Session(String userId, long expiresAt) {}

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> access = new HashMap<>();
    final Map<String, String> refresh = new HashMap<>(); // refresh token -> user id
    final Map<String, Sms> sms = new HashMap<>(); // phone key or user id -> last code
    final Map<String, String> verifyTokens = new HashMap<>(); // verify token -> phone key or user id
    private long nextUser = 100001, nextRoom = 5001, nextId = 1;
    private String latestVersion;

    // Live side: rooms, programs, chat, albums, files; LiveApi works on these.
    final Map<Long, LiveApi.Room> rooms = new HashMap<>();
    final Map<Long, LiveApi.Program> programs = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> albums = new HashMap<>(); // user id -> AudioAlbumInfo
    final List<Map<String, Object>> papiPrograms = new ArrayList<>(); // app.message2.Program + owner
    record Activity(Map<String, Object> label, long start, long end) { // an activity operators run (/_dev/activities): its LabelData, in progress from start to end
        boolean on() {
            long now = System.currentTimeMillis();
            return start <= now && now < end;
        }
    }
    final List<Activity> activities = new ArrayList<>();
    final Map<String, LiveApi.StoredFile> files = new HashMap<>();
    final Map<String, Map<String, Object>> uploadTokens = new HashMap<>();
    final Map<String, List<Map<String, Object>>> notices = new HashMap<>(); // user id -> system notices
    final Map<String, List<Map<String, Object>>> comments = new HashMap<>(); // host id -> CommentInfo on their programs
    final Map<String, List<Map<String, Object>>> privateNotifies = new HashMap<>(); // user id -> assistant messages (/_dev/private_notify)
    final Map<String, List<Map<String, Object>>> collects = new HashMap<>(); // host id -> collects of their programs (/_dev/collect)
    record Praise(Map<String, Object> comment, User from, String time) {}
    final Map<String, List<Praise>> praises = new HashMap<>(); // comment author id -> listeners' likes of their comments (/_dev/praise), oldest first
    final Map<String, Integer> unread = new HashMap<>(); // "user id:comment|praise|collect" -> how many came since the user last opened that list
    final List<Map<String, Object>> logs = new ArrayList<>(); // log batches (LogApi)
    record Reward(String from, String to, int amount, long at, boolean club, String name) {}
    final List<Reward> rewards = new ArrayList<>(); // gifts listeners gave hosts (/_dev/reward)
    final Map<String, List<Map<String, Object>>> catalog = new HashMap<>(); // kind (or kind:owner) -> items operators published (/_dev/catalog)
    final Map<String, Map<String, Object>> guildMembers = new HashMap<>(); // user id -> GuildInfo of the guild an operator added them to (/_dev/guild)
    final Map<String, List<Map<String, Object>>> quitRequests = new HashMap<>(); // user id -> their guild quit requests, oldest first
    final Map<String, List<Map<String, Object>>> guildInvitations = new HashMap<>(); // user id -> GuildInvite the guilds sent them (/_dev/guild_invitation)
    // The config host's remote config (remoteconfig2.RemoteConfigFetcher); operators change it at /_dev/remote_config.
    final Map<String, Object> remoteConfig = new LinkedHashMap<>(m("qt_host_config", m(), "pod_hostin_enable", true,
            "zhibo_rank_switch", m("global", true, "liveshow_rank_gap", true)));

    long nextId() {
        return nextId++;
    }

    static String phoneKey(String areaCode, String phone) {
        String area = areaCode == null || areaCode.isBlank() ? "86" : areaCode.replace("+", "").trim();
        return area + ":" + (phone == null ? "" : phone.trim());
    }

    static String sha(String s) {
        return BackendServer.sha256("user-token:" + s).substring(0, 24);
    }

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ApiError(404, 404, "用户不存在");
        return u;
    }

    User byPhone(String areaCode, String phone) {
        String key = phoneKey(areaCode, phone);
        for (User u : users.values()) if (u.phone != null && phoneKey(u.areaCode, u.phone).equals(key)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User newUser(String nick, String areaCode, String phone, String password) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.nick = nick == null || nick.isBlank() ? "主播" + u.id : nick.trim();
        u.areaCode = areaCode == null ? null : areaCode.replace("+", "");
        u.phone = phone;
        u.cursor = u.createdAt * 1000 + nextId();
        if (password != null) u.setPassword(password);
        u.roomId = nextRoom++;
        users.put(u.id, u);
        rooms.put(u.roomId, new LiveApi.Room(u.roomId, u.id));
        return u;
    }

    // ---- SMS codes: printed to stdout and readable at GET /_dev/sms ----

    String sendSms(String target) {
        Sms s = new Sms();
        s.code = String.format("%06d", BackendServer.RANDOM.nextInt(1_000_000));
        s.sentAt = System.currentTimeMillis();
        sms.put(target, s);
        System.out.println("[sms] " + target + " code " + s.code);
        System.out.flush();
        return s.code;
    }

    /** Checks and uses up a code sent to target; a wrong code gives 400 / 20002. */
    void useSms(String target, String code) {
        Sms s = sms.get(target);
        if (s == null || System.currentTimeMillis() - s.sentAt > SMS_TTL_MS) {
            throw new ApiError(400, 20003, "验证码已失效，请重新获取");
        }
        if (code == null || !s.code.equals(code.trim())) {
            if (++s.misses >= 5) sms.remove(target);
            throw new ApiError(400, 20002, "验证码错误");
        }
        sms.remove(target);
    }

    String issueVerifyToken(String target) {
        String t = BackendServer.token(16);
        verifyTokens.put(t, target);
        return t;
    }

    /** A verify token from verify_code/verify for target, or else an SMS code sent to target. */
    void useVerifyTokenOrCode(String target, String tokenOrCode) {
        if (tokenOrCode != null && target.equals(verifyTokens.get(tokenOrCode))) {
            verifyTokens.remove(tokenOrCode);
            return;
        }
        useSms(target, tokenOrCode);
    }

    /** Proof of owning account u: a verify token or an SMS code sent to its id or to its phone. */
    void useUserProof(User u, String tokenOrCode) {
        String phoneKey = u.phone == null ? null : phoneKey(u.areaCode, u.phone);
        String t = tokenOrCode == null ? null : verifyTokens.get(tokenOrCode);
        if (t != null && (t.equals(u.id) || t.equals(phoneKey))) {
            verifyTokens.remove(tokenOrCode);
            return;
        }
        Sms byId = sms.get(u.id), byPhone = phoneKey == null ? null : sms.get(phoneKey);
        useSms(byPhone != null && (byId == null || byPhone.sentAt > byId.sentAt) ? phoneKey : u.id, tokenOrCode);
    }

    // ---- sessions ----

    /** The LoginResponse for a new session. */
    Map<String, Object> login(User u) {
        if (u.deregisterAt != 0 && u.deregisterAt <= System.currentTimeMillis()) {
            throw new ApiError(400, 20020, "账号已注销");
        }
        Map<String, Object> t = tokens(u);
        t.put("id", u.id);
        t.put("key", BackendServer.token(8));
        t.put("role", 1);
        t.put("user_info", u.profile());
        return t;
    }

    private Map<String, Object> tokens(User u) {
        String at = BackendServer.token(16), rt = BackendServer.token(16);
        access.put(at, new Session(u.id, System.currentTimeMillis() + TOKEN_TTL_S * 1000));
        refresh.put(rt, u.id);
        return m("access_token", at, "refresh_token", rt, "expires_in", TOKEN_TTL_S);
    }

    User authenticate(String userId, String accessToken) {
        Session s = accessToken == null ? null : access.get(accessToken);
        if (s == null || s.expiresAt < System.currentTimeMillis() || (userId != null && !userId.equals(s.userId))) {
            throw new ApiError(401, 401, "登录已过期，请重新登录");
        }
        return user(s.userId);
    }

    /** POST u2/api/v4/auth: a used or unknown refresh token gives 401. */
    Map<String, Object> refresh(String grantType, String refreshToken, String userId) {
        String owner = refreshToken == null ? null : refresh.get(refreshToken);
        if (!"refresh_token".equals(grantType) || owner == null || (userId != null && !userId.isEmpty() && !owner.equals(userId))) {
            throw new ApiError(401, 401, "refresh token 无效");
        }
        refresh.remove(refreshToken);
        return tokens(user(owner));
    }

    void logout(String userId, String accessToken) {
        Session s = accessToken == null ? null : access.get(accessToken);
        if (s != null && s.userId.equals(userId)) access.remove(accessToken);
    }

    int expireTokens(String userId) {
        int n = 0;
        for (Map.Entry<String, Session> e : access.entrySet()) {
            if (userId == null || e.getValue().userId.equals(userId)) {
                e.setValue(new Session(e.getValue().userId, 0));
                n++;
            }
        }
        return n;
    }

    // ---- app versions: the newest one clients report, or one an operator published ----

    void noteVersion(String v) {
        if (v != null && !v.isBlank() && compareVersions(v, latestVersion) > 0) latestVersion = v;
    }

    String publishVersion(String v) {
        if (v == null || v.isBlank()) throw new ApiError(400, 400, "version 不能为空");
        noteVersion(v.trim());
        return latestVersion;
    }

    String latestVersion() {
        return latestVersion;
    }

    static int compareVersions(String a, String b) {
        if (b == null) return 1;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? BackendServer.num(x[i], 0) : 0, q = i < y.length ? BackendServer.num(y[i], 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
