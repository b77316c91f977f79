/*
 * Holds a flag, an int and a string label in public, mutable fields set by its constructor.
 */
package app.asr.assets;

public final class TaggedValue {
    public boolean enabled;
    public int size;
    public String label;

    public TaggedValue(boolean enabled, int size, String label) {
        this.enabled = enabled;
        this.size = size;
        this.label = label;
    }
}
