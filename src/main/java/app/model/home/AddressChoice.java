/*
 * Pairs one address from GetAddressApi with a selection flag, both stored and returned unchanged
 * by plain accessors with no checks.
 */
package app.model.home;

import com.welvatec.safetec.http.api.GetAddressApi;

public class AddressChoice {
    private GetAddressApi.Bean.Address address;
    /**
     * Defaults to false, so a new choice starts unselected.
     */
    private boolean selected;

    public GetAddressApi.Bean.Address getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAddress(GetAddressApi.Bean.Address address) {
        this.address = address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
