/*
 * Read-only accessors returning a string, an s4.a_2 value and an int.
 */
package g4;

public interface e_2 {
   String e();

   s4.a_2 g();

   int h();
}
