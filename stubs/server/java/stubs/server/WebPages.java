// Stands in for the live host's web pages, which can't be had: the agreements (/protocol/*, the
// contract pages), the host's tool pages (live show, fan club, emblems, guild contract and
// invitation), the monthly ranks, the gift collection, the room's page and its activity banner. Each is a
// plain page computed from the server's state; a page that needs the host and has no id in its URL
// asks the app's JS bridge (QtJsBridge.getUserInfo) and reloads with the user's id and token. The
// guild invitation page answers through POST /v3/guild_invitations/{id}/accept or /refuse.
package stubs.server;

import static stubs.server.BackendServer.m;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Req;
import stubs.server.Store.Reward;
import stubs.server.Store.User;

final class WebPages {
    private WebPages() {}

    /** Title, then paragraphs, of each agreement by its path. */
    private static final Map<String, String[]> AGREEMENTS = Map.of(
            "/protocol/liveshow", new String[] {"直播用户协议",
                    "本协议是你与本平台之间就使用直播服务订立的协议。你同意本协议或开始使用直播服务，即表示已阅读并接受全部条款。",
                    "你应以真实身份完成实名认证，并对账号下的一切行为负责；账号不得转让、出借。",
                    "直播内容应遵守法律法规和平台规范，不得含有违法、低俗、侵权或损害他人合法权益的内容。",
                    "听众赠送的礼物按平台公布的规则结算；违反本协议的，平台有权暂停直播、冻结收益或终止服务。",
                    "平台可根据业务需要修订本协议，修订后的协议在本页公布后生效。"},
            "/protocol/podcaster", new String[] {"主播服务协议",
                    "本协议适用于在本平台发布节目、开展直播的主播。",
                    "主播对上传的音频、封面和文字享有合法权利，并授权平台在服务范围内存储、传播和推广。",
                    "主播收益按平台结算规则计算；签约公会的主播按与公会约定的分成比例结算。",
                    "主播不得诱导听众非理性消费，不得私下交易。",
                    "违反本协议的，平台有权下架内容、限制功能或终止合作。"},
            "/protocol/sdk", new String[] {"第三方信息共享清单",
                    "即时通讯：用于私信和直播间消息，处理设备标识和网络状态。",
                    "实时音频：用于直播和连麦，处理麦克风音频、设备型号和网络状态。",
                    "消息推送（含各手机厂商通道）：用于通知，处理设备标识和推送令牌。",
                    "第三方登录与分享：用于账号登录和分享，处理第三方账号标识。",
                    "人脸核验：用于实名认证，处理人脸图像和证件信息。",
                    "统计分析：用于崩溃分析和使用统计，处理设备标识和使用情况。"},
            "/contract/62bc09d63d17b56e2d223f3e/index.html", new String[] {"免责声明",
                    "平台上的节目和直播内容由主播提供，仅代表主播个人观点，不代表平台立场。",
                    "因网络、设备故障或不可抗力导致服务中断或数据丢失的，平台在法律允许的范围内不承担责任。",
                    "你因使用第三方链接或服务产生的纠纷，由你与第三方自行解决。",
                    "发现侵权或违法内容，请通过客服反馈，平台将及时处理。"},
            "/contract/62bc09df3d17b516f1223f46/index.html", new String[] {"隐私政策摘要",
                    "我们收集：注册手机号、实名认证信息、你发布的节目和直播内容，以及保障服务安全所需的设备信息。",
                    "用于：登录、直播、节目发布、收益结算和客服。",
                    "仅在《第三方信息共享清单》列明的范围内与第三方共享。",
                    "你可以在设置中查询、更正个人信息，或注销账号。"});

    /** Asks the app for the user and reloads the page with the user's id and token. */
    private static final String ASK_USER = "<p>正在读取账号…</p><script>function onUser(s){var u=JSON.parse(s);"
            + "location.replace(location.pathname+'?'+(location.search?location.search.substring(1)+'&':'')+'user_id='"
            + "+encodeURIComponent(u.user_id)+'&access_token='+encodeURIComponent(u.access_token));}"
            + "if(window.QtJsBridge)QtJsBridge.getUserInfo(null,'onUser');</script>";

    /** A button with data-action posts there with the user the bridge gives, then the page goes back. */
    private static final String ANSWER = "<p id=\"msg\"></p><script>var action;function onUser(s){var u=JSON.parse(s),x=new XMLHttpRequest();"
            + "x.open('POST',action+'?user_id='+encodeURIComponent(u.user_id)+'&access_token='+encodeURIComponent(u.access_token));"
            + "x.onload=function(){if(x.status==200)QtJsBridge.navigateBack();else document.getElementById('msg').textContent=JSON.parse(x.responseText).msg;};"
            + "x.send();}document.querySelectorAll('button[data-action]').forEach(function(b){b.onclick=function(){"
            + "action=b.getAttribute('data-action');QtJsBridge.getUserInfo(null,'onUser');};});</script>";

    static void register(BackendServer s) {
        Store st = s.store;
        for (Map.Entry<String, String[]> a : AGREEMENTS.entrySet()) {
            String[] text = a.getValue();
            StringBuilder body = new StringBuilder();
            for (int i = 1; i < text.length; i++) body.append("<p>").append(i).append(". ").append(text[i]).append("</p>");
            s.route("GET", a.getKey(), r -> page(text[0], body.toString()));
        }

        s.route("GET", "/podcaster_tool/liveshow", r -> userPage(r, "我的直播", u -> {
            LiveApi.Program on = LiveApi.live(st, u.roomId);
            int done = 0, planned = 0, fans = 0;
            for (LiveApi.Program p : st.programs.values()) {
                if (p.roomId != u.roomId) continue;
                if (p.status == LiveApi.PROGRAM_FINISHED) done++;
                if (p.status == LiveApi.PROGRAM_FORECAST) planned++;
            }
            for (User f : st.users.values()) if (f.followings.containsKey(u.id)) fans++;
            return "<p>直播间号：" + u.roomId + "</p><p>当前状态：" + (on == null ? "未开播" : "直播中《" + esc(on.title) + "》") + "</p><p>已完成直播："
                    + done + " 场</p><p>直播预告：" + planned + " 场</p><p>粉丝：" + fans + " 人</p>";
        }));
        s.route("GET", "/podcaster_tool/fans_club/members", r -> userPage(r, "粉丝团成员", u -> {
            List<Map.Entry<String, Integer>> members = LinkApi.sums(st, 0, w -> w.to().equals(u.id) && w.club(), Reward::from);
            return "<p>粉丝团名称：" + (u.fanClubName == null ? "未设置" : esc(u.fanClubName)) + "</p><p>成员：" + members.size() + " 人</p>"
                    + (members.isEmpty() ? "<p>还没有成员，听众送出粉丝团礼物即可加入。</p>" : list(st, members, "亲密度"));
        }));
        // The rules GET /v3/fan_clubs/{pid} and PUT /v3/fan_clubs/{pid} apply; the fan club's ? opens this page (its rule_url).
        s.route("GET", "/podcaster_tool/fans_club/rules", r -> page("粉丝团规则", "<p>1. 听众在直播间向主播送出粉丝团礼物，即加入该主播的粉丝团，无需申请，成员资格长期有效。</p>"
                + "<p>2. 成员按送给该主播的粉丝团礼物总价值（亲密度）从高到低排列，前三名列在最上方；目前所有成员等级均为 Lv.1。</p>"
                + "<p>3. 粉丝团名称由主播设置，需为 2-4 个字；未设置时显示默认名称。</p>"));
        s.route("GET", "/podcaster_tool/emblems", r -> userPage(r, "粉丝勋章", u -> "<p>勋章名称：" + (u.fanClubName == null ? "未设置（设置粉丝团名称后生效）" : esc(u.fanClubName))
                + "</p><p>佩戴勋章的粉丝：" + LinkApi.sums(st, 0, w -> w.to().equals(u.id) && w.club(), Reward::from).size() + " 人</p>"));

        s.route("GET", "/podcaster_tool/guild/prorations/{id}", r -> {
            if (r.q("invitation_id") != null) return invitationPage(st, r);
            for (Map<String, Object> g : st.guildMembers.values()) {
                for (Object p : (List<?>) g.get("prorations")) {
                    Map<?, ?> pr = (Map<?, ?>) p;
                    if (!String.valueOf(pr.get("id")).equals(r.var("id"))) continue;
                    return page("公会合约", "<p>公会：" + esc((String) ((Map<?, ?>) g.get("guild")).get("name")) + "</p><p>合约期："
                            + day(pr.get("start_time")) + " 至 " + day(pr.get("end_time")) + "</p><p>收益按公会与平台约定的分成比例结算。</p>");
                }
            }
            return page("公会合约", "<p>该合约不存在或已结束。</p>");
        });
        s.route("POST", "/v3/guild_invitations/{id}/{answer}", r -> {
            User u = r.user();
            List<Map<String, Object>> mine = st.guildInvitations.getOrDefault(u.id, new ArrayList<>());
            Map<String, Object> inv = mine.stream().filter(i -> i.get("id").equals(r.var("id"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, 404, "邀请不存在或已处理"));
            if (!r.var("answer").equals("accept") && !r.var("answer").equals("refuse")) throw new ApiError(404, 404, "not found: " + r.path);
            Map<String, Object> out = m();
            if (r.var("answer").equals("accept")) {
                if (st.guildMembers.containsKey(u.id)) throw new ApiError(400, 400, "你已加入公会，不能再接受邀请");
                Map<?, ?> guild = (Map<?, ?>) inv.get("guild");
                ZonedDateTime now = ZonedDateTime.now();
                out = LinkApi.guildMember(String.valueOf(st.nextId()), u, guild, Integer.parseInt((String) ((Map<?, ?>) inv.get("proration")).get("id")),
                        now.toInstant().toEpochMilli(), now.plusMonths((Integer) inv.get("duration")).toInstant().toEpochMilli());
                st.guildMembers.put(u.id, out);
            }
            mine.remove(inv);
            return out;
        });

        s.route("GET", "/liveshow_billboards/stars/monthly_ranks", r -> {
            ZonedDateTime month = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
            return rankPage(st, "魅力月榜", "本月", r.q("podcaster_id"), month);
        });
        s.route("GET", "/liveshow/{id}/activities", r -> {
            ZonedDateTime week = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            return rankPage(st, "周星活动", "本周", r.var("id"), week);
        });
        // The room's page: the room answer sends its address as liveshow_url, which the room's share copies; the web page
        // screen's share (its host not on air) copies /liveshow?id={user id}, that user's room.
        for (String path : new String[] {"/liveshow/{id}", "/liveshow"}) s.route("GET", path, r -> {
            User u = st.users.get(r.q("id"));
            LiveApi.Room room = st.rooms.get(r.var("id") != null ? BackendServer.num(r.var("id"), -1) : u == null ? -1L : u.roomId);
            if (room == null) return page("直播间", "<p>该直播间不存在。</p>");
            LiveApi.Program on = LiveApi.live(st, room.id);
            return page(st.user(room.userId).nick + "的直播间", "<p>直播间号：" + room.id + "</p><p>"
                    + (on == null ? "主播暂未开播。" : "正在直播《" + esc(on.title) + "》") + "</p>");
        });
        s.route("GET", "/gift_collections/{id}/podcaster", r -> {
            User u = st.user(r.var("id"));
            int count = 0, total = 0;
            for (Reward w : st.rewards) if (w.to().equals(u.id)) { count++; total += w.amount(); }
            List<Map.Entry<String, Integer>> givers = LinkApi.sums(st, 0, w -> w.to().equals(u.id), Reward::from);
            return page("礼物收集", "<p>" + esc(u.nick) + " 已收到礼物 " + count + " 份，价值 " + total + "，来自 " + givers.size() + " 位听众。</p>"
                    + (givers.isEmpty() ? "" : list(st, givers, "送出")));
        });
    }

    /** The invitation that the page's query names (with its guild and the path's proration), with accept and refuse. */
    private static Raw invitationPage(Store st, Req r) {
        for (List<Map<String, Object>> invitations : st.guildInvitations.values()) {
            for (Map<String, Object> inv : invitations) {
                Map<?, ?> guild = (Map<?, ?>) inv.get("guild");
                if (!inv.get("id").equals(r.q("invitation_id")) || !guild.get("id").equals(r.q("guild_id"))
                        || !((Map<?, ?>) inv.get("proration")).get("id").equals(r.var("id"))) continue;
                String action = "/v3/guild_invitations/" + inv.get("id") + "/";
                return page("公会邀请", "<p>「" + esc((String) guild.get("name")) + "」邀请你" + (Integer.valueOf(2).equals(inv.get("type")) ? "加入公会" : "签约")
                        + "，签约期 " + inv.get("duration") + " 个月，自接受之日起计算。</p><p>邀请时间：" + day(inv.get("created_at")) + "</p>"
                        + "<button data-action=\"" + action + "accept\">接受邀请</button> <button data-action=\"" + action + "refuse\">拒绝</button>" + ANSWER);
            }
        }
        return page("公会邀请", "<p>该邀请已处理或已失效。</p>");
    }

    /** Hosts by the gifts they got since [since], and where [hostId] stands. */
    private static Raw rankPage(Store st, String title, String period, String hostId, ZonedDateTime since) {
        List<Map.Entry<String, Integer>> ranks = LinkApi.sums(st, since.toInstant().toEpochMilli(), w -> true, Reward::to);
        String mine = period + "还没有收到礼物，暂未上榜。";
        for (int i = 0; i < ranks.size(); i++) {
            if (ranks.get(i).getKey().equals(hostId)) mine = period + "魅力值 " + ranks.get(i).getValue() + "，排名第 " + (i + 1) + " 位。";
        }
        return page(title, "<p>" + mine + "</p>" + (ranks.isEmpty() ? "" : list(st, ranks.subList(0, Math.min(20, ranks.size())), "魅力值")));
    }

    private static String list(Store st, List<Map.Entry<String, Integer>> rows, String unit) {
        StringBuilder sb = new StringBuilder("<ol>");
        for (Map.Entry<String, Integer> e : rows) sb.append("<li>").append(esc(st.user(e.getKey()).nick)).append("　").append(unit).append(" ").append(e.getValue()).append("</li>");
        return sb.append("</ol>").toString();
    }

    /** A page for the logged-in host; without the user in the query it first asks the app for one. */
    private static Raw userPage(Req r, String title, Function<User, String> body) {
        return page(title, r.q("access_token") == null ? ASK_USER : body.apply(r.user()));
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The date part of a stored time. */
    private static String day(Object time) {
        return String.valueOf(time).substring(0, 10);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
