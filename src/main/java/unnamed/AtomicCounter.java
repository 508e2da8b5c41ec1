/*
 * Counter backed by an AtomicInteger, so concurrent callers each get a distinct prior value. Both
 * methods return the value before the change: from 0, getAndIncrement returns 0 and leaves 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicCounter implements Counter {
   public AtomicInteger value;

   public AtomicCounter() {
      this(0);
   }

   public AtomicCounter(int i) {
      value = new AtomicInteger(i);
   }

   @Override
   public int getAndIncrement() {
      return value.getAndIncrement();
   }

   @Override
   public int getAndDecrement() {
      return value.getAndDecrement();
   }
}
