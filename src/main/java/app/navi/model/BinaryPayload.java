/*
 * Wraps a byte array and returns the same array reference it was given.
 */
package app.navi.model;

public class BinaryPayload {
    private byte[] data;

    public BinaryPayload(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
