/*
 * Timer task holding a millisecond value that stays -1 until setTimeMillis assigns one.
 */
package app.navi.view;

import app.navi.model.BaseTimerTask;

public final class PopupDelayTask extends BaseTimerTask {
   private long timeMillis = -1L;

   public final void setTimeMillis(long millis) {
      this.timeMillis = millis;
   }
}
