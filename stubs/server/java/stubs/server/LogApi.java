// Stands in for the app's log collection hosts (AppInfo's LoggerConfig hosts), which can't be had:
// logging.LogUploader POSTs each encoded batch with its X-<key>-sec1..4 headers (device id, signature,
// time, tag) to a host plus a path; with live.api.base set that host is this server's /log. Batches
// are kept in memory, in the order they came.
package stubs.server;

import static stubs.server.BackendServer.m;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Req;

final class LogApi {
    private LogApi() {}

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("POST", "/log/{path}", r -> {
            String device = sec(r, 1), sign = sec(r, 2), time = sec(r, 3), tag = sec(r, 4);
            if (device == null || sign == null || time == null || !time.matches("\\d+")) throw new ApiError(400, 400, "缺少签名");
            if (r.body.length == 0) throw new ApiError(400, 400, "日志为空");
            st.logs.add(m("path", r.path, "device_id", device, "sign", sign, "time", Long.parseLong(time), "tag", tag,
                    "size", r.body.length, "data", Base64.getEncoder().encodeToString(r.body)));
            return m("received", r.body.length);
        });
        // For tests and the operator: the batches received so far.
        s.route("GET", "/_dev/logs", r -> {
            List<Map<String, Object>> items = new ArrayList<>(st.logs);
            return m("count", items.size(), "logs", items);
        });
    }

    /** The X-...-secN header, whatever key the client's StaticInfo.headerKey put between. */
    private static String sec(Req r, int n) {
        String suffix = "-sec" + n;
        for (Map.Entry<String, List<String>> e : r.ex.getRequestHeaders().entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if (k.startsWith("x-") && k.endsWith(suffix) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }
}
