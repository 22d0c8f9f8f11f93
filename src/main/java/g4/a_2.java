/*
 * Callback receiving an e_2 event together with an opaque context object.
 */
package g4;

public interface a_2 extends g_2 {
   void j(e_2 event, Object context);
}
