package app.navi.view;

/**
 * Packs the four car strategy switches into one strategy code and back. encode takes
 * (avoid congestion, avoid cost, avoid highway, prefer highway) as bits 0..3; the decoders return
 * the switches in tab order: avoid congestion, avoid highway, avoid cost, prefer highway.
 */
public final class FlagsCodec {
    public static int encode(boolean a, boolean b, boolean c, boolean d) {
        return (a ? 1 : 0) | (b ? 2 : 0) | (c ? 4 : 0) | (d ? 8 : 0);
    }

    public static boolean[] decodeCarStrategy(int code) {
        return new boolean[]{(code & 1) != 0, (code & 4) != 0, (code & 2) != 0, (code & 8) != 0};
    }

    /** 2001 tab 1, 2004 tab 2, 2002 tab 3, 2003 tab 4 (as StrategyResolver picks them). */
    public static boolean[] decodeMotorcycleStrategy(int code) {
        return new boolean[]{code == 2001, code == 2004, code == 2002, code == 2003};
    }
}
