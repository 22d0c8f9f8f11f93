/*
 * Callback handed an anetwork stream object plus a caller-supplied context.
 */
package g4;

public interface b_2 extends g_2 {
   void f(anetwork.channel.aidl.c_2 stream, Object context);
}
