// Stands in for the app's backend, which can't be had: the live side (app.api2.ApiService: rooms,
// live programs and forecasts, chat, admins, blocks, follows, fan club, versions), albums and
// their programs (api2.PodcasterApi), system notices (api2.MessageApi), uploads (api3.RankApi and
// the storage hosts), the config host (api.ConfigApi) and the home page.
package stubs.server;

import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.need;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Req;
import stubs.server.Store.User;

/**
 * Serves the live-streaming, relations, album, notice, upload and config routes by registering
 * handlers on a BackendServer, each of which checks the caller through the request, reads or
 * changes the shared in-memory Store and returns a map for the server to send, a Raw body for
 * plain content, or throws ApiError to answer with an error. Rooms keep their chat history (the
 * newest 200 messages), admins and timed chat or entry blocks, and every chat post or room event
 * is also pushed to the room's sockets through the server's chat broadcaster. A live program moves
 * from forecast to live to finished through create, start and finish, and start refuses while
 * another program in the same room is live. Uploads take two steps: a token route records a token
 * under a random id, then a multipart post naming that id stores the file under the token's key
 * and removes the token, after which the file is served from /files/.
 */
final class LiveApi {
    private LiveApi() {}

    static final int PROGRAM_FORECAST = 0, PROGRAM_LIVE = 1, PROGRAM_FINISHED = 2;

    static final class Room {
        final long id;
        final String userId;
        String cover, notice, description;
        final List<Map<String, Object>> chat = new ArrayList<>(); // WebSocketMessage, oldest first
        final Set<String> admins = new LinkedHashSet<>();
        final Map<String, Long> chatBlocks = new HashMap<>(), enterBlocks = new HashMap<>(); // user -> until
        long aliveAt;

        Room(long id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static final class Program {
        long id, roomId, scheduledAt, startedAt, finishedAt;
        String userId, title, cover;
        int status, viewType = 1, messages, peakAudience;
        Integer bookId;
        final Set<String> audience = new LinkedHashSet<>();

        Map<String, Object> json() {
            return m("id", id, "status", status, "cover", cover, "title", title, "features", 1 | 2 | 4 | 8 | 8192,
                    "scheduled_at", scheduledAt == 0 ? null : BackendServer.time(scheduledAt),
                    "started_at", startedAt == 0 ? null : BackendServer.time(startedAt),
                    "finished_at", finishedAt == 0 ? null : BackendServer.time(finishedAt),
                    "book_id", bookId, "room_id", roomId, "view_type", String.valueOf(viewType));
        }
    }

    record StoredFile(String type, byte[] bytes) {}

    // Program labels: keywords (numeric id, word), each with the labels filed under it (id, title).
    private static final String[][] KEYWORDS = {{"1", "音乐", "3001", "流行音乐", "3002", "民谣", "3003", "古典音乐"},
            {"2", "情感", "3011", "情感电台", "3012", "夜听"}, {"3", "脱口秀", "3021", "脱口秀", "3022", "搞笑"}};

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- rooms ----
        s.route("GET", "/v3/rooms/{id}", r -> {
            r.user();
            return roomJson(st, r, room(st, r.var("id")));
        });
        s.route("GET", "/v3/rooms/{id}/extra", r -> {
            room(st, r.var("id"));
            return m();
        });
        s.route("POST", "/v1/rooms/{id}/notice", r -> {
            Room room = ownRoom(st, r);
            String notice = java.util.Objects.toString(str(r.json(), "notice"), "").trim(); // empty clears it
            if (notice.length() > 200) throw new ApiError(400, 40001, "公告不能超过 200 字");
            room.notice = notice;
            s.chat.broadcast(room.id, event(st, room, "notice_update", m("notice", notice)));
            return roomJson(st, r, room);
        });
        s.route("PUT", "/v1/rooms/{id}", r -> {
            Room room = ownRoom(st, r);
            room.cover = need(r.json(), "cover", "封面");
            return m("cover", room.cover, "room_id", room.id, "title", str(r.json(), "title"));
        });
        s.route("POST", "/v2/rooms/{id}/alive", r -> {
            Room room = ownRoom(st, r);
            Program live = live(st, room.id);
            if (live == null) throw new ApiError(400, 40002, "当前没有进行中的直播");
            room.aliveAt = System.currentTimeMillis();
            return m("program_id", live.id, "alive_at", BackendServer.time(room.aliveAt));
        });
        s.route("GET", "/v3/rooms/{id}/online_users", r -> {
            r.user();
            return page(online(st, s, room(st, r.var("id"))), num(r.q("page"), 1), num(r.q("page_size"), 20));
        });
        s.route("GET", "/v1/chat/{id}/online_users", r -> m("num", s.chat.online(room(st, r.var("id")).id).size()));
        s.route("GET", "/v3/rooms/{id}/online_nobilities_num", r -> m("total", nobles(st, s, room(st, r.var("id"))).size()));
        s.route("GET", "/v3/rooms/{id}/online_nobilities", r -> page(nobles(st, s, room(st, r.var("id"))), num(r.q("page"), 1), num(r.q("pagesize"), 20)));
        // A listener buys a nobility (level 1 and up) in the listeners' app.
        s.route("POST", "/_dev/noble", r -> {
            User u = st.user(r.q("user"));
            u.nobility = Math.max(1, num(r.q("level"), 1));
            return m("user_id", u.id, "nobility_level", u.nobility);
        });
        s.route("GET", "/v1/rooms/{id}/audiences/{uid}", r -> {
            r.user();
            return audience(st, room(st, r.var("id")), st.user(r.var("uid")));
        });
        s.route("GET", "/v3/rooms/{id}/fans/{uid}/blocks", r -> {
            r.user();
            return audience(st, room(st, r.var("id")), st.user(r.var("uid")));
        });
        // Blocks a user from chatting or entering (status 1) for seconds, or lifts it (status 0).
        s.route("POST", "/v3/fans/{uid}/blocks", r -> {
            JsonObject b = r.json();
            Room room = room(st, need(b, "room_id", "room_id"));
            requireManager(r.user(), room);
            User target = st.user(r.var("uid"));
            if (target.id.equals(room.userId)) throw new ApiError(400, 40003, "不能禁言主播");
            Map<String, Long> blocks = "enter".equals(str(b, "block_type")) ? room.enterBlocks : room.chatBlocks;
            if (num(str(b, "status"), 1) == 0) {
                blocks.remove(target.id);
            } else {
                int seconds = num(str(b, "seconds"), 0);
                blocks.put(target.id, seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : Long.MAX_VALUE / 2);
                s.chat.broadcast(room.id, message(st, room, "enter".equals(str(b, "block_type")) ? "enter_deny" : "speak_deny",
                        target, m("user_id", target.id)));
            }
            return audience(st, room, target);
        });
        s.route("GET", "/v3/rooms/{id}/blocks", r -> {
            Room room = room(st, r.var("id"));
            requireManager(r.user(), room);
            Map<String, Long> blocks = "enter".equals(r.q("block_type")) ? room.enterBlocks : room.chatBlocks;
            long now = System.currentTimeMillis();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map.Entry<String, Long> e : blocks.entrySet()) {
                if (e.getValue() < now) continue;
                User u = st.user(e.getKey());
                String until = BackendServer.time(Math.min(e.getValue(), now + 100L * 365 * 24 * 3600_000));
                items.add(m("user_id", u.id, "room_id", String.valueOf(u.roomId), "name", u.nick, "avatar", u.avatar,
                        "enter".equals(r.q("block_type")) ? "disabled_enter_till" : "disabled_till", until, "cursor", u.cursor));
            }
            items.sort(Comparator.comparingLong(x -> -(Long) x.get("cursor")));
            List<Map<String, Object>> pageItems = cursorPage(items, r.q("cursor"), num(r.q("limit"), 20));
            return m("total", items.size(), "items", pageItems);
        });
        s.route("GET", "/v3/rooms/{id}/admins", r -> {
            Room room = room(st, r.var("id"));
            r.user();
            List<Object> items = new ArrayList<>();
            for (String id : room.admins) {
                User u = st.user(id);
                items.add(m("user_id", u.id, "name", u.nick, "avatar", u.avatar, "room_id", String.valueOf(room.id)));
            }
            return m("items", items);
        });
        // setRoomAssistant and changeAdmin: {user_id, name, status}: "1" makes an admin, "0" removes one.
        s.route("POST", "/v1/rooms/{id}/admin", r -> {
            Room room = ownRoom(st, r);
            JsonObject b = r.json();
            User target = st.user(need(b, "user_id", "user_id"));
            if (target.id.equals(room.userId)) throw new ApiError(400, 40004, "不能设置自己为管理员");
            if (num(str(b, "status"), 0) == 1) {
                if (room.admins.size() >= 10) throw new ApiError(400, 40005, "管理员最多 10 位");
                room.admins.add(target.id);
            } else {
                room.admins.remove(target.id);
            }
            return audience(st, room, target);
        });
        // A host's top entrance, as an operator sets it (/_dev/top_entrance?qingting_id=&name=&redirect_url=, its picture the body).
        Map<Long, Map<String, Object>> tops = new HashMap<>();
        s.route("GET", "/v3/rooms/{id}/top_entrances/podcaster", r -> entrance(tops, room(st, r.var("id")).id));
        s.route("POST", "/_dev/top_entrance", r -> {
            Map<String, Object> e = m("name", r.q("name"), "img", picture(st, r), "redirect_url", r.q("redirect_url"));
            tops.put(st.user(r.q("qingting_id")).roomId, e);
            return e;
        });

        // ---- chat ----
        s.route("GET", "/v3/chat/{id}/servers", r -> {
            Room room = room(st, r.var("id"));
            User u = r.user();
            return m("servers", List.of("ws://" + r.host() + ":" + s.chat.port() + "/chat/" + room.id + "?user_id=" + u.id));
        });
        s.route("GET", "/v3/chat/{id}/messages", r -> {
            Room room = room(st, r.var("id"));
            List<Map<String, Object>> newestFirst = new ArrayList<>();
            for (int i = room.chat.size() - 1; i >= 0 && newestFirst.size() < 50; i--) newestFirst.add(room.chat.get(i));
            return newestFirst;
        });
        s.route("POST", "/v1/chat/{id}/message", r -> {
            Room room = room(st, r.var("id"));
            User u = r.user();
            String text = need(r.json(), "message", "消息");
            return post(st, s, room, u, "message", m("message", text));
        });
        s.route("POST", "/v1/chat/{id}/img", r -> {
            Room room = room(st, r.var("id"));
            String url = need(r.json(), "img_url", "图片");
            return post(st, s, room, r.user(), "img", m("img_url", url));
        });
        s.route("POST", "/chat/v1/rooms/{id}/emotions", r -> {
            Room room = room(st, r.var("id"));
            post(st, s, room, r.user(), "emotion", m("name", need(r.json(), "name", "表情")));
            return null;
        });

        // ---- live programs and forecasts ----
        s.route("POST", "/v1/programs", r -> {
            User u = r.user();
            if (u.privilege != 2) throw new ApiError(403, 40006, "未开通直播权限");
            Room room = st.rooms.get(u.roomId);
            Program p = new Program();
            p.id = st.nextId() + 700000;
            p.roomId = room.id;
            p.userId = u.id;
            p.status = PROGRAM_FORECAST;
            fillProgram(p, r.json());
            st.programs.put(p.id, p);
            if (p.scheduledAt != 0) s.chat.broadcast(room.id, event(st, room, "room_update", m("program_id", (int) p.id)));
            return p.json();
        });
        s.route("GET", "/v1/programs/{id}", r -> {
            r.user();
            return program(st, r.var("id")).json();
        });
        s.route("PUT", "/v1/programs/{id}", r -> {
            Program p = ownProgram(st, r);
            if (p.status != PROGRAM_FORECAST) throw new ApiError(400, 40007, "直播已开始，不能修改");
            fillProgram(p, r.json());
            return p.json();
        });
        s.route("POST", "/v1/programs/{id}/start", r -> {
            Program p = ownProgram(st, r);
            if (p.status == PROGRAM_FINISHED) throw new ApiError(400, 40008, "直播已结束");
            Program other = live(st, p.roomId);
            if (other != null && other != p) throw new ApiError(400, 40009, "已有进行中的直播");
            if (p.status != PROGRAM_LIVE) {
                p.status = PROGRAM_LIVE;
                p.startedAt = System.currentTimeMillis();
                Room room = st.rooms.get(p.roomId);
                room.aliveAt = p.startedAt;
                for (String id : s.chat.online(room.id)) if (!id.equals(p.userId)) p.audience.add(id);
                p.peakAudience = p.audience.size();
                s.chat.broadcast(room.id, event(st, room, "room_update", m("program_id", (int) p.id)));
            }
            return p.json();
        });
        s.route("POST", "/v3/programs/{id}/finish", r -> {
            Program p = ownProgram(st, r);
            if (p.status != PROGRAM_LIVE) throw new ApiError(400, 40002, "当前没有进行中的直播");
            p.status = PROGRAM_FINISHED;
            p.finishedAt = System.currentTimeMillis();
            Room room = st.rooms.get(p.roomId);
            s.chat.broadcast(room.id, event(st, room, "live_finish", m("program_id", (int) p.id)));
            return p.json();
        });
        s.route("GET", "/v3/programs/{id}/metrics", r -> {
            r.user();
            Program p = program(st, r.var("id"));
            long end = p.finishedAt != 0 ? p.finishedAt : System.currentTimeMillis();
            int followers = 0;
            for (User u : st.users.values()) {
                Long since = u.followings.get(p.userId);
                if (since != null && p.startedAt != 0 && since >= p.startedAt && since <= end) followers++;
            }
            List<Map<String, Object>> ranks = showRanks(st, p);
            int coins = 0;
            for (Map<String, Object> u : ranks) coins += Integer.parseInt((String) u.get("reward_amount"));
            return m("sid", String.valueOf(p.id), "audience_num", p.audience.size(), "coin_num", coins,
                    "increased_followers_num", followers, "increased_fans_num", 0,
                    "live_duration", p.startedAt == 0 ? 0 : (int) ((end - p.startedAt) / 1000),
                    "max_popularity", p.peakAudience, "top_users", ranks.subList(0, Math.min(3, ranks.size())));
        });
        s.route("GET", "/v3/programs/{id}/user_ranks", r -> {
            return m("items", showRanks(st, program(st, r.var("id"))));
        });
        s.route("GET", "/v3/users/{id}/books", r -> {
            r.user();
            return List.of();
        });

        // ---- account-wide ----
        s.route("POST", "/v1/users/{id}/confirm_open_zhibo", r -> {
            User u = r.self("id");
            if (u.identity == null || !"1".equals(u.identity.get("status"))) throw new ApiError(400, 310001, "请先完成实名认证");
            u.privilege = 2;
            return m("zhibo_privilege", 2);
        });
        s.route("GET", "/v1/app_versions/latest", r -> m("version", st.latestVersion() == null ? "" : st.latestVersion()));
        s.route("GET", "/papi/message/unread_count", r -> {
            User u = r.user();
            int unread = 0;
            for (Map<String, Object> n : st.notices.getOrDefault(u.id, List.of())) if (!Boolean.TRUE.equals(n.get("read"))) unread++;
            int comment = st.unread.getOrDefault(u.id + ":comment", 0), praise = st.unread.getOrDefault(u.id + ":praise", 0),
                    collect = st.unread.getOrDefault(u.id + ":collect", 0);
            return m("system", unread, "comment", comment, "praise", praise, "collect", collect, "total", unread + comment + praise + collect);
        });
        s.route("GET", "/papi/message/sys_notify/content_list", r -> {
            User u = r.user();
            List<Map<String, Object>> all = st.notices.getOrDefault(u.id, List.of());
            List<Object> items = new ArrayList<>();
            int page = Math.max(1, num(r.q("page"), 1)), size = Math.max(1, num(r.q("pagesize"), 20));
            for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && items.size() < size; i--) {
                Map<String, Object> n = all.get(i);
                n.put("read", true);
                Map<String, Object> copy = new LinkedHashMap<>(n);
                copy.remove("read");
                items.add(copy);
            }
            return m("total", all.size(), "title", "系统通知", "items", items);
        });

        // ---- relations ----
        s.route("POST", "/v3/podcasters/{uid}/following/{pid}", r -> {
            User u = r.self("uid");
            User p = st.user(r.var("pid"));
            if (p == u) throw new ApiError(400, 40010, "不能关注自己");
            if (p.blacklist.contains(u.id)) throw new ApiError(400, 40011, "对方已将你拉黑");
            u.followings.putIfAbsent(p.id, System.currentTimeMillis());
            return m("following", true);
        });
        s.route("DELETE", "/v3/podcasters/{uid}/following/{pid}", r -> {
            User u = r.self("uid");
            u.followings.remove(st.user(r.var("pid")).id);
            return m("following", false);
        });
        s.route("GET", "/v3/podcasters/{uid}/followers", r -> relations(st, r, "followers"));
        s.route("GET", "/v3/podcasters/{uid}/followings", r -> relations(st, r, "followings"));
        s.route("GET", "/v3/podcasters/{uid}/friends", r -> relations(st, r, "friends"));
        s.route("GET", "/v3/podcasters/{uid}/recommended_podcasters", r -> relations(st, r, "recommended"));
        s.route("GET", "/v3/podcasters/{uid}/total_follows", r -> {
            r.user();
            int n = 0;
            for (User u : st.users.values()) if (u.followings.containsKey(st.user(r.var("uid")).id)) n++;
            return m("total", n);
        });
        s.route("POST", "/v3/podcasters/{pid}/query_user_following_status", r -> {
            User me = r.self("pid");
            List<Object> items = new ArrayList<>();
            JsonElement ids = r.json().get("user_ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) items.add(m("user_id", e.getAsString(), "is_following", me.followings.containsKey(e.getAsString())));
            }
            return m("items", items);
        });
        s.route("GET", "/v3/podcasters/search", r -> {
            User me = r.user();
            String q = r.q("q") == null ? "" : r.q("q").trim();
            if (q.isEmpty()) throw new ApiError(400, 400, "请输入搜索内容");
            List<Object> found = new ArrayList<>();
            for (User u : st.users.values()) if (u.id.equals(q) || (u.nick != null && u.nick.contains(q))) found.add(relation(me, u));
            int page = Math.max(1, num(r.q("page"), 1)), size = Math.max(1, num(r.q("pagesize"), 20));
            List<Object> items = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
            return m("items", new ArrayList<>(items), "page", page, "pagesize", size);
        });
        s.route("POST", "/v3/podcasters/{pid}/blacklist_users/{uid}", r -> {
            User me = r.self("pid");
            User u = st.user(r.var("uid"));
            if (u == me) throw new ApiError(400, 40012, "不能拉黑自己");
            me.blacklist.add(u.id);
            u.followings.remove(me.id);
            return null;
        });
        s.route("DELETE", "/v3/podcasters/{pid}/blacklist_users/{uid}", r -> {
            r.self("pid").blacklist.remove(r.var("uid"));
            return null;
        });
        s.route("GET", "/v3/podcasters/{pid}/blacklist_users/{uid}", r -> m("is_in_blacklist", r.self("pid").blacklist.contains(r.var("uid"))));

        // ---- fan club ----
        s.route("GET", "/v3/fan_clubs/{pid}/name", r -> m("name", fanClubName(st.user(r.var("pid")))));
        s.route("GET", "/v3/fan_clubs/{pid}", r -> {
            User u = st.user(r.var("pid"));
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map.Entry<String, Integer> e : LinkApi.sums(st, 0, w -> w.to().equals(u.id) && w.club(), Store.Reward::from)) {
                User f = st.user(e.getKey());
                members.add(m("nick_name", f.nick, "avatar", f.avatar, "credit", e.getValue(), "level", 1));
            }
            return m("name", fanClubName(u), "total", members.size(), "members", members, "rule_url", r.base() + "/podcaster_tool/fans_club/rules");
        });
        s.route("PUT", "/v3/fan_clubs/{pid}", r -> {
            User u = r.self("pid");
            String name = need(r.json(), "name", "粉丝团名称");
            if (name.length() < 2 || name.length() > 4) throw new ApiError(400, 40013, "粉丝团名称需为 2-4 个字");
            u.fanClubName = name;
            return m("name", name);
        });

        // ---- reports ----
        s.route("GET", "/v3/inform/options", r -> {
            List<Object> items = new ArrayList<>();
            String[] titles = {"色情低俗", "政治敏感", "广告引流", "辱骂攻击", "其他"};
            for (int i = 0; i < titles.length; i++) items.add(m("id", i + 1, "title", titles[i], "pos", i, "is_deleted", false));
            return m("items", items);
        });
        s.route("POST", "/v3/inform", r -> {
            User me = r.user();
            JsonObject b = r.json();
            st.user(r.q("target_user_id"));
            int option = num(need(b, "inform_option_id", "举报类型"), 0);
            if (option < 1 || option > 5) throw new ApiError(400, 400, "举报类型错误");
            notice(st, me, "举报已受理", "你对用户 " + r.q("target_user_id") + " 的举报已受理");
            return m("ok", true);
        });

        // ---- albums and their programs (PodcasterApi) ----
        s.route("GET", "/papi/channels/categories_and_attributes", r -> {
            List<Object> out = new ArrayList<>();
            String[][] cats = {{"521", "有声书", "1001", "小说", "1002", "文学"}, {"545", "音乐", "1101", "流行", "1102", "民谣"},
                    {"527", "脱口秀", "1201", "搞笑", "1202", "情感"}};
            for (String[] c : cats) {
                Map<String, Object> attrs = new LinkedHashMap<>();
                for (int i = 2; i + 1 < c.length; i += 2) attrs.put(c[i], c[i + 1]);
                out.add(m("radio_category_id", c[0], "category", c[1], "attributes", attrs));
            }
            return out;
        });
        s.route("GET", "/papi/v2/channels/programs/content_types", r -> {
            List<Object> items = List.of(m("id", "1", "name", "原创"), m("id", "2", "name", "翻唱"), m("id", "3", "name", "转载"));
            return m("items", items, "default", items.get(0));
        });
        // Activities, as operators set them (/_dev/activities takes {"items": [{"title", "aggregation_title", "tags": ["a label", ...],
        // "start_time", "end_time"}]}, either time may be left out); the server gives them and their labels ids. in_progress=true
        // lists those between their times, whose labels a program may take (activity_tag_id).
        s.route("GET", "/papi/activities", r -> {
            List<Object> items = new ArrayList<>();
            for (Store.Activity a : st.activities) if (!"true".equals(r.q("in_progress")) || a.on()) items.add(a.label());
            int page = Math.max(1, num(r.q("page"), 1)), size = Math.max(1, num(r.q("pagesize"), 20));
            return m("items", new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size))));
        });
        s.route("POST", "/_dev/activities", r -> {
            List<Store.Activity> set = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray("items")) {
                JsonObject a = e.getAsJsonObject();
                List<Object> tags = new ArrayList<>();
                for (JsonElement t : a.getAsJsonArray("tags")) tags.add(m("id", String.valueOf(st.nextId()), "title", t.getAsString()));
                if (tags.isEmpty()) throw new ApiError(400, 400, "活动标签不能为空");
                set.add(new Store.Activity(m("id", String.valueOf(st.nextId()), "title", need(a, "title", "活动名称"),
                        "aggregation_title", str(a, "aggregation_title"), "tags", tags),
                        str(a, "start_time") == null ? 0 : BackendServer.parseTime(str(a, "start_time")),
                        str(a, "end_time") == null ? Long.MAX_VALUE : BackendServer.parseTime(str(a, "end_time"))));
            }
            st.activities.clear();
            st.activities.addAll(set);
            return m("items", set.stream().map(Store.Activity::label).toList());
        });
        s.route("GET", "/papi/programs/keywords", r -> {
            String q = r.q("keywords") == null ? "" : r.q("keywords");
            List<Object> items = new ArrayList<>();
            for (String[] k : KEYWORDS) if (!q.isEmpty() && k[1].contains(q)) items.add(m("id", num(k[0], 0), "keywords", k[1]));
            return m("items", items);
        });
        s.route("GET", "/papi/programs/keyword_relations", r -> {
            List<Object> labels = new ArrayList<>();
            for (String[] k : KEYWORDS) {
                if (k[0].equals(r.q("keyword_id"))) for (int i = 2; i + 1 < k.length; i += 2) labels.add(m("id", k[i], "title", k[i + 1]));
            }
            return labels;
        });
        s.route("GET", "/papi/podcasters/{id}/channels", r -> {
            User u = r.self("id");
            List<Map<String, Object>> albums = new ArrayList<>(st.albums.getOrDefault(u.id, List.of()));
            for (Map<String, Object> a : albums) a.put("programs_total", programsOf(st, (String) a.get("id")).size());
            if (r.q("order") != null && r.q("order").endsWith("desc")) java.util.Collections.reverse(albums);
            return albums;
        });
        s.route("POST", "/papi/podcasters/{id}/channels", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            String title = need(b, "title", "专辑名称");
            for (Map<String, Object> a : st.albums.getOrDefault(u.id, List.of())) {
                if (title.equals(a.get("title"))) throw new ApiError(400, 50001, "专辑名称已存在");
            }
            String now = BackendServer.time(System.currentTimeMillis());
            Map<String, Object> album = m("id", String.valueOf(st.nextId() + 300000), "title", title, "status", 1,
                    "description", str(b, "description"), "cover", need(b, "cover", "封面"), "revision", 1, "read_only", false,
                    "radio_category_id", num(str(b, "radio_category_id"), 0), "sale_type", 0, "create_time", now,
                    "update_time", now, "programs_total", 0, "play_count", 0, "fav_count", "0");
            st.albums.computeIfAbsent(u.id, k -> new ArrayList<>()).add(album);
            return album;
        });
        s.route("POST", "/papi/v2/channels/{cid}/programs", r -> {
            User u = r.user();
            Map<String, Object> album = album(st, u, r.var("cid"));
            JsonElement pe = r.json().get("programs");
            if (pe == null || !pe.isJsonObject()) throw new ApiError(400, 400, "节目信息不能为空");
            JsonObject b = pe.getAsJsonObject();
            String now = BackendServer.time(System.currentTimeMillis());
            Map<String, Object> p = m("program_id", String.valueOf(st.nextId() + 900000), "channel_id", album.get("id"),
                    "channel_title", album.get("title"), "channel_avatar", album.get("cover"), "create_time", now, "update_time", now,
                    "play_link", need(b, "url", "音频"), "trans_status", "1", "duration", audioSeconds(st, str(b, "url")), "owner", u.id);
            fillPapiProgram(p, b);
            p.put("title", need(b, "title", "节目标题"));
            String act = str(b, "activity_tag_id");
            if (act != null && !act.isEmpty()) p.put("activity_tag", activityTag(st, act));
            st.papiPrograms.add(p);
            return List.of(visible(p));
        });
        s.route("PUT", "/papi/v2/channels/{cid}/programs/{pid}", r -> {
            User u = r.user();
            Map<String, Object> p = papiProgram(st, u, r.var("pid"));
            JsonObject b = r.json();
            if (!r.var("cid").isEmpty() && !r.var("cid").equals(p.get("channel_id"))) {
                Map<String, Object> album = album(st, u, r.var("cid"));
                p.put("channel_id", album.get("id"));
                p.put("channel_title", album.get("title"));
            }
            fillPapiProgram(p, b);
            if (str(b, "title") != null) p.put("title", str(b, "title"));
            p.put("update_time", BackendServer.time(System.currentTimeMillis()));
            return visible(p);
        });
        s.route("DELETE", "/papi/channels/{cid}/programs/{pid}", r -> {
            st.papiPrograms.remove(papiProgram(st, r.user(), r.var("pid")));
            return null;
        });
        s.route("GET", "/papi/podcasters/{id}/stream_programs", r -> {
            User u = r.self("id");
            List<Object> mine = new ArrayList<>();
            for (int i = st.papiPrograms.size() - 1; i >= 0; i--) {
                if (u.id.equals(st.papiPrograms.get(i).get("owner"))) mine.add(visible(st.papiPrograms.get(i)));
            }
            int page = Math.max(1, num(r.q("page"), 1)), size = Math.max(1, num(r.q("pagesize"), 20));
            List<Object> items = mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size));
            return m("total", mine.size(), "page", page, "pagesize", size, "items", new ArrayList<>(items));
        });

        // ---- uploads: a token, then the file goes to the storage host, then it is served back ----
        s.route("GET", "/api/v1/token", r -> {
            if (r.q("userId") != null) {
                st.authenticate(r.q("userId"), r.header("QT-Access-Token"));
            } else if (r.q("deviceId") == null || r.q("deviceId").isEmpty()) {
                throw new ApiError(401, 401, "缺少设备标识");
            }
            String id = BackendServer.token(8);
            String name = r.q("fileName") == null || r.q("fileName").isEmpty() ? id : r.q("fileName");
            String key = "files/" + id + "/" + name;
            long expire = System.currentTimeMillis() / 1000 + 1800;
            String policy = Base64.getEncoder().encodeToString(BackendServer.GSON.toJson(m("save-key", "/" + key, "expiration", expire))
                    .getBytes(StandardCharsets.UTF_8));
            Map<String, Object> t = m("bucket", "qt-upyun", "storage", r.q("storage"), "method", r.q("method"),
                    "policy", policy, "authorization", "UPYUN " + id, "signature", id, "accessKeyId", id, "key", key,
                    "saveKey", "/" + key, "path", "/files/" + id + "/", "uriPrefix", "/qt-upyun/files/" + id + "/",
                    "host", r.base().substring("http://".length()), "expire", (int) expire, "maxFileLen", 20L << 20,
                    "signUrl", r.base() + "/_upload/" + id, "fileUrl", r.base() + "/" + key);
            st.uploadTokens.put(id, t);
            return t;
        });
        s.route("POST", "/qt-upyun", r -> storeUpload(st, r, "authorization", "UPYUN "));
        s.route("POST", "/", r -> storeUpload(st, r, "OSSAccessKeyId", ""));
        s.route("POST", "/_upload/{id}", r -> storeUpload(st, r, "OSSAccessKeyId", ""));
        s.route("GET", "/files/{path}", r -> {
            StoredFile f = st.files.get("files/" + r.var("path"));
            if (f == null) throw new ApiError(404, 404, "文件不存在");
            return new Raw(f.type, f.bytes);
        });

        // ---- the config host (plain JSON, no envelope) and the home page ----
        s.route("GET", "/podcaster/config/scan_directories.json", r ->
                new Raw("application/json", BackendServer.GSON.toJson(List.of("Music", "Download", "Recordings", "Sounds"))
                        .getBytes(StandardCharsets.UTF_8)));
        // The remote config (a plain JSON object of keys) for the device and app version the query names.
        s.route("GET", "/v1/remote_configs", r -> {
            if (r.q("device_id") == null || r.q("app_version") == null) throw new ApiError(400, 400, "缺少设备信息");
            return new Raw("application/json", BackendServer.GSON.toJson(st.remoteConfig).getBytes(StandardCharsets.UTF_8));
        });
        // For tests and the operator: members of the JSON body replace those keys (null removes one).
        s.route("POST", "/_dev/remote_config", r -> {
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (e.getValue().isJsonNull()) st.remoteConfig.remove(e.getKey());
                else st.remoteConfig.put(e.getKey(), e.getValue());
            }
            return st.remoteConfig;
        });
        s.route("GET", "/podcaster_tool", r -> new Raw("text/html; charset=utf-8", HOME.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The home page (ServerHosts.liveHost + "podcaster_tool"): reads the user through the JS bridge, and links each of
     * the host's pages (the app's UrlRouter opens qingtinglive://app/<page>), worded as the page's title.
     */
    private static final String HOME = """
            <!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1">
            <title>主播工具</title><style>a{display:block;padding:12px 0;border-bottom:1px solid #eee;color:#333;text-decoration:none}</style></head><body>
            <h3 id="name">主播工具</h3><p id="stats"></p>
            <a href="qingtinglive://app/forecast?page_type=LIVE_SHOW">开始直播</a>
            <a href="qingtinglive://app/forecast?page_type=FORECAST">直播预告</a>
            <a href="qingtinglive://app/notice">直播间公告</a>
            <a href="qingtinglive://app/roomManage">房管和黑名单</a>
            <a href="qingtinglive://app/relationship">我的关系</a>
            <a href="qingtinglive://app/guild">我的公会</a>
            <a href="qingtinglive://app/userInfo">我的资料</a>
            <a href="qingtinglive://app/setting">设置</a>
            <script>
            function onUser(s){var u=JSON.parse(s);document.getElementById('name').textContent=u.nickName||u.nick_name||u.id||'';}
            function onUnread(s){document.getElementById('stats').textContent='未读消息 '+JSON.parse(s).unreadCount;}
            if(window.QtJsBridge){QtJsBridge.getUserInfo(null,'onUser');QtJsBridge.getUnreadMessageCount(null,'onUnread');}
            </script></body></html>
            """;

    // ---- helpers ----

    static void notice(Store st, User u, String title, String content) {
        st.notices.computeIfAbsent(u.id, k -> new ArrayList<>()).add(m("_id", String.valueOf(st.nextId()), "title", title,
                "content", content, "create_time", BackendServer.time(System.currentTimeMillis()), "read", false));
    }

    /** Why an account can't be closed now (judge_step_two's reject_reasons). */
    static List<String> logoffObstacles(Store st, User u) {
        List<String> out = new ArrayList<>();
        if (live(st, u.roomId) != null) out.add("当前有进行中的直播，请先结束直播");
        if (u.deregisterAt != 0) out.add("已提交注销申请");
        return out;
    }

    /** The entrance an operator set for a room; a room with none answers 404 and shows none. */
    static Map<String, Object> entrance(Map<Long, Map<String, Object>> set, long room) {
        Map<String, Object> e = set.get(room);
        if (e == null) throw new ApiError(404, 404, "未设置入口");
        return e;
    }

    /** An operator's picture (the request's body), stored and served back under /files/entrance/; its URL. */
    static String picture(Store st, Req r) {
        if (r.body.length == 0) throw new ApiError(400, 400, "图片不能为空");
        String key = "files/entrance/" + st.nextId() + ".png";
        st.files.put(key, new StoredFile("image/png", r.body));
        return r.base() + "/" + key;
    }

    private static Room room(Store st, String id) {
        Room room = st.rooms.get((long) num(id, -1));
        if (room == null) throw new ApiError(404, 40400, "直播间不存在");
        return room;
    }

    private static Room ownRoom(Store st, Req r) {
        Room room = room(st, r.var("id"));
        if (!room.userId.equals(r.user().id)) throw new ApiError(403, 403, "不是你的直播间");
        return room;
    }

    private static void requireManager(User u, Room room) {
        if (!room.userId.equals(u.id) && !room.admins.contains(u.id)) throw new ApiError(403, 403, "没有管理权限");
    }

    private static Program program(Store st, String id) {
        Program p = st.programs.get((long) num(id, -1));
        if (p == null) throw new ApiError(404, 40401, "节目不存在");
        return p;
    }

    private static Program ownProgram(Store st, Req r) {
        Program p = program(st, r.var("id"));
        if (!p.userId.equals(r.user().id)) throw new ApiError(403, 403, "不是你的节目");
        return p;
    }

    static Program live(Store st, long roomId) {
        for (Program p : st.programs.values()) if (p.roomId == roomId && p.status == PROGRAM_LIVE) return p;
        return null;
    }

    private static void fillProgram(Program p, JsonObject b) {
        if (str(b, "title") != null) p.title = str(b, "title").trim();
        if (str(b, "cover") != null) p.cover = str(b, "cover");
        if (str(b, "view_type") != null) p.viewType = num(str(b, "view_type"), 1);
        if (str(b, "book_id") != null) p.bookId = num(str(b, "book_id"), 0);
        if (str(b, "scheduled_at") != null) {
            long at = BackendServer.parseTime(str(b, "scheduled_at"));
            if (at < System.currentTimeMillis()) throw new ApiError(400, 40014, "预告时间不能早于现在");
            p.scheduledAt = at;
        }
        if (p.title == null || p.title.isEmpty()) throw new ApiError(400, 400, "标题不能为空");
        if (p.title.length() > 20) throw new ApiError(400, 40015, "标题不能超过 20 字");
        if (p.cover == null || p.cover.isEmpty()) throw new ApiError(400, 400, "封面不能为空");
    }

    private static Map<String, Object> roomJson(Store st, Req r, Room room) {
        User owner = st.user(room.userId);
        List<Object> forecasts = new ArrayList<>();
        Program current = null;
        for (Program p : st.programs.values()) {
            if (p.roomId != room.id) continue;
            if (p.status == PROGRAM_LIVE) current = p;
            if (p.status == PROGRAM_FORECAST && p.scheduledAt != 0) forecasts.add(p.json());
        }
        Long until = room.enterBlocks.get(owner.id);
        return m("id", room.id, "cover", room.cover, "description", room.description, "name", owner.nick + "的直播间",
                "status", current == null ? 0 : 1, "notice", room.notice, "hostin", false, "forecasts", forecasts,
                "current", current == null ? null : current.json(), "user_id", owner.id, "zhibo_privilege", owner.privilege,
                "push_stream_url", "rtmp://127.0.0.1/live/" + room.id + "?user_token=" + Store.sha(owner.id),
                "liveshow_url", r.base() + "/liveshow/" + room.id, "has_qt_source", false, "agora_token", Store.sha(owner.id + room.id),
                "user_view_types", List.of(m("name", "娱乐直播", "view_type", "1")),
                "disabled_till", until == null ? null : BackendServer.time(until));
    }

    private static Map<String, Object> audience(Store st, Room room, User u) {
        Map<String, Object> a = u.audience();
        a.put("role", room.userId.equals(u.id) ? 2 : room.admins.contains(u.id) ? 1 : 0);
        if (u.nobility > 0) a.put("nobility_level", u.nobility);
        long now = System.currentTimeMillis();
        Long chat = room.chatBlocks.get(u.id), enter = room.enterBlocks.get(u.id);
        if (chat != null && chat > now) a.put("disabled_till", BackendServer.time(Math.min(chat, now + 100L * 365 * 24 * 3600_000)));
        if (enter != null && enter > now) a.put("disabled_enter_till", BackendServer.time(Math.min(enter, now + 100L * 365 * 24 * 3600_000)));
        return a;
    }

    private static List<Object> online(Store st, BackendServer s, Room room) {
        List<Object> out = new ArrayList<>();
        for (String id : s.chat.online(room.id)) if (st.users.containsKey(id)) out.add(audience(st, room, st.user(id)));
        return out;
    }

    /** The online users who hold a nobility, highest level first. */
    private static List<Object> nobles(Store st, BackendServer s, Room room) {
        List<Object> out = new ArrayList<>();
        for (String id : s.chat.online(room.id)) if (st.users.containsKey(id) && st.user(id).nobility > 0) out.add(audience(st, room, st.user(id)));
        out.sort(Comparator.comparing(a -> -(Integer) ((Map<?, ?>) a).get("nobility_level")));
        return out;
    }

    /** PageResult {items, page_num, page_size, total}. */
    private static Map<String, Object> page(List<Object> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        List<Object> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return m("items", new ArrayList<>(items), "page_num", page, "page_size", size, "total", all.size());
    }

    /** Rows after the given cursor (rows carry a descending "cursor"); a null cursor starts at the top. */
    private static List<Map<String, Object>> cursorPage(List<Map<String, Object>> rows, String cursor, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        long after = cursor == null || cursor.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursor);
        for (Map<String, Object> row : rows) {
            if ((Long) row.get("cursor") < after && out.size() < Math.max(1, limit)) out.add(row);
        }
        return out;
    }

    private static Map<String, Object> relation(User me, User u) {
        return m("avatar", u.avatar, "user_id", u.id, "username", u.nick, "following", me.followings.containsKey(u.id),
                "room_id", (int) u.roomId, "cursor", u.cursor, "room_status", 0, "log_off", u.deregisterAt != 0);
    }

    private static Object relations(Store st, Req r, String kind) {
        User me = r.user();
        User who = st.user(r.var("uid"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : st.users.values()) {
            boolean follower = u.followings.containsKey(who.id), followed = who.followings.containsKey(u.id);
            boolean in = switch (kind) {
                case "followers" -> follower;
                case "followings" -> followed;
                case "friends" -> follower && followed;
                default -> u != who && !followed && u.privilege == 2 && !who.blacklist.contains(u.id);
            };
            if (in) rows.add(relation(me, u));
        }
        rows.sort(Comparator.comparingLong(x -> -(Long) x.get("cursor")));
        int limit = num(r.q("limit"), 20);
        return m("items", cursorPage(rows, r.q("cursor"), limit), "limit", limit);
    }

    private static String fanClubName(User u) {
        return u.fanClubName;
    }

    /** A chat message from u: stored in the room's history and pushed to the room's sockets. */
    private static Map<String, Object> post(Store st, BackendServer s, Room room, User u, String type, Map<String, Object> data) {
        Long until = room.chatBlocks.get(u.id);
        if (until != null && until > System.currentTimeMillis()) throw new ApiError(403, 40016, "你已被禁言");
        if (room.userId.equals(u.id) ? false : st.user(room.userId).blacklist.contains(u.id)) throw new ApiError(403, 40011, "对方已将你拉黑");
        Map<String, Object> msg = message(st, room, type, u, data);
        room.chat.add(msg);
        if (room.chat.size() > 200) room.chat.remove(0);
        Program p = live(st, room.id);
        if (p != null) p.messages++;
        s.chat.broadcast(room.id, msg);
        return msg;
    }

    static Map<String, Object> message(Store st, Room room, String type, User u, Map<String, Object> data) {
        data.putIfAbsent("id", String.valueOf(st.nextId()));
        return m("msgId", "m" + st.nextId(), "body", m("type", type, "user", u == null ? null : audience(st, room, u), "data", data));
    }

    static Map<String, Object> event(Store st, Room room, String event, Map<String, Object> data) {
        data.put("event", event);
        return message(st, room, "event", null, data);
    }

    static void entered(Store st, BackendServer s, long roomId, String userId) {
        Room room = st.rooms.get(roomId);
        User u = st.users.get(userId);
        if (room == null || u == null) return;
        Program p = live(st, roomId);
        int online = s.chat.online(roomId).size();
        if (p != null && !userId.equals(p.userId)) {
            p.audience.add(userId);
            p.peakAudience = Math.max(p.peakAudience, online);
        }
        s.chat.broadcast(roomId, message(st, room, "enter_room", u, m()));
        s.chat.broadcast(roomId, message(st, room, "online_num", null, m("n", online)));
        s.chat.broadcast(roomId, message(st, room, "online_nobles_num", null, m("n", nobles(st, s, room).size())));
    }

    private static Map<String, Object> album(Store st, User u, String id) {
        for (Map<String, Object> a : st.albums.getOrDefault(u.id, List.of())) if (a.get("id").equals(id)) return a;
        throw new ApiError(404, 50002, "专辑不存在");
    }

    private static List<Map<String, Object>> programsOf(Store st, String albumId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : st.papiPrograms) if (albumId.equals(p.get("channel_id"))) out.add(p);
        return out;
    }

    /** The length in seconds of an audio file stored here (an MP4/M4A's movie header), else 0. */
    private static double audioSeconds(Store st, String url) {
        StoredFile f = st.files.get(java.net.URI.create(url).getPath().replaceFirst("^/", ""));
        byte[] d = f == null ? new byte[0] : f.bytes();
        for (int i = 4; i + 32 <= d.length; i++) {
            if (d[i] != 'm' || d[i + 1] != 'v' || d[i + 2] != 'h' || d[i + 3] != 'd') continue;
            java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(d, i + 4, d.length - i - 4);
            boolean wide = h.getInt() >>> 24 == 1; // version 1: 64-bit times and duration
            h.position(h.position() + (wide ? 16 : 8));
            long scale = h.getInt() & 0xffffffffL, length = wide ? h.getLong() : h.getInt() & 0xffffffffL;
            return scale == 0 ? 0 : (double) length / scale;
        }
        return 0;
    }

    static Map<String, Object> papiProgram(Store st, User u, String id) {
        for (Map<String, Object> p : st.papiPrograms) {
            if (p.get("program_id").equals(id)) {
                if (!u.id.equals(p.get("owner"))) throw new ApiError(403, 403, "不是你的节目");
                return p;
            }
        }
        throw new ApiError(404, 40401, "节目不存在");
    }

    private static void fillPapiProgram(Map<String, Object> p, JsonObject b) {
        for (String k : new String[] {"thumb", "description", "intro_words"}) if (str(b, k) != null) p.put(k, str(b, k));
        String type = str(b, "content_type");
        if (type != null) {
            String[] names = {"", "原创", "翻唱", "转载"};
            int t = num(type, 0);
            p.put("content_type", t > 0 && t < names.length ? m("id", type, "name", names[t]) : null);
        }
        JsonElement tags = b.get("program_tags");
        if (tags != null && tags.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : tags.getAsJsonArray()) list.add(m("id", e.getAsString(), "title", tagTitle(e.getAsString())));
            p.put("program_tags", list);
        }
    }

    /** The label [id] of an activity in progress: a program published with it joins that activity. */
    private static Object activityTag(Store st, String id) {
        for (Store.Activity a : st.activities) {
            if (a.on()) for (Object t : (List<?>) a.label().get("tags")) if (id.equals(((Map<?, ?>) t).get("id"))) return t;
        }
        throw new ApiError(400, 400, "活动不存在或已结束");
    }

    /** A label's title, from the keywords' labels; an id filed under none stands for itself. */
    private static String tagTitle(String id) {
        for (String[] k : KEYWORDS) for (int i = 2; i + 1 < k.length; i += 2) if (k[i].equals(id)) return k[i + 1];
        return id;
    }

    private static Map<String, Object> visible(Map<String, Object> p) {
        Map<String, Object> copy = new LinkedHashMap<>(p);
        copy.remove("owner");
        return copy;
    }

    /** A multipart form upload: the credential field must name a token this server issued. */
    private static Object storeUpload(Store st, Req r, String credField, String prefix) {
        Map<String, Multipart.Part> form = Multipart.parse(r.header("Content-Type"), r.body);
        Multipart.Part cred = form.get(credField);
        String id = r.path.startsWith("/_upload/") ? r.var("id")
                : cred != null && cred.text().startsWith(prefix) ? cred.text().substring(prefix.length()) : null;
        Map<String, Object> token = id == null ? null : st.uploadTokens.get(id);
        if (token == null) throw new ApiError(403, 403, "上传凭证无效");
        Multipart.Part file = form.get("file");
        if (file == null || file.data().length == 0) throw new ApiError(400, 400, "文件不能为空");
        if (file.data().length > (Long) token.get("maxFileLen")) throw new ApiError(400, 400, "文件过大");
        String key = (String) token.get("key");
        st.files.put(key, new StoredFile(file.type() == null ? "application/octet-stream" : file.type(), file.data()));
        st.uploadTokens.remove(id);
        return m("url", r.base() + "/" + key, "key", key, "size", file.data().length);
    }

    /** Reads a multipart/form-data body into its named parts. */
    static final class Multipart {
        record Part(String type, byte[] data) {
            String text() {
                return new String(data, StandardCharsets.UTF_8);
            }
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new HashMap<>();
            int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (bi < 0) throw new ApiError(400, 400, "需要 multipart/form-data");
            byte[] delim = ("--" + contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headEnd < 0 ? start : headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = null, type = null;
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        int n = line.indexOf("name=\"");
                        if (n >= 0) name = line.substring(n + 6, line.indexOf('"', n + 6));
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                if (name != null) parts.put(name, new Part(type, data));
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
    /** The listeners who gave the host gifts during the show, most first (StreamRewardInfo). */
    static List<Map<String, Object>> showRanks(Store st, Program p) {
        long end = p.finishedAt != 0 ? p.finishedAt : Long.MAX_VALUE;
        Map<String, Integer> sums = new LinkedHashMap<>();
        synchronized (st) {
            for (Store.Reward w : st.rewards) {
                if (w.to().equals(p.userId) && p.startedAt != 0 && w.at() >= p.startedAt && w.at() <= end) sums.merge(w.from(), w.amount(), Integer::sum);
            }
        }
        List<String> ids = new ArrayList<>(sums.keySet());
        ids.sort((a, b) -> sums.get(b) - sums.get(a));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            User u = st.user(id);
            out.add(m("user_id", u.id, "avatar", u.avatar, "nick_name", u.nick, "level", "1", "is_cloaking", false,
                    "rank", out.size() + 1, "reward_amount", String.valueOf(sums.get(id))));
        }
        return out;
    }
}

