/*
 * Time-driven view rotation. a() refills the array g from position through a.c. When values[1] is
 * zero, it clears h and returns values[2]; otherwise it advances j by the elapsed time. The nested
 * class adds the direction angle to the result and rotates the view.
 */
package g2;

import android.view.View;

import c2.f_2;

public abstract class c_2 extends f_2 {
   public float a(float position, long time, View view, c2.c_2 cache) {
      a.c(position, this.g);
      float[] values = this.g;
      float rate = values[1];
      if (rate == 0.0F) {
         this.h = false;
         return values[2];
      }
      if (Float.isNaN(this.j)) {
         throw null;
      }
      long elapsed = time - this.i;
      // Elapsed time is scaled by 1e-9 and by rate, then wrapped modulo 1: j=0.5, elapsed
      // 500000000, rate 2 gives 1.5 % 1 = 0.5.
      this.j = (float)((this.j + elapsed * 1e-09 * rate) % 1.0);
      throw null;
   }

   public abstract boolean b(View view, float position, long time, c2.c_2 cache);

   public static class a_2 extends c_2 {
      public boolean c(View view, c2.c_2 cache, float position, long time, double dx, double dy) {
         // atan2(dy, dx) gives the direction angle, so dx=0 and dy=1 add 90 degrees.
         view.setRotation(this.a(position, time, view, cache) + (float)Math.toDegrees(Math.atan2(dy, dx)));
         return this.h;
      }

      @Override
      public boolean b(View view, float position, long time, c2.c_2 cache) {
         return this.h;
      }
   }
}
