/*
 * Callback receiving an f_2 event together with an opaque context object.
 */
package g4;

public interface c_2 extends g_2 {
   void h(f_2 event, Object context);
}
