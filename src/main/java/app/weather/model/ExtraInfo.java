/*
 * Holds two string lists, and several setter names each assign one of them. The even-numbered
 * setters in each pair fill sources; the others fill licenses.
 */
package app.weather.model;

import java.util.List;

/**
 * The "RS" (sources) and "RL" (licences) lines of a weather service reply. The loaders use
 * several setter names for the same two lists.
 */
public class ExtraInfo {
    /**
     * The setters store the caller's list itself without copying, so later changes to that list
     * show up through the getter.
     */
    private List<String> sources;
    private List<String> licenses;

    /**
     * Returns null until a sources setter runs.
     */
    public List<String> getSources() {
        return sources;
    }

    public List<String> getLicenses() {
        return licenses;
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
    }

    public void setLicenses(List<String> licenses) {
        this.licenses = licenses;
    }

    /**
     * This and setSource, setRsItems, setRs and setList1 all overwrite the same field, so the last
     * one called wins.
     */
    public void setRsList(List<String> list) {
        sources = list;
    }

    public void setRlList(List<String> list) {
        licenses = list;
    }

    public void setSource(List<String> list) {
        sources = list;
    }

    public void setLicense(List<String> list) {
        licenses = list;
    }

    public void setRsItems(List<String> list) {
        sources = list;
    }

    public void setRlItems(List<String> list) {
        licenses = list;
    }

    public void setRs(List<String> list) {
        sources = list;
    }

    public void setRl(List<String> list) {
        licenses = list;
    }

    public void setList1(List<String> list) {
        sources = list;
    }

    public void setList2(List<String> list) {
        licenses = list;
    }
}
