/*
 * Accessors for a method name, a read timeout, a string map, and further int, string and boolean
 * values.
 */
package g4;

import java.util.Map;

public interface h_2 {
   int a();

   Map<String, String> b();

   String c();

   boolean d();

   int e();

   String f();

   String g();

   String getMethod();

   int getReadTimeout();
}
