// Stands in for the app's backend, which can't be had: linking two live rooms (app.api2.ApiService's
// /v3/podcaster_hostin and /v3/podcaster_pk calls: invite switches, recommend lists, request, accept,
// reject, cancel, hang up, random match) and listeners joining the mic (/v2 and /v3 hostin), plus
// the room read-outs whose source (gifts, ranks, guilds) only other clients feed.
package stubs.server;

import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.num;
import static stubs.server.BackendServer.str;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Req;
import stubs.server.Store.User;

final class LinkApi {
    private LinkApi() {}

    static final int CALL_TTL = 30, PK_TTL = 300, HEADLINE_TTL = 180;

    /** Ends PKs when their time is up. */
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pk-clock");
        t.setDaemon(true);
        return t;
    });

    /** A call between two rooms; status 0 ringing, 1 connected. */
    static final class Link {
        final String kind; // "podcaster_hostin" or "podcaster_pk"
        final long from, to;
        int status, type; // type 1 came from random match
        long startedAt;
        int ttl, closeTtl; // a PK's length and how long its result shows, in seconds
        String title; // the PK's title, as operators set it
        final Map<Long, Integer> credit = new HashMap<>(); // room -> gifts its host got during the PK

        Link(String kind, long from, long to) {
            this.kind = kind;
            this.from = from;
            this.to = to;
        }

        long other(long room) {
            return room == from ? to : from;
        }
    }

    /** Per-kind state, keyed by room id. */
    private static final class Kind {
        final Map<Long, Link> links = new HashMap<>();
        final Map<Long, Boolean> invite = new HashMap<>();
        final Map<Long, List<Long>> history = new HashMap<>(); // room -> the rooms it was linked with, latest first
        final List<Long> matching = new ArrayList<>();
    }

    /** Hosts by the gifts they got in the current period (hour, day or week), most first; gap: see gap(). */
    private static Map<String, Object> charmRanks(Store st, String podcasterId, long span) {
        List<Map.Entry<String, Integer>> sums = sums(st, System.currentTimeMillis() / span * span, w -> true, Store.Reward::to);
        List<Object> ranks = new ArrayList<>();
        Object me = null;
        for (int i = 0; i < sums.size(); i++) {
            User u = st.user(sums.get(i).getKey());
            Map<String, Object> item = m("user_id", u.id, "name", u.nick, "avatar", u.avatar, "room_id", u.roomId,
                    "reward_amount", sums.get(i).getValue(), "rank", i + 1, "gap", gap(sums, i));
            ranks.add(item);
            if (u.id.equals(podcasterId)) me = item;
        }
        if (me == null && st.users.containsKey(podcasterId)) {
            // A host with no gift in the period, after the last row: its gap is that row's amount (negative, as below a row).
            User u = st.user(podcasterId);
            me = m("user_id", u.id, "name", u.nick, "avatar", u.avatar, "room_id", u.roomId, "reward_amount", 0,
                    "gap", sums.isEmpty() ? 0 : -sums.get(sums.size() - 1).getValue());
        }
        return m("podcaster", me, "ranks", ranks, "rank_list", rankList("魅力", "每位主播收到的全部礼物", span));
    }

    /** A rank's rules (its rank_list): what it sums, over the period of [span] (0: ever) as sums() is given it. */
    static Map<String, Object> rankList(String rank, String what, long span) {
        java.time.ZonedDateTime since = java.time.Instant.ofEpochMilli(span == 0 ? 0 : System.currentTimeMillis() / span * span).atZone(java.time.ZoneId.systemDefault());
        java.util.function.Function<String, String> at = f -> since.format(java.time.format.DateTimeFormatter.ofPattern(f, java.util.Locale.CHINA));
        String name = rank + (span == 0 ? "总榜" : span == 3_600_000L ? "小时榜" : span == 86_400_000L ? "日榜" : "周榜");
        String period = span == 0 ? "从有记录起累计，从不清零" : "自 " + at.apply("M月d日 HH:mm") + " 起累计，"
                + (span == 3_600_000L ? "每小时" : span == 86_400_000L ? at.apply("每天 HH:mm ") : at.apply("每EEEE HH:mm ")) + "清零重计";
        return m("name", name, "description", name + "：统计" + what + "（各种礼物都算，粉丝团礼物也算），按礼物数额相加，" + period + "；数额多者排名在前。");
    }

    /** The listeners who gave the host most in the current period (span 0: ever), most first. */
    private static List<Object> fanRanks(Store st, String hostId, long span) {
        List<Map.Entry<String, Integer>> sums = sums(st, span == 0 ? 0 : System.currentTimeMillis() / span * span,
                w -> w.to().equals(hostId), Store.Reward::from);
        List<Object> ranks = new ArrayList<>();
        for (int i = 0; i < sums.size(); i++) {
            User u = st.user(sums.get(i).getKey());
            ranks.add(m("user_id", u.id, "nick_name", u.nick, "avatar", u.avatar, "level", 1, "rank", i + 1,
                    "reward_amount", sums.get(i).getValue(), "is_cloaking", false, "gap", gap(sums, i)));
        }
        return ranks;
    }

    /** Gift amounts since [since] of the rewards [pick] accepts, summed by [key], most first. */
    static List<Map.Entry<String, Integer>> sums(Store st, long since, Predicate<Store.Reward> pick, Function<Store.Reward, String> key) {
        Map<String, Integer> sums = new HashMap<>();
        synchronized (st) {
            for (Store.Reward w : st.rewards) if (w.at() >= since && pick.test(w)) sums.merge(key.apply(w), w.amount(), Integer::sum);
        }
        List<Map.Entry<String, Integer>> out = new ArrayList<>(sums.entrySet());
        out.sort((a, b) -> b.getValue() - a.getValue());
        return out;
    }

    /** The first's lead over the second (positive), else how far a row is behind the one above (negative). */
    private static int gap(List<Map.Entry<String, Integer>> sums, int i) {
        return i == 0 ? sums.get(0).getValue() - (sums.size() > 1 ? sums.get(1).getValue() : 0) : sums.get(i).getValue() - sums.get(i - 1).getValue();
    }

    /** The gifts the host got during the show that is on (0 when none is). */
    static int programCharm(Store st, User host) {
        LiveApi.Program p = LiveApi.live(st, host.roomId);
        int sum = 0;
        for (Store.Reward w : st.rewards) if (p != null && w.to().equals(host.id) && w.at() >= p.startedAt) sum += w.amount();
        return sum;
    }

    /** The host's place in this hour's charm rank, or null while it has no gift this hour (its row has no rank then). */
    static Integer hourlyRank(Store st, String hostId) {
        Object me = charmRanks(st, hostId, 3_600_000L).get("podcaster");
        return me == null ? null : (Integer) ((Map<?, ?>) me).get("rank");
    }

    /** The hourly charm rank of each live room's host that has one, by room id. */
    static Map<Long, Integer> liveHourlyRanks(Store st) {
        List<Map.Entry<String, Integer>> sums = sums(st, System.currentTimeMillis() / 3_600_000L * 3_600_000L, w -> true, Store.Reward::to);
        Map<Long, Integer> out = new HashMap<>();
        for (int i = 0; i < sums.size(); i++) {
            long room = st.user(sums.get(i).getKey()).roomId;
            if (LiveApi.live(st, room) != null) out.put(room, i + 1);
        }
        return out;
    }

    /** The items operators published (/_dev/catalog) under a kind, oldest first. */
    static List<Map<String, Object>> catalog(Store st, String kind) {
        return st.catalog.getOrDefault(kind, List.of());
    }

    /** The published gift of that name (of any kind a listener can give), or null. */
    static Map<String, Object> gift(Store st, String name) {
        for (String kind : new String[] {"rewards", "privilege_rewards", "fan_club_rewards", "barrages"}) {
            for (Map<String, Object> g : catalog(st, kind)) if (g.get("name").equals(name)) return g;
        }
        return null;
    }

    static void register(BackendServer s) {
        Store st = s.store;
        int[] pkTimes = {PK_TTL, 10}; // the PK length and result time operators set (/_dev/pk_ttl)
        String[] pkTitle = {null}; // and the PK's title
        Kind pks = new Kind(); // the PK state, which the one search reads too
        for (String kind : new String[] {"podcaster_hostin", "podcaster_pk"}) {
            Kind k = kind.equals("podcaster_pk") ? pks : new Kind();
            String p = "/v3/" + kind + "/{room_id}";
            String prefix = kind.equals("podcaster_pk") ? "pk" : "pod";
            s.route("GET", p, r -> {
                long room = own(st, r);
                Link l = k.links.get(room);
                Map<String, Object> cur = l == null || l.status != 1 ? null
                        : kind.equals("podcaster_pk")
                                ? m("pk_start_time", BackendServer.time(l.startedAt), "pk_ttl", l.ttl, "close_ttl", l.closeTtl, "r", l.type, "title", l.title)
                                : m("hostin_start_time", BackendServer.time(l.startedAt), "agora_uid", (int) l.other(room), "r", l.type,
                                        "podcaster", info(st, l.other(room), k));
                return m("invite_enabled", k.invite.getOrDefault(room, true), kind.equals("podcaster_pk") ? "current_pk" : "current_hostin", cur);
            });
            s.route("POST", p + "/invite_status", r -> {
                long room = own(st, r);
                boolean on = !"false".equals(str(r.json(), "enabled"));
                k.invite.put(room, on);
                return m("enabled", on);
            });
            s.route("GET", p + "/recommend_podcasters", r -> {
                long room = own(st, r);
                List<Object> items = new ArrayList<>();
                List<LiveApi.Program> progs = new ArrayList<>(st.programs.values());
                progs.sort((a, b) -> Long.compare(b.startedAt, a.startedAt)); // the latest to go live first
                for (LiveApi.Program prog : progs) {
                    if (prog.status == LiveApi.PROGRAM_LIVE && prog.roomId != room && k.invite.getOrDefault(prog.roomId, true)
                            && !k.links.containsKey(prog.roomId)) items.add(info(st, prog.roomId, k));
                }
                return list(items, r);
            });
            s.route("GET", p + (kind.equals("podcaster_pk") ? "/records" : "/hostin_records"), r -> {
                List<Object> rows = new ArrayList<>(); // each past peer as it is now, so its invite button follows it
                for (long peer : k.history.getOrDefault(own(st, r), List.of())) rows.add(info(st, peer, k));
                return list(rows, r);
            });
            s.route("POST", p + "/request/podcasters/{pid}", r -> {
                long room = own(st, r);
                long target = st.user(r.var("pid")).roomId;
                if (target == room) throw new ApiError(400, 60001, "不能邀请自己");
                if (LiveApi.live(st, target) == null) throw new ApiError(400, 60002, "对方不在直播");
                if (!k.invite.getOrDefault(target, true)) throw new ApiError(400, 60003, "对方未开启邀请");
                if (k.links.containsKey(room) || k.links.containsKey(target)) throw new ApiError(400, 60004, "对方正忙");
                call(st, s, k, kind, prefix, room, target, 0);
                return m("ttl", CALL_TTL);
            });
            s.route("POST", p + "/cancel/podcasters/{pid}", r -> end(st, s, k, prefix, own(st, r), r, 0, "_quit"));
            s.route("POST", p + "/reject/podcasters/{pid}", r -> end(st, s, k, prefix, own(st, r), r, 0, "_quit"));
            s.route("POST", p + "/accept/podcasters/{pid}", r -> {
                long room = own(st, r);
                Link l = k.links.get(room);
                if (l == null || l.to != room || l.status != 0 || l.from != st.user(r.var("pid")).roomId) {
                    throw new ApiError(404, 60005, "邀请已失效");
                }
                l.status = 1;
                l.startedAt = System.currentTimeMillis();
                if (kind.equals("podcaster_pk")) {
                    l.ttl = pkTimes[0];
                    l.closeTtl = pkTimes[1];
                    l.title = pkTitle[0];
                    CLOCK.schedule(() -> pkOver(st, s, k, l), l.ttl, TimeUnit.SECONDS);
                }
                for (long id : new long[] {l.from, l.to}) {
                    notify(st, s, id, prefix + "_hostin_accept", l.other(id));
                    if (kind.equals("podcaster_pk")) notify(st, s, id, "pk_start", l.other(id), m("pk_ttl", l.ttl, "close_ttl", l.closeTtl, "title", l.title));
                }
                return m("ttl", kind.equals("podcaster_pk") ? PK_TTL : CALL_TTL);
            });
            s.route("POST", p + "/random_match/apply", r -> {
                long room = own(st, r);
                if (LiveApi.live(st, room) == null) throw new ApiError(400, 40002, "当前没有进行中的直播");
                if (k.links.containsKey(room)) throw new ApiError(400, 60004, "正在连线中");
                k.matching.remove(room);
                if (k.matching.isEmpty()) {
                    k.matching.add(room);
                } else {
                    call(st, s, k, kind, prefix, k.matching.remove(0), room, 1);
                }
                return null;
            });
            s.route("POST", p + "/random_match/cancel", r -> {
                k.matching.remove(own(st, r));
                return null;
            });
            if (kind.equals("podcaster_pk")) {
                s.route("POST", "/_dev/pk_ttl", r -> {
                    pkTimes[0] = num(r.q("pk"), PK_TTL);
                    pkTimes[1] = num(r.q("close"), 10);
                    pkTitle[0] = r.q("title");
                    return m("pk_ttl", pkTimes[0], "close_ttl", pkTimes[1], "title", pkTitle[0]);
                });
                // A gift to a host in a running PK counts for its side.
                s.onReward = (room, amount) -> {
                    Link l = k.links.get(room);
                    if (l == null || l.status != 1 || System.currentTimeMillis() - l.startedAt >= l.ttl * 1000L) return;
                    l.credit.merge(room, amount, Integer::sum);
                    scores(st, s, l, null, null);
                };
                s.route("POST", p + "/resume/podcasters/{pid}", r -> {
                    Link l = k.links.get(own(st, r));
                    if (l == null || l.status != 1) throw new ApiError(404, 60006, "PK 已结束");
                    return null;
                });
                continue;
            }
            s.route("POST", p + "/disconnect/podcasters/{pid}", r -> end(st, s, k, prefix, own(st, r), r, 1, "_quit"));
            s.route("GET", p + "/waiting_podcasters", r -> {
                long room = own(st, r);
                Link l = k.links.get(room);
                List<Object> items = new ArrayList<>();
                if (l != null && l.status == 0 && l.to == room) items.add(info(st, l.from, k));
                return list(items, r);
            });
            s.route("POST", p + "/confirm/podcasters/{pid}", r -> {
                long room = own(st, r);
                Link l = k.links.get(room);
                if (l == null || l.status != 1) throw new ApiError(404, 60006, "连线已结束");
                if (num(str(r.json(), "status"), 0) == 1) notify(st, s, l.other(room), "pod_hostin_joined", room);
                return null;
            });
            s.route("POST", p + "/mute/podcasters/{pid}", r -> connected(st, k, r));
            s.route("POST", p + "/unmute/podcasters/{pid}", r -> connected(st, k, r));
            s.route("GET", p + "/podcasters/{pid}/agora_tokens", r -> {
                long room = own(st, r);
                connected(st, k, r);
                long dst = st.user(r.var("pid")).roomId;
                return m("ttl", 3600, "src", m("room_id", room, "token", Store.sha("agora:" + room), "channel", String.valueOf(room),
                                "uid", String.valueOf(room), "agora_token", Store.sha("agora:" + room)),
                        "dst", m("room_id", dst, "token", Store.sha("agora:" + dst), "channel", String.valueOf(dst),
                                "uid", String.valueOf(room), "agora_token", Store.sha("agora:" + dst)));
            });
            s.route("GET", "/v3/podcaster_hostin/search", r -> {
                r.user();
                List<Object> items = new ArrayList<>();
                LiveApi.Room room = st.rooms.get((long) num(r.q("room_id"), -1));
                if (room != null) { // both panels' search: the co-host row with the PK state; no invite to a host in either link
                    Map<String, Object> row = info(st, room.id, k);
                    if (k != pks) row.put("pk_status", info(st, room.id, pks).get("pk_status"));
                    if (pks.links.containsKey(room.id)) row.put("r", 0);
                    items.add(row);
                }
                return list(items, r);
            });
            s.route("GET", "/v3/podcaster_hostin/random_match/avatars", r -> {
                List<Object> imgs = new ArrayList<>();
                for (User u : st.users.values()) if (u.privilege == 2 && u.avatar != null) imgs.add(u.avatar);
                return m("imgs", imgs);
            });
        }
        // The PK panel's banners, as operators set them (/_dev/pk_banners takes {"items": [{"id", "cover", "title", "redirect_url"}]}).
        List<Object> banners = new ArrayList<>();
        s.route("GET", "/v3/podcaster_pk/banners", r -> m("items", banners));
        s.route("POST", "/_dev/pk_banners", r -> {
            banners.clear();
            r.json().getAsJsonArray("items").forEach(banners::add);
            return m("items", banners);
        });
        // A host's PK rank-match entrance, as an operator sets it (/_dev/pk_rank_match_entrance?qingting_id=&redirect_url=, its picture the body).
        Map<Long, Map<String, Object>> rankMatch = new HashMap<>();
        s.route("GET", "/v3/podcaster_pk/random_match/entrance", r -> LiveApi.entrance(rankMatch, (long) num(r.q("room_id"), -1)));
        s.route("POST", "/_dev/pk_rank_match_entrance", r -> {
            Map<String, Object> e = m("img_url", LiveApi.picture(st, r), "redirect_url", r.q("redirect_url"));
            rankMatch.put(st.user(r.q("qingting_id")).roomId, e);
            return e;
        });

        // Listeners joining the mic: only listener clients apply (/_dev/hostin_call stands for their app), so the list is what they sent.
        Map<Long, Boolean> hostin = new HashMap<>();
        Map<Long, Map<String, Boolean>> applicants = new HashMap<>(); // room -> user id -> on the mic
        s.route("GET", "/v3/hostin/{room_id}", r -> m("enabled", hostin.getOrDefault(own(st, r), false), "users", applicantList(st, applicants, own(st, r))));
        s.route("PUT", "/v2/hostin/{room_id}", r -> {
            long room = own(st, r);
            hostin.put(room, "true".equals(str(r.json(), "enabled")));
            if (!hostin.get(room)) applicants.remove(room);
            return m("enabled", hostin.get(room), "users", applicantList(st, applicants, room));
        });
        for (String action : new String[] {"accept", "reject", "disconnect"}) {
            s.route("POST", "/v2/hostin/{room_id}/users/{user_id}/" + action, r -> {
                Map<String, Boolean> users = applicants.getOrDefault(own(st, r), new HashMap<>());
                String id = r.var("user_id");
                if (!users.containsKey(id) || users.get(id) == action.equals("accept")) throw new ApiError(404, 60007, "该用户未申请连麦");
                if (action.equals("accept")) {
                    users.put(id, true);
                    return m("ok", true, "hostin_pos", (int) users.values().stream().filter(b -> b).count());
                }
                users.remove(id);
                return m();
            });
        }
        s.route("POST", "/_dev/hostin_call", r -> {
            User from = st.user(r.q("from"));
            long room = (long) num(r.q("room"), -1);
            if (!hostin.getOrDefault(room, false)) throw new ApiError(400, 60006, "主播未开启连麦");
            applicants.computeIfAbsent(room, k -> new java.util.LinkedHashMap<>()).putIfAbsent(from.id, false);
            Map<String, Object> msg = LiveApi.message(st, st.rooms.get(room), "event", from, m("event", "hostin_call"));
            s.chat.broadcast(room, msg);
            return msg;
        });
        s.route("GET", "/v3/hostin/{room_id}/users/{user_id}/agora_token", r -> {
            long room = own(st, r);
            return m("agora_token", Store.sha("agora:" + room + ":" + r.var("user_id")), "agora_token_ttl", 3600);
        });

        // Read-outs fed by listeners' gifts, rankings and guilds; none exist until such clients send them.
        // A guild membership exists once an operator adds the host (/_dev/guild); its last quit request rides along.
        s.route("GET", "/v3/podcasters/{id}/guild", r -> {
            Map<String, Object> g = st.guildMembers.get(r.var("id"));
            if (g == null) return m();
            List<Map<String, Object>> asked = st.quitRequests.getOrDefault(r.var("id"), List.of());
            Map<String, Object> out = new HashMap<>(g);
            if (!asked.isEmpty()) out.put("last_quit_request", asked.get(asked.size() - 1));
            return out;
        });
        s.route("GET", "/v3/podcasters/{id}/guild_invitations", r -> {
            List<Map<String, Object>> all = st.guildInvitations.getOrDefault(r.var("id"), List.of());
            int size = Math.max(1, num(r.q("pagesize"), 20)), page = Math.max(1, num(r.q("page"), 1));
            return m("items", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)), "total", all.size(),
                    "pagesize", size, "page", page);
        });
        for (String[] g : new String[][] {{"POST", "/v3/guilds/{guild_id}/users/{id}/quit"}, {"GET", "/v3/guilds/{guild_id}/users/{user_id}/user_quit_requests"},
                {"PUT", "/v3/guilds/{guild_id}/user_quit_requests/{request_id}"}, {"POST", "/v3/guilds/{guild_id}/user_quit_requests"}}) {
            s.route(g[0], g[1], r -> guildAction(st, r, g[1]));
        }
        // The host's gift collection in brief (the host card): each gift received, most given first, with its picture.
        s.route("GET", "/v3/collections/{uid}/brief", r -> {
            String id = st.user(r.var("uid")).id;
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sums(st, 0, w -> w.to().equals(id), Store.Reward::name)) {
                Map<String, Object> g = gift(st, e.getKey());
                items.add(m("name", e.getKey(), "img_url", g == null ? null : g.get("img_url")));
            }
            return m("items", items, "current_collection", items.size());
        });
        for (String period : new String[] {"daily", "weekly", "hourly"}) {
            long span = period.equals("hourly") ? 3_600_000L : period.equals("daily") ? 86_400_000L : 7 * 86_400_000L;
            s.route("GET", "/v3/podcasters/" + period + "_ranks", r -> charmRanks(st, r.q("podcaster_id"), span));
        }
        s.route("GET", "/v3/podcasters/{id}/ranks", r -> m("rank", hourlyRank(st, r.var("id")), "program_charm", programCharm(st, st.user(r.var("id")))));
        s.route("GET", "/v4/pay/{id}/items", r -> m("rewards", catalog(st, "rewards"), "barrages", catalog(st, "barrages"),
                "fan_club_rewards", catalog(st, "fan_club_rewards"), "privilege_rewards", catalog(st, "privilege_rewards")));
        s.route("GET", "/v3/pay/magic_boxes", r -> m("rewards", catalog(st, "magic_boxes")));
        // An operator publishes a gift (kind rewards, barrages, fan_club_rewards, privilege_rewards or magic_boxes) or an
        // emotion (kind emotions), or gives a host (owner) an emblem (kind emblems); a body is the item's animation
        // file (anim: json, svg or mp4), served back under /files/anim/.
        s.route("POST", "/_dev/catalog", r -> {
            String kind = r.q("kind"), owner = r.q("owner");
            int id = (int) st.nextId();
            Map<String, Object> item = m("id", id, "name", r.q("name"), "price", num(r.q("price"), 1), "combo", "1".equals(r.q("combo")),
                    "img_url", r.q("img_url"), "type", r.q("type"), "obtain_time", owner == null ? null : BackendServer.time(System.currentTimeMillis()));
            if (r.body.length > 0) {
                String anim = r.q("anim") == null ? "json" : r.q("anim"), key = "files/anim/" + id + "." + anim;
                st.files.put(key, new LiveApi.StoredFile(anim.equals("mp4") ? "video/mp4" : "application/json", r.body));
                item.put(kind.equals("emotions") ? "animation_url" : "animations", kind.equals("emotions") ? r.base() + "/" + key : m(anim, r.base() + "/" + key));
            }
            st.catalog.computeIfAbsent(owner == null ? kind : kind + ":" + st.user(owner).id, x -> new ArrayList<>()).add(item);
            return item;
        });
        String fans = "每位听众送给本主播的全部礼物";
        s.route("GET", "/v3/pay/{id}/total_ranks", r -> m("ranks", fanRanks(st, r.var("id"), 0), "rank_list", rankList("粉丝", fans, 0)));
        s.route("GET", "/v3/pay/{id}/top_ranks", r -> m("daily_top", fanRanks(st, r.var("id"), 86_400_000L),
                "week_top", fanRanks(st, r.var("id"), 7 * 86_400_000L), "daily_rank_description", rankList("粉丝", fans, 86_400_000L).get("description"),
                "weekly_rank_description", rankList("粉丝", fans, 7 * 86_400_000L).get("description")));
        // An operator's activity for a host (/_dev/activity?qingting_id= takes {"flow_entries": [...], "has_claimable_quests": true}):
        // the room's activity entries, and whether quests wait to be claimed (the dot on the entry).
        Map<String, Object> flows = new ConcurrentHashMap<>();
        Set<String> quests = ConcurrentHashMap.newKeySet();
        s.route("GET", "/v3/podcasters/has_claimable_quests", r -> m("has_claimable_quests", quests.contains(r.user().id)));
        s.route("GET", "/v3/podcasters/{id}/flow_entries", r -> flows.getOrDefault(r.var("id"), List.of()));
        s.route("POST", "/_dev/activity", r -> {
            String id = st.user(r.q("qingting_id")).id;
            JsonObject a = r.json();
            flows.put(id, a.has("flow_entries") ? a.get("flow_entries") : List.of());
            if (a.has("has_claimable_quests") && a.get("has_claimable_quests").getAsBoolean()) quests.add(id); else quests.remove(id);
            return a;
        });
        // The hosts' room menu, as operators publish it (/_dev/menu_items takes {"menu_items": [...]}).
        List<Object> menu = new ArrayList<>();
        s.route("GET", "/v3/menu_items/podcaster", r -> m("menu_items", menu));
        s.route("POST", "/_dev/menu_items", r -> {
            menu.clear();
            for (com.google.gson.JsonElement e : r.json().getAsJsonArray("menu_items")) menu.add(e);
            return m("menu_items", menu);
        });
        s.route("GET", "/v3/podcasters/{uid}/emblems/owned", r -> {
            List<Map<String, Object>> owned = catalog(st, "emblems:" + r.var("uid"));
            return m("total", owned.size(), "items", owned.subList(0, Math.min(owned.size(), Math.max(0, num(r.q("limit"), 20)))));
        });
        s.route("GET", "/v3/emotions", r -> catalog(st, "emotions"));
        // The headline: the latest gift a listener gave "for the headline" shows in every live room for HEADLINE_TTL seconds.
        long[] headAt = {0};
        Map<String, Object> head = new HashMap<>();
        // While nobody holds it, the bar shows a plain picture: a 1x1 PNG of one colour (violet), filling the bar; while a
        // listener holds it, another (crimson).
        st.files.put("files/headline/empty.png", new LiveApi.StoredFile("image/png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mOotn/SAwAFAgIrOSRj9QAAAABJRU5ErkJggg==")));
        st.files.put("files/headline/held.png", new LiveApi.StoredFile("image/png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mM4pqHxHwAE5AIWgCKrxAAAAABJRU5ErkJggg==")));
        s.route("GET", "/v3/headlines/entry", r -> {
            int left = (int) (HEADLINE_TTL - (System.currentTimeMillis() - headAt[0]) / 1000);
            Map<String, Object> e = m("status", 0, "event_id", 0, "empty_entry_img", r.base() + "/files/headline/empty.png", "entry_img", "", "redirect_url", "");
            synchronized (head) {
                if (left > 0) e.putAll(m("status", 1, "ttl", left, "entry_img", r.base() + "/files/headline/held.png"));
                if (left > 0) e.putAll(head);
            }
            return e;
        });
        // A listener takes the headline for a host (the listeners' app does this) with a gift, shown with the published gift's picture.
        s.route("POST", "/_dev/headline", r -> {
            User from = st.user(r.q("from")), to = st.user(r.q("to"));
            Map<String, Object> gift = gift(st, r.q("name"));
            int id = (int) st.nextId(), amount = num(r.q("amount"), 1);
            synchronized (head) {
                head.putAll(m("event_id", id, "user", m("qingting_id", from.id, "nick_name", from.nick, "avatar", from.avatar),
                        "podcaster", m("qingting_id", to.id, "nick_name", to.nick, "avatar", to.avatar),
                        "reward", m("id", id, "name", r.q("name"), "img_url", gift == null ? "" : gift.get("img_url"), "amount", amount)));
                headAt[0] = System.currentTimeMillis();
            }
            Map<String, Object> data = m("id", String.valueOf(id), "t", HEADLINE_TTL, "podcaster_name", to.nick, "img_url", to.avatar,
                    "reward_name", r.q("name"), "amount", amount);
            for (LiveApi.Program p : st.programs.values()) {
                if (p.status == LiveApi.PROGRAM_LIVE) {
                    s.chat.broadcast(p.roomId, LiveApi.message(st, st.rooms.get(p.roomId), "headline_update", from, new HashMap<>(data)));
                }
            }
            return data;
        });
    }

    private static List<Object> applicantList(Store st, Map<Long, Map<String, Boolean>> applicants, long room) {
        List<Object> out = new ArrayList<>();
        for (String id : applicants.getOrDefault(room, Map.of()).keySet()) out.add(st.user(id).audience());
        return out;
    }

    private static long own(Store st, Req r) {
        User u = r.user();
        if (num(r.var("room_id"), -1) != u.roomId) throw new ApiError(403, 403, "不是你的直播间");
        return u.roomId;
    }

    private static Object connected(Store st, Kind k, Req r) {
        Link l = k.links.get(own(st, r));
        if (l == null || l.status != 1 || st.user(r.var("pid")).roomId != l.other(r.user().roomId)) {
            throw new ApiError(404, 60006, "连线已结束");
        }
        return null;
    }

    private static void call(Store st, BackendServer s, Kind k, String kind, String prefix, long from, long to, int type) {
        Link l = new Link(kind, from, to);
        l.type = type;
        if (type == 1 && kind.equals("podcaster_hostin")) { // a random co-host match links the rooms at once
            l.status = 1;
            l.startedAt = System.currentTimeMillis();
        }
        k.links.put(from, l);
        k.links.put(to, l);
        notify(st, s, to, prefix + (type == 1 ? "_hostin_call_force" : "_hostin_call"), from);
        if (type == 1) notify(st, s, from, prefix + "_hostin_call_force", to);
    }

    /** Ends the room's link (cancel, reject, hang up) and tells the other room. */
    private static Object end(Store st, BackendServer s, Kind k, String prefix, long room, Req r, int needStatus, String suffix) {
        Link l = k.links.get(room);
        long peer = st.user(r.var("pid")).roomId;
        if (l == null || l.other(room) != peer || (needStatus == 1 && l.status != 1)) throw new ApiError(404, 60005, "邀请已失效");
        close(st, k, l);
        String reason = r.body.length == 0 ? null : str(r.json(), "reason");
        Map<String, Object> data = m("room_id", (int) room, "user_id", st.rooms.get(room).userId, "message", reason);
        LiveApi.Room peerRoom = st.rooms.get(peer);
        data.put("event", prefix + "_hostin" + suffix);
        s.chat.broadcast(peer, LiveApi.message(st, peerRoom, "event", st.user(st.rooms.get(room).userId), data));
        return null;
    }

    /** Time is up: both rooms get the scores with the result (1 won, 2 lost, 3 draw); close_ttl seconds later the PK ends. */
    private static void pkOver(Store st, BackendServer s, Kind k, Link l) {
        if (k.links.get(l.from) != l) return; // ended before (cancelled)
        int a = l.credit.getOrDefault(l.from, 0), b = l.credit.getOrDefault(l.to, 0);
        scores(st, s, l, a == b ? 3 : a > b ? 1 : 2, a == b ? 3 : a > b ? 2 : 1);
        CLOCK.schedule(() -> {
            if (k.links.get(l.from) != l) return;
            close(st, k, l);
            for (long id : new long[] {l.from, l.to}) notify(st, s, id, "pk_hostin_quit", l.other(id));
        }, l.closeTtl, TimeUnit.SECONDS);
    }

    /** Takes the link off both rooms; a connected one goes into both rooms' history. */
    private static void close(Store st, Kind k, Link l) {
        k.links.remove(l.from);
        k.links.remove(l.to);
        if (l.status != 1) return;
        for (long id : new long[] {l.from, l.to}) k.history.computeIfAbsent(id, x -> new ArrayList<>()).add(0, l.other(id));
    }

    /** Both rooms get the PK's scores (pk_info_update); no result while it runs. */
    private static void scores(Store st, BackendServer s, Link l, Integer fromResult, Integer toResult) {
        List<Object> pks = new ArrayList<>();
        for (long id : new long[] {l.from, l.to}) {
            User u = st.user(st.rooms.get(id).userId);
            pks.add(m("user_id", u.id, "user", u.audience(), "credit", l.credit.getOrDefault(id, 0), "result", id == l.from ? fromResult : toResult));
        }
        for (long id : new long[] {l.from, l.to}) s.chat.broadcast(id, LiveApi.event(st, st.rooms.get(id), "pk_info_update", m("pks", pks)));
    }

    private static void notify(Store st, BackendServer s, long roomId, String event, long fromRoom) {
        notify(st, s, roomId, event, fromRoom, m());
    }

    private static void notify(Store st, BackendServer s, long roomId, String event, long fromRoom, Map<String, Object> extra) {
        LiveApi.Room room = st.rooms.get(roomId);
        User from = st.user(st.rooms.get(fromRoom).userId);
        LiveApi.Program show = LiveApi.live(st, fromRoom);
        Map<String, Object> data = m("event", event, "room_id", (int) fromRoom, "user_id", from.id, "nick_name", from.nick, "ttl", CALL_TTL,
            "popularity", show == null ? 0 : show.audience.size());
        data.putAll(extra);
        s.chat.broadcast(roomId, LiveApi.message(st, room, "event", from, data));
    }

    /** A PodHostInInfo2 row for the podcaster of a room. */
    private static Map<String, Object> info(Store st, long roomId, Kind k) {
        User u = st.user(st.rooms.get(roomId).userId);
        Link l = k.links.get(roomId);
        LiveApi.Program show = LiveApi.live(st, roomId);
        // r 1: the host can be invited to this kind of link now (live, in none, taking such invitations); the row's invite button is on only then.
        return m("qingting_id", u.id, "nick_name", u.nick, "avatar", u.avatar, "room_id", roomId, "popularity", show == null ? 0 : show.audience.size(),
                // hostin_status: -1 off air, 1 live and free, 2 in a link; pk_status: 0 off air, 1 live and free, 2 in a PK, 3 being called
                "hostin_status", show == null ? -1 : l == null ? 1 : 2, "pk_status", show == null ? 0 : l == null ? 1 : l.status == 1 ? 2 : 3,
                "type", l == null ? 0 : l.type,
                "r", show != null && l == null && k.invite.getOrDefault(roomId, true) ? 1 : 0);
    }

    private static Map<String, Object> list(List<Object> all, Req r) {
        int page = Math.max(1, num(r.q("page"), 1)), size = Math.max(1, num(r.q("pagesize"), 20));
        List<Object> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return m("items", new ArrayList<>(items), "page", page, "pagesize", size, "total", all.size());
    }
    /** A GuildInfo (member id [id]): the user in the guild since [start] under one contract (proration) until [end]. */
    static Map<String, Object> guildMember(String id, User u, Map<?, ?> guild, Object prorationId, long start, long end) {
        return m("id", id, "user_id", u.id, "guild_id", Integer.parseInt((String) guild.get("id")), "role", 0, "status", 0,
                "created_at", BackendServer.time(start), "guild", guild,
                "prorations", List.of(m("id", prorationId, "start_time", BackendServer.time(start), "end_time", BackendServer.time(end))));
    }

    /** The guild operator's verdict on the member's pending quit request (POST /_dev/guild_quit_review). */
    static Object reviewQuit(Store st, User u, String status, String reason) {
        Map<String, Object> q = null;
        for (Map<String, Object> asked : st.quitRequests.getOrDefault(u.id, List.of())) if (Integer.valueOf(10).equals(asked.get("status"))) q = asked;
        if (q == null) throw new ApiError(404, 60013, "没有待审核的退会申请");
        if ("1".equals(status)) {
            q.put("status", 40); // approved (ReviewStatus has no word for it: the host is out of the guild)
            st.guildMembers.remove(u.id);
        } else if ("-1".equals(status) && reason != null && !reason.isBlank()) {
            q.putAll(m("status", 20, "reject_reason", reason, "reject_imgs", List.of()));
        } else {
            throw new ApiError(400, 400, "status 取 1，或 -1 并给出 reason");
        }
        return q;
    }

    /** A member's quit request (ask, withdraw, history) or quit after the contract ended; others are not in the guild. */
    private static Object guildAction(Store st, Req r, String route) {
        User u = r.user();
        Map<String, Object> g = st.guildMembers.get(u.id);
        String target = r.var("id") != null ? r.var("id") : r.var("user_id") != null ? r.var("user_id") : r.q("target_user_id");
        if (g == null || !((Map<?, ?>) g.get("guild")).get("id").equals(r.var("guild_id")) || (target != null && !target.equals(u.id))) {
            throw new ApiError(404, 60008, "你不在该公会");
        }
        List<Map<String, Object>> asked = st.quitRequests.computeIfAbsent(u.id, k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        if (route.endsWith("/quit")) {
            List<?> terms = (List<?>) g.get("prorations");
            if (BackendServer.parseTime((String) ((Map<?, ?>) terms.get(terms.size() - 1)).get("end_time")) > now) {
                throw new ApiError(400, 60011, "合约期内不能直接退会");
            }
            st.guildMembers.remove(u.id);
            return m();
        }
        if (r.method.equals("GET")) {
            List<Map<String, Object>> newest = new ArrayList<>(asked);
            java.util.Collections.reverse(newest);
            int page = Math.max(1, num(r.q("page"), 1)), size = Math.max(1, num(r.q("pagesize"), 20));
            int from = Math.min(newest.size(), (page - 1) * size);
            return m("page", page, "pagesize", size, "total", newest.size(), "items", newest.subList(from, Math.min(newest.size(), from + size)));
        }
        if (r.method.equals("PUT")) {
            for (Map<String, Object> q : asked) {
                if (!q.get("id").equals(r.var("request_id"))) continue;
                if (!Integer.valueOf(10).equals(q.get("status")) || num(str(r.json(), "status"), 0) != 30) throw new ApiError(400, 60012, "该申请不能撤回");
                q.put("status", 30);
                return q;
            }
            throw new ApiError(404, 60013, "退会申请不存在");
        }
        JsonObject b = r.json();
        String reason = str(b, "request_reason");
        if (reason == null || reason.isBlank()) throw new ApiError(400, 60009, "请填写退会原因");
        for (Map<String, Object> q : asked) if (Integer.valueOf(10).equals(q.get("status"))) throw new ApiError(400, 60010, "已有待审核的退会申请");
        List<String> imgs = new ArrayList<>();
        if (b.has("request_imgs") && b.get("request_imgs").isJsonArray()) b.getAsJsonArray("request_imgs").forEach(e -> imgs.add(e.getAsString()));
        Map<String, Object> q = m("id", String.valueOf(st.nextId()), "guild_id", r.var("guild_id"), "requested_at", BackendServer.time(now),
                "status", 10, "request_reason", reason, "request_imgs", imgs);
        asked.add(q);
        return q;
    }
}

