/*
 * Wraps an android.widget.Scroller behind a small backend interface. The private constructor
 * installs the single implementation, which builds the Scroller, and each facade method forwards
 * to the backend together with the stored scroller object. Callers start a scroll and then, on
 * each frame, call computeScrollOffset2 and read getCurrX2 and getCurrY2 until it returns false.
 */
package app.navi.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScrollerCompat {

    /**
     * Each method takes the object that createScroller returned. The implementation casts it back
     * to Scroller, so any other object fails with ClassCastException.
     */
    public interface ScrollerBackend {
        Object createScroller(Context ctx, Interpolator interp);

        void abortAnimation3(Object scroller);

        int getCurrX3(Object scroller);

        int getCurrY3(Object scroller);

        int getFinalX3(Object scroller);

        int getFinalY3(Object scroller);

        boolean isFinished3(Object scroller);

        void startScroll3(Object scroller, int x, int y, int dx, int dy, int duration);

        boolean computeScrollOffset3(Object scroller);
    }

    public static final class ScrollerCompatImpl implements ScrollerBackend {

        @Override
        public Object createScroller(Context context, Interpolator interpolator) {
            // A null interpolator falls back to the Scroller's default interpolation instead of
            // being passed on.
            return interpolator != null ? new Scroller(context, interpolator) : new Scroller(context);
        }

        @Override
        public void abortAnimation3(Object scroller) {
            ((Scroller) scroller).abortAnimation();
        }

        @Override
        public int getCurrX3(Object scroller) {
            return ((Scroller) scroller).getCurrX();
        }

        @Override
        public int getCurrY3(Object scroller) {
            return ((Scroller) scroller).getCurrY();
        }

        @Override
        public int getFinalX3(Object scroller) {
            return ((Scroller) scroller).getFinalX();
        }

        @Override
        public int getFinalY3(Object scroller) {
            return ((Scroller) scroller).getFinalY();
        }

        @Override
        public boolean isFinished3(Object scroller) {
            return ((Scroller) scroller).isFinished();
        }

        @Override
        public void startScroll3(Object scroller, int x, int y, int dx, int dy, int duration) {
            ((Scroller) scroller).startScroll(x, y, dx, dy, duration);
        }

        @Override
        public boolean computeScrollOffset3(Object scroller) {
            return ((Scroller) scroller).computeScrollOffset();
        }
    }

    /**
     * Set once in the constructor together with scroller; the backend's casts rely on the two
     * staying paired.
     */
    public ScrollerBackend backend;
    public Object scroller;

    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static ScrollerCompat create(Context context, Interpolator interpolator) {
        return new ScrollerCompat(context, interpolator);
    }

    private ScrollerCompat(Context context, Interpolator interpolator) {
        this.backend = new ScrollerCompatImpl();
        this.scroller = this.backend.createScroller(context, interpolator);
    }

    /**
     * Stops the animation and moves the current position straight to the final one.
     */
    public final void abortAnimation2() {
        this.backend.abortAnimation3(this.scroller);
    }

    public final int getCurrX2() {
        return this.backend.getCurrX3(this.scroller);
    }

    public final int getCurrY2() {
        return this.backend.getCurrY3(this.scroller);
    }

    public final int getFinalX2() {
        return this.backend.getFinalX3(this.scroller);
    }

    public final int getFinalY2() {
        return this.backend.getFinalY3(this.scroller);
    }

    public final boolean isFinished2() {
        return this.backend.isFinished3(this.scroller);
    }

    /**
     * dx and dy are offsets, not end positions. startScroll2(100, 0, 50, 0, 250) moves x from 100
     * to 150 over 250 ms, and getFinalX2 reports 150 at once.
     */
    public final void startScroll2(int startX, int startY, int dx, int dy, int duration) {
        this.backend.startScroll3(this.scroller, startX, startY, dx, dy, duration);
    }

    /**
     * Returns true while the animation is still running and advances the current position, so call
     * it before reading the current coordinates each frame.
     */
    public final boolean computeScrollOffset2() {
        return this.backend.computeScrollOffset3(this.scroller);
    }
}
