package g2;

import android.view.View;

import c2.e_2;

public abstract class b_2 extends e_2 {
   public abstract void b(View view, float position);

   public static class a_2 extends b_2 {
      /**
       * b does nothing here, so rotation is applied only through c.
       */
      @Override
      public void b(View view, float position) {
      }

      // Rotates the view by the interpolated value plus the angle of the direction vector.
      public void c(View view, float position, double dx, double dy) {
         // Example: dx = 1 and dy = 1 give atan2 = π/4, so 45 degrees is added to a(position).
         view.setRotation(this.a(position) + (float)Math.toDegrees(Math.atan2(dy, dx)));
      }
   }
}
