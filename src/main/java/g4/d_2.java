/*
 * Callback given a status code, multi-valued headers and a context, returning a boolean.
 */
package g4;

import java.util.List;
import java.util.Map;

public interface d_2 extends g_2 {
   boolean d(int code, Map<String, List<String>> headers, Object context);
}
