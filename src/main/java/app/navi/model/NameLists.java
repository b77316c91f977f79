/*
 * Pairs a names array with an aliases array; both start null, and the setters store the given
 * arrays without copying them.
 */
package app.navi.model;

public class NameLists {
    /**
     * 名称
     */
    private String[] names;
    /**
     * 别名
     */
    private String[] aliases;

    public String[] getAliases() {
        return aliases;
    }

    public String[] getNames() {
        return names;
    }

    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}
