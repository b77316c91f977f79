package app.navi.model;

/**
 * Road names of the next turn: main names (the road entered) and alternative names (directions).
 */
public class DirectionInfo {
    private final String[] mainNames;
    private final String[] altNames;

    public DirectionInfo(String[] mainNames, String[] altNames) {
        this.mainNames = mainNames;
        this.altNames = altNames;
    }

    public String[] getMainNames() { return mainNames; }

    public String[] getAltNames() { return altNames; }
}
