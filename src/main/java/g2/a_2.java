package g2;

import android.view.View;

import c2.d_2;

public abstract class a_2 extends d_2 {
   public abstract void b(View view, float position);

   public static class a_3 extends a_2 {
      /**
       * b does nothing here, so rotation is applied only through c.
       */
      @Override
      public void b(View view, float position) {
      }

      // Rotates the view by the interpolated value plus the angle of the direction vector.
      public void c(View view, float position, double dx, double dy) {
         // Example: dx = 0 and dy = 1 give atan2 = π/2, so 90 degrees is added to a(position).
         view.setRotation(this.a(position) + (float)Math.toDegrees(Math.atan2(dy, dx)));
      }
   }
}
