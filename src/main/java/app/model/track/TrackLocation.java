/*
 * Holds a place as separate text parts (name, street, postcode, city, state and country) plus an
 * integer level. Each accessor stores or returns its value unchanged, and nothing here joins the
 * parts into one address or checks that they agree.
 */
package app.model.track;

public class TrackLocation {
    private String name;
    private String city;
    private String street;
    private String postcode;
    private String state;
    private String country;
    /**
     * An int, so it defaults to zero when never set, unlike the text parts, which default to null;
     * no range is enforced.
     */
    private int level;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getStreet() {
        return street;
    }

    public String getCountry() {
        return country;
    }

    public int getLevel() {
        return level;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
