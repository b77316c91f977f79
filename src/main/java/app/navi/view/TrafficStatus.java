package app.navi.view;

/**
 * Traffic states of a route stretch and the colour the traffic bar draws each in.
 */
public enum TrafficStatus {
    UNKNOWN(26, 166, 239), UNBLOCK(5, 190, 106), SLOW(255, 186, 0), BLOCK(243, 88, 84), GRIDLOCKED(169, 20, 20), NOTRAFFIC(120, 120, 120);

    private final int red, green, blue;

    TrafficStatus(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() { return red; }

    public int getGreen() { return green; }

    public int getBlue() { return blue; }
}
