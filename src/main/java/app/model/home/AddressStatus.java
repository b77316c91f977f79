/*
 * Pairs one address from GetAddressApi with selected and editable flags; each accessor stores or
 * returns its value unchanged, and the two flags are independent of each other and of the address.
 */
package app.model.home;

import com.welvatec.safetec.http.api.GetAddressApi;

public class AddressStatus {
    private GetAddressApi.Bean.Address address;
    private boolean selected;
    /**
     * Defaults to false until setEditable is called.
     */
    private boolean editable;

    public GetAddressApi.Bean.Address getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setAddress(GetAddressApi.Bean.Address address) {
        this.address = address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
