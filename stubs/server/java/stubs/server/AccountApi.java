// Stands in for the app's backend, which can't be had: accounts (api2.PodcasterApi's /auth and
// /papi/podcasters calls, network.auth.AuthApi's token refresh), identity, closing an account and
// the message counts of api2.MessageApi, and AppCommonService's area codes.
package stubs.server;

import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.need;
import static stubs.server.BackendServer.str;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.server.BackendServer.ApiError;
import stubs.server.Store.User;

final class AccountApi {
    private AccountApi() {}

    /** sns_type (app.sns.SnsPlatform.type) -> the SnsBindings key. */
    private static final Map<String, String> SNS_KEYS = Map.of("0", "wb", "2", "qq", "3", "wx");

    /** Area codes by index letter: AreaCodeGroup(title, countries: [AreaCode(country, code)]). */
    private static final String[][] AREAS = {
        {"A", "澳大利亚", "61", "阿联酋", "971"}, {"D", "德国", "49"}, {"E", "俄罗斯", "7"},
        {"F", "法国", "33"}, {"H", "韩国", "82"}, {"J", "加拿大", "1"}, {"M", "美国", "1", "马来西亚", "60"},
        {"R", "日本", "81"}, {"X", "新加坡", "65", "新西兰", "64"}, {"Y", "英国", "44"},
        {"Z", "中国", "86", "中国香港", "852", "中国澳门", "853", "中国台湾", "886"},
    };

    static void register(BackendServer s) {
        Store st = s.store;

        s.route("GET", "/v1/area_codes", r -> {
            List<Object> groups = new ArrayList<>();
            for (String[] g : AREAS) {
                List<Object> countries = new ArrayList<>();
                for (int i = 1; i + 1 < g.length; i += 2) countries.add(m("country", g[i], "code", g[i + 1]));
                groups.add(m("title", g[0], "countries", countries));
            }
            return groups;
        });

        // ---- SMS codes and verify tokens ----
        s.routeEnc("POST", "/auth/get_verify_code", r -> {
            JsonObject b = r.json();
            String id = str(b, "qingting_id");
            if (id != null && !id.isEmpty()) {
                User u = st.user(id);
                if (u.phone == null) throw new ApiError(400, 20004, "账号未绑定手机号");
                st.sendSms(u.id);
            } else {
                String area = str(b, "area_code");
                checkArea(area);
                st.sendSms(Store.phoneKey(area, phone(need(b, "phone", "手机号"))));
            }
            return m("ok", true);
        });
        s.routeEnc("POST", "/auth/verify_code/verify", r -> {
            JsonObject b = r.json();
            String id = str(b, "qingting_id");
            boolean byId = id != null && !id.isEmpty();
            User u = byId ? st.users.get(id) : st.byPhone(str(b, "area_code"), need(b, "phone", "手机号"));
            if (u == null && (byId || Boolean.parseBoolean(r.q("phone_exist")))) throw new ApiError(404, 20005, "该手机号未注册");
            String code = need(b, "verify_code", "验证码");
            if (byId) {
                st.useUserProof(u, code);
                return m("verify_token", st.issueVerifyToken(u.id));
            }
            String target = Store.phoneKey(str(b, "area_code"), str(b, "phone"));
            st.useSms(target, code);
            return m("verify_token", st.issueVerifyToken(target));
        });
        s.routeEnc("POST", "/auth/get_podcasters", r -> {
            JsonObject b = r.json();
            User u = st.byPhone(str(b, "area_code"), need(b, "phone", "手机号"));
            if (u == null) throw new ApiError(404, 20005, "该手机号未注册");
            return m("qingting_id", u.id, "phone_number", u.phone);
        });

        // ---- register, log in, tokens, log out ----
        s.routeEnc("POST", "/auth/register", r -> {
            JsonObject b = r.json();
            String area = str(b, "area_code");
            checkArea(area);
            String phone = phone(need(b, "phone", "手机号"));
            if (st.byPhone(area, phone) != null) throw new ApiError(400, 20001, "该手机号已注册");
            String snsType = str(b, "sns_type"), snsId = str(b, "sns_id");
            if (snsId != null && !snsId.isEmpty() && owner(st, snsType, snsId) != null) {
                throw new ApiError(400, 20011, "该第三方账号已绑定其他账号");
            }
            String password = need(b, "password", "密码");
            st.useSms(Store.phoneKey(area, phone), need(b, "verify_code", "验证码"));
            User u = st.newUser(str(b, "username"), area == null || area.isBlank() ? "86" : area, phone, password);
            u.avatar = str(b, "avatar");
            if (snsId != null && !snsId.isEmpty()) {
                bind(u, snsType, snsId, str(b, "sns_token"), str(b, "sns_nick_name"), str(b, "avatar"));
            }
            LiveApi.notice(st, u, "欢迎入驻", "账号 " + u.id + " 注册成功");
            return st.login(u);
        });
        s.routeEnc("POST", "/auth/login", r -> {
            JsonObject b = r.json();
            String email = str(b, "email");
            User u = email != null ? st.byEmail(email) : st.byPhone(str(b, "area_code"), need(b, "phone_number", "账号"));
            if (u == null || !u.checkPassword(str(b, "password"))) throw new ApiError(400, 20006, "账号或密码错误");
            return st.login(u);
        });
        s.route("POST", "/auth/sns_login", r -> {
            JsonObject b = r.json();
            User u = owner(st, str(b, "sns_type"), snsId(b));
            if (u == null) throw new ApiError(404, 20007, "该第三方账号未绑定");
            return st.login(u);
        });
        s.route("POST", "/u2/api/v4/auth", r -> {
            Map<String, String> f = r.fields();
            return st.refresh(f.get("grant_type"), f.get("refresh_token"), f.get("qingting_id"));
        });
        s.route("POST", "/auth/logout", r -> {
            st.logout(r.q("user_id"), r.q("access_token"));
            return null;
        });
        s.route("POST", "/v1/users/{user_id}/logout", r -> {
            st.logout(r.var("user_id"), r.q("access_token"));
            return null;
        });

        // ---- passwords and phone ----
        s.routeEnc("PUT", "/auth/podcasters/{id}/password", r -> {
            JsonObject b = r.json();
            User u = st.user(r.var("id"));
            st.useUserProof(u, need(b, "verify_token", "验证信息"));
            u.setPassword(need(b, "password", "密码"));
            LiveApi.notice(st, u, "密码已重置", "你的登录密码已通过短信验证重置");
            return m("id", u.id);
        });
        s.routeEnc("PATCH", "/papi/podcasters/{id}/password", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            if (!u.checkPassword(str(b, "old_password"))) throw new ApiError(400, 20008, "原密码错误");
            u.setPassword(need(b, "new_password", "新密码"));
            LiveApi.notice(st, u, "密码已修改", "你的登录密码已修改");
            return m("id", u.id);
        });
        s.routeEnc("POST", "/papi/podcasters/{id}/bind_phone", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            String area = str(b, "area_code");
            checkArea(area);
            String phone = phone(need(b, "phone_number", "手机号"));
            User other = st.byPhone(area, phone);
            if (other != null && other != u) throw new ApiError(400, 20001, "该手机号已绑定其他账号");
            // BindPhoneViewModel sends the SMS code itself under verify_token.
            st.useVerifyTokenOrCode(Store.phoneKey(area, phone), need(b, "verify_token", "验证码"));
            u.phone = phone;
            u.areaCode = area == null || area.isBlank() ? "86" : area.replace("+", "");
            return m("verify_token", str(b, "verify_token"), "phone_number", u.phone, "area_code", u.areaCode);
        });

        // ---- social accounts ----
        s.route("GET", "/papi/podcasters/{id}/sns_bindings", r -> bindings(r.self("id")));
        s.route("POST", "/papi/podcasters/{id}/sns_bindings", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            String type = need(b, "sns_type", "sns_type");
            if (!SNS_KEYS.containsKey(type)) throw new ApiError(400, 400, "不支持的第三方平台");
            String id = snsId(b);
            if (id == null) throw new ApiError(400, 400, "第三方授权信息不能为空");
            User other = owner(st, type, id);
            if (other != null && other != u) throw new ApiError(400, 20011, "该第三方账号已绑定其他账号");
            String nick = str(b, "sns_nick_name") != null ? str(b, "sns_nick_name") : str(b, "nick_name");
            bind(u, type, id, str(b, "sns_access_token") != null ? str(b, "sns_access_token") : str(b, "token"), nick, null);
            return bindings(u);
        });
        s.route("DELETE", "/papi/podcasters/{id}/sns_bindings/{sns_id}", r -> {
            User u = r.self("id");
            Map<String, Object> acc = u.sns.get(r.q("sns_type"));
            if (acc == null || !r.var("sns_id").equals(acc.get("sns_id"))) throw new ApiError(404, 20007, "该第三方账号未绑定");
            if (u.phone == null && u.sns.size() == 1) throw new ApiError(400, 20012, "请先绑定手机号");
            u.sns.remove(r.q("sns_type"));
            return bindings(u);
        });

        // ---- profile ----
        s.route("GET", "/papi/podcasters/{id}/info", r -> {
            r.user();
            return st.user(r.var("id")).profile();
        });
        s.route("PUT", "/papi/podcasters/{id}/info", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            String nick = str(b, "nick_name");
            if (nick != null) {
                if (nick.isBlank() || nick.trim().length() > 20) throw new ApiError(400, 20013, "昵称需为 1-20 个字");
                for (User o : st.users.values()) {
                    if (o != u && nick.trim().equals(o.nick)) throw new ApiError(400, 20014, "昵称已被使用");
                }
                u.nick = nick.trim();
            }
            if (str(b, "signature") != null) u.signature = str(b, "signature");
            if (str(b, "avatar") != null) u.avatar = str(b, "avatar");
            String gender = str(b, "gender");
            if (gender != null) {
                if (!gender.equals("m") && !gender.equals("f")) throw new ApiError(400, 400, "性别取值错误");
                u.gender = gender;
            }
            return u.profile();
        });
        // Profile edits apply at once here, so nothing is ever left under audit.
        s.route("GET", "/papi/podcasters/{id}/audits/info", r -> {
            r.self("id");
            return m();
        });

        // ---- identity ----
        s.route("GET", "/papi/v2/podcasters/{id}/identity", r -> {
            User u = r.self("id");
            if (u.identity == null) throw new ApiError(404, 404, "未提交认证");
            return u.identity;
        });
        s.routeEnc("POST", "/papi/v2/podcasters/{id}/identity", r -> {
            User u = r.self("id");
            if (u.identity != null && !"-1".equals(u.identity.get("status"))) throw new ApiError(400, 30001, "认证已提交");
            u.identity = new LinkedHashMap<>();
            return fillIdentity(st, u, r.json());
        });
        s.routeEnc("PUT", "/papi/v2/podcasters/{id}/identity", r -> {
            User u = r.self("id");
            if (u.identity == null) throw new ApiError(404, 404, "未提交认证");
            return fillIdentity(st, u, r.json());
        });
        s.routeEnc("POST", "/papi/v2/podcasters/{id}/id_card_verify", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            String num = need(b, "id_card_num", "证件号码");
            checkIdNumberFree(st, u, num);
            if (BackendServer.num(str(b, "id_card_type"), 0) != 0) return m("verify_type", "1");
            if (!validChineseId(num)) throw new ApiError(400, 30002, "身份证号码格式错误");
            return m("verify_type", "2");
        });
        s.routeEnc("POST", "/papi/v2/podcasters/{id}/ant_identity_verify", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            String num = need(b, "id_card_num", "证件号码");
            need(b, "meta_info", "meta_info");
            checkIdNumberFree(st, u, num);
            String certify = BackendServer.token(12);
            st.verifyTokens.put("certify:" + certify, u.id + ":" + num);
            return m("certify_id", certify);
        });
        s.routeEnc("POST", "/papi/v2/podcasters/{id}/query_identity_verify", r -> {
            User u = r.self("id");
            JsonObject b = r.json();
            String num = need(b, "id_card_num", "证件号码");
            String owner = st.verifyTokens.get("certify:" + need(b, "certify_id", "certify_id"));
            // Passed when the certify id was issued to this user for this number and a face came back.
            boolean passed = (u.id + ":" + num).equals(owner) && str(b, "face_data") != null;
            if (passed) {
                if (u.identity == null) u.identity = new LinkedHashMap<>();
                u.identity.put("type", "0");
                u.identity.put("id_card_num", num);
                u.identity.put("id_card_type", 0);
                u.identity.put("status", "1");
                u.identity.put("audit_binary_status", 3);
                LiveApi.notice(st, u, "实名认证通过", "你的实名认证已通过");
            }
            return m("status", passed ? 1 : 0);
        });

        // ---- closing the account (MessageApi) ----
        s.route("GET", "/papi/v2/deregister/judge_step_one", r -> {
            User u = r.user();
            if (u.identity == null || !"1".equals(u.identity.get("status"))) throw new ApiError(400, 310001, "请先完成实名认证");
            return m("bound_user_type", "1".equals(u.identity.get("type")) ? "different_id" : "same_id");
        });
        s.route("GET", "/papi/v2/deregister/judge_step_two", r -> m("reject_reasons", LiveApi.logoffObstacles(st, r.user())));
        s.route("GET", "/papi/v2/deregister/reasons", r -> {
            r.user();
            List<Object> items = new ArrayList<>();
            String[] reasons = {"90002", "不再直播", "90003", "需要注销后重新注册", "90004", "账号安全问题", "90001", "其他"};
            for (int i = 0; i < reasons.length; i += 2) items.add(m("id", reasons[i], "desc", reasons[i + 1]));
            return m("items", items);
        });
        s.routeEnc("POST", "/papi/v2/deregister/submit", r -> {
            User u = r.user();
            JsonObject b = r.json();
            List<String> obstacles = LiveApi.logoffObstacles(st, u);
            if (!obstacles.isEmpty()) throw new ApiError(400, 310002, obstacles.get(0));
            if (b.has("verify_code")) {
                st.useUserProof(u, need(b, "verify_code", "验证码"));
            } else {
                need(b, "org_name", "机构名称");
                need(b, "id_card_name", "姓名");
                need(b, "id_card_num", "证件号码");
            }
            u.deregisterId = String.valueOf(st.nextId());
            u.deregisterAt = System.currentTimeMillis() + 15L * 24 * 3600_000;
            LiveApi.notice(st, u, "注销申请已提交", "账号将于 " + BackendServer.time(u.deregisterAt) + " 注销，期间登录可撤销");
            return m("id", Integer.parseInt(u.deregisterId));
        });
        s.route("POST", "/papi/v2/deregister/reason_add", r -> {
            User u = r.user();
            JsonObject b = r.json();
            if (u.deregisterId == null || !u.deregisterId.equals(str(b, "deregister_id"))) throw new ApiError(404, 404, "注销申请不存在");
            return null;
        });
        s.route("DELETE", "/papi/v2/deregister/cancel", r -> {
            User u = r.user();
            if (u.deregisterAt == 0) throw new ApiError(404, 404, "没有进行中的注销申请");
            u.deregisterAt = 0;
            u.deregisterId = null;
            LiveApi.notice(st, u, "注销已撤销", "你的账号注销申请已撤销");
            return null;
        });

        // ---- comments on a host's programs: listeners write them (/_dev/comment stands for their app) ----
        s.route("GET", "/papi/comments/my_comment_list", r -> {
            List<Map<String, Object>> all = st.comments.getOrDefault(r.user().id, List.of());
            st.unread.remove(r.user().id + ":comment");
            List<Object> items = new ArrayList<>();
            int page = Math.max(1, BackendServer.num(r.q("page"), 1)), size = Math.max(1, BackendServer.num(r.q("pagesize"), 20));
            for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && items.size() < size; i--) items.add(all.get(i));
            return m("total", all.size(), "items", items);
        });
        s.route("POST", "/papi/comments", r -> {
            User u = r.user();
            JsonObject b = r.json();
            String content = need(b, "content", "评论内容");
            Map<String, Object> to = null;
            for (Map<String, Object> c : st.comments.getOrDefault(u.id, List.of())) if (c.get("id").equals(str(b, "reply_id"))) to = c;
            if (to == null) throw new ApiError(404, 404, "评论不存在");
            Map<String, Object> reply = comment(st, u, content, to, null);
            st.comments.get(u.id).add(reply);
            return reply;
        });
        s.route("DELETE", "/papi/comments", r -> {
            List<Map<String, Object>> all = st.comments.getOrDefault(r.user().id, new ArrayList<>());
            if (!all.removeIf(c -> c.get("id").equals(r.q("reply_id")) && c.get("topic_id").equals(r.q("topic_id")))) {
                throw new ApiError(404, 404, "评论不存在");
            }
            return m();
        });

        // A comment and the replies under it (detail_id), after last_reply_id.
        s.route("GET", "/papi/comments/{reply_id}", r -> {
            Map<String, Object> root = null;
            List<Object> replies = new ArrayList<>();
            boolean after = r.q("last_reply_id") == null || r.q("last_reply_id").isEmpty();
            for (Map<String, Object> c : st.comments.getOrDefault(r.user().id, List.of())) {
                if (!r.var("reply_id").equals(c.get("detail_id"))) continue;
                if (c.get("id").equals(c.get("detail_id"))) root = c;
                else if (after) replies.add(c);
                else after = c.get("id").equals(r.q("last_reply_id"));
            }
            if (root == null) throw new ApiError(404, 404, "评论不存在");
            int count = 0;
            for (Map<String, Object> c : st.comments.get(r.user().id)) if (root.get("id").equals(c.get("detail_id"))) count++;
            return m("reply", root, "followed_replies", replies, "followed_replies_count", count - 1);
        });
        s.route("PUT", "/papi/comments/set_top", r -> {
            JsonObject b = r.json();
            for (Map<String, Object> c : st.comments.getOrDefault(r.user().id, List.of())) {
                if (c.get("id").equals(str(b, "reply_id")) && c.get("topic_id").equals(str(b, "topic_id"))) {
                    c.put("is_top", b.get("top").getAsBoolean());
                    return m();
                }
            }
            throw new ApiError(404, 404, "评论不存在");
        });
        // Assistant messages, grouped by msg_type into the message center's rows.
        s.route("GET", "/papi/message/private_notify_list", r -> {
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Map<String, Object> n : st.privateNotifies.getOrDefault(r.user().id, List.of())) {
                Map<String, Object> row = rows.computeIfAbsent((String) n.get("msg_type"), k -> m("msg_type", k, "count", 0));
                row.put("nickname", n.get("nickname"));
                row.put("content", n.get("content"));
                row.put("last_time", n.get("create_time"));
                row.put("count", (Integer) row.get("count") + 1);
            }
            return m("items", new ArrayList<>(rows.values()));
        });
        s.route("GET", "/papi/message/private_notify/content_list", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> n : st.privateNotifies.getOrDefault(r.user().id, List.of())) {
                if (n.get("msg_type").equals(r.q("msg_type"))) items.add(0, n);
            }
            return m("total", items.size(), "items", items);
        });
        s.route("GET", "/papi/message/fav_list", r -> {
            List<Object> items = new ArrayList<>(st.collects.getOrDefault(r.user().id, List.of()));
            java.util.Collections.reverse(items);
            st.unread.remove(r.user().id + ":collect");
            return m("total", items.size(), "items", items);
        });
        // The user's comments that listeners liked (/_dev/praise), one PraiseInfo a comment, the latest like first.
        s.route("GET", "/papi/comments/praised_comment_list", r -> {
            User u = r.user();
            st.unread.remove(u.id + ":praise");
            Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
            List<Store.Praise> likes = st.praises.getOrDefault(u.id, List.of());
            for (int i = likes.size() - 1; i >= 0; i--) {
                Store.Praise p = likes.get(i);
                Map<String, Object> c = p.comment(), row = rows.computeIfAbsent(c.get("id"), k -> m("id", c.get("id"), "detail_id", c.get("detail_id"),
                        "content", c.get("content"), "last_time", p.time(), "total_user_count", 0, "user_list", new ArrayList<>(), "item_info", c.get("item_info")));
                row.put("total_user_count", (Integer) row.get("total_user_count") + 1);
                ((List<Object>) row.get("user_list")).add(m("qingting_id", p.from().id, "nickname", p.from().nick, "avatar", p.from().avatar));
            }
            List<Object> all = new ArrayList<>(rows.values());
            int page = Math.max(1, BackendServer.num(r.q("page"), 1)), size = Math.max(1, BackendServer.num(r.q("pagesize"), 20));
            return m("total", all.size(), "items", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        });

        // ---- IM (fm.qingting.live.im.api.IMApiService) ----
        s.route("GET", "/v3/im/users/token", r -> {
            User u = r.user();
            if (u.imToken == null || Boolean.parseBoolean(r.q("force"))) u.imToken = u.id + ":" + BackendServer.token(16);
            return m("token", u.imToken);
        });
        // The IM service asks before it delivers a private message: has the receiver blocked the sender?
        s.route("GET", "/v3/im/users/{user_id}/blacklist/{target_id}", r ->
                m("is_in_blacklist", st.user(r.var("user_id")).blacklist.contains(r.var("target_id"))));
        s.route("GET", "/v3/im/users/{user_id}", r -> {
            r.user();
            User u = st.user(r.var("user_id"));
            return m("user_id", u.id, "name", u.nick, "avatar", u.avatar, "badges", List.of(), "pinned", false, "is_system_user", false);
        });
        s.route("POST", "/v3/im/private_messages", r -> {
            User me = r.user();
            JsonObject b = r.json();
            User to = st.user(need(b, "target_user_id", "target_user_id"));
            if (to.blacklist.contains(me.id)) throw new ApiError(403, 40011, "对方已将你拉黑");
            if (str(b, "content") == null && str(b, "image_uri") == null) throw new ApiError(400, 400, "消息不能为空");
            return null;
        });

        // ---- the personal data held on the account (PrivacyCollectActivity), one page a type ----
        s.route("GET", "/papi/private_infos/list", r -> {
            User u = r.user();
            int got = 0, gotGifts = 0, gave = 0, gaveGifts = 0;
            for (Store.Reward w : st.rewards) {
                if (w.to().equals(u.id)) { got++; gotGifts += w.amount(); }
                if (w.from().equals(u.id)) { gave++; gaveGifts += w.amount(); }
            }
            List<LiveApi.Program> shows = st.programs.values().stream().filter(p -> u.id.equals(p.userId)).toList();
            List<Map<String, Object>> published = st.papiPrograms.stream().filter(p -> u.id.equals(p.get("owner"))).toList();
            List<Map<String, Object>> albums = st.albums.getOrDefault(u.id, List.of());
            List<Object> rows = new ArrayList<>();
            String[][] data = { // page type, then the columns: kind of data, where it is used, how much is held, what
                {"base_info", "手机号", "注册与登录", "已收集", u.phone == null ? null : "+" + u.areaCode + " " + u.phone},
                {"base_info", "昵称", "个人资料", "已收集", u.nick}, {"base_info", "头像", "个人资料", "已收集", u.avatar},
                {"base_info", "简介", "个人资料", "已收集", u.signature},
                {"base_info", "证件号码", "实名认证", "已收集", u.identity == null ? null : (String) u.identity.get("id_card_num")},
                {"trade_info", "收到的礼物", "直播打赏", got + " 次", got == 0 ? null : "共 " + gotGifts + " 个"},
                {"trade_info", "送出的礼物", "直播打赏", gave + " 次", gave == 0 ? null : "共 " + gaveGifts + " 个"},
                {"use_info", "直播", "开播与预告", shows.size() + " 场", shows.isEmpty() ? null : shows.get(shows.size() - 1).title},
                {"use_info", "节目", "录音发布", published.size() + " 个", published.isEmpty() ? null : (String) published.get(published.size() - 1).get("title")},
                {"use_info", "专辑", "录音发布", albums.size() + " 张", albums.isEmpty() ? null : (String) albums.get(albums.size() - 1).get("title")},
                {"device_info", "设备标识", "安全风控", "已收集", r.q("nt")}, {"device_info", "网络运营商", "安全风控", "已收集", r.q("isp")},
            };
            for (String[] d : data) {
                if (!d[0].equals(r.q("type")) || d[4] == null || d[4].isEmpty()) continue;
                rows.add(m("columns", List.of(cell(d[1]), cell(d[2]), cell(d[3]), cell(d[4]))));
            }
            return m("rows", rows);
        });
    }

    /** A listener's comment on the host's published program [p] (or the host's reply to [to], on its program), as CommentInfo. */
    static Map<String, Object> comment(Store st, User from, String content, Map<String, Object> to, Map<String, Object> p) {
        String id = String.valueOf(st.nextId());
        return m("id", id, "detail_id", to == null ? id : to.get("detail_id"), "is_top", false, "topic_id", to == null ? "program_" + p.get("program_id") : to.get("topic_id"),
                "item_info", to == null ? m("id", p.get("program_id"), "title", p.get("title"), "thumb", p.get("thumb"), "type", "program",
                        "channel_id", p.get("channel_id"), "channel_title", p.get("channel_title")) : to.get("item_info"),
                "user_id", from.id, "user_name", from.nick, "user_avatar", from.avatar, "content", content,
                "create_time", BackendServer.time(System.currentTimeMillis()),
                "reply_to", to == null ? null : m("id", to.get("id"), "content", to.get("content"), "user_name", to.get("user_name")));
    }

    /** The identity operator's verdict: status "1" approves, "-1" rejects with the reason (POST /_dev/identity_review). */
    static Object review(User u, String status, String reason) {
        if (u.identity == null) throw new ApiError(404, 404, "未提交认证");
        if (!"1".equals(status) && !"-1".equals(status)) throw new ApiError(400, 400, "status 取 1 或 -1");
        u.identity.put("status", status);
        u.identity.put("editor_reply", "-1".equals(status) ? reason : null);
        return u.identity;
    }

    private static Map<String, Object> fillIdentity(Store st, User u, JsonObject b) {
        for (String k : b.keySet()) {
            if (k.equals("status") || k.equals("audit_binary_status")) continue;
            u.identity.put(k, str(b, k));
        }
        Object num = u.identity.get("id_card_num");
        if (num != null) checkIdNumberFree(st, u, num.toString());
        Object type = u.identity.get("type");
        if (type == null) u.identity.put("type", "0");
        if (u.identity.get("status") == null || "-1".equals(u.identity.get("status"))) {
            u.identity.put("status", "0");
            u.identity.remove("editor_reply");
        }
        boolean org = "1".equals(u.identity.get("type"));
        int bits = (u.identity.get("id_card_img") != null || u.identity.get("id_card_front") != null ? 1 : 0)
                | (!org || u.identity.get("org_uniform_credit_code") != null ? 2 : 0);
        u.identity.put("audit_binary_status", bits);
        return u.identity;
    }

    private static void checkIdNumberFree(Store st, User u, String num) {
        for (User o : st.users.values()) {
            if (o != u && o.identity != null && num.equals(o.identity.get("id_card_num"))) {
                throw new ApiError(400, 30003, "该证件已认证其他账号");
            }
        }
    }

    /** GB 11643 check digit of an 18-character mainland ID number. */
    static boolean validChineseId(String n) {
        if (!n.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (n.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(n.charAt(17));
    }

    private static Map<String, Object> cell(String text) {
        return m("col_span", 1, "value", m("type", "text", "value_text", text));
    }

    private static String phone(String p) {
        String digits = p.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{5,15}")) throw new ApiError(400, 20009, "手机号格式错误");
        return digits;
    }

    private static void checkArea(String area) {
        if (area == null || area.isBlank()) return;
        String code = area.replace("+", "").trim();
        for (String[] g : AREAS) for (int i = 2; i < g.length; i += 2) if (g[i].equals(code)) return;
        throw new ApiError(400, 20015, "不支持的国家或地区区号");
    }

    /** The platform's account id: sns_id, else derived from the authorisation code or token. */
    private static String snsId(JsonObject b) {
        String id = str(b, "sns_id");
        if (id != null && !id.isEmpty()) return id;
        for (String k : new String[] {"code", "sns_code", "sns_access_token", "sns_token"}) {
            String v = str(b, k);
            if (v != null && !v.isEmpty()) return BackendServer.sha256(str(b, "sns_type") + ":" + v).substring(0, 16);
        }
        return null;
    }

    private static User owner(Store st, String type, String snsId) {
        for (User u : st.users.values()) {
            Map<String, Object> a = u.sns.get(type);
            if (a != null && a.get("sns_id").equals(snsId)) return u;
        }
        return null;
    }

    private static void bind(User u, String type, String id, String token, String nick, String avatar) {
        u.sns.put(type, m("sns_id", id, "sns_type", type, "token", token == null ? "" : token,
                "nick_name", nick == null || nick.isEmpty() ? id : nick, "avatar", avatar));
    }

    private static Map<String, Object> bindings(User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        u.sns.forEach((type, acc) -> out.put(SNS_KEYS.get(type), acc));
        return out;
    }
}
