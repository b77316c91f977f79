/*
 * Holds a start and an end integer, reachable through both the accessors and the public fields.
 */
package app.model.home;

public class RangeBounds {
    /**
     * Nothing enforces rangeStart <= rangeEnd, and both default to zero.
     */
    public int rangeStart;

    public int rangeEnd;

    public int getRangeEnd() {
        return rangeEnd;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public void setRangeEnd(int rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setRangeStart(int rangeStart) {
        this.rangeStart = rangeStart;
    }
}
