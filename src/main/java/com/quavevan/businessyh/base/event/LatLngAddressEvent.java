/*
 * Carries a map pick from one screen to another as an event. It holds longitude, latitude and
 * address strings, set once in the constructor and then read only.
 */
package com.quavevan.businessyh.base.event;

/**
 * A position chosen on the map: longitude, latitude and its address.
 */
public class LatLngAddressEvent {
    /**
     * Coordinates stay as the strings passed in. Any parsing is left to the receiver.
     */
    private String chooseLon;
    private String chooseLat;
    private String address;

    public LatLngAddressEvent(String chooseLon, String chooseLat, String address) {
        this.chooseLon = chooseLon;
        this.chooseLat = chooseLat;
        this.address = address;
    }

    public String getChooseLon() {
        return chooseLon;
    }

    public String getChooseLat() {
        return chooseLat;
    }

    public String getAddress() {
        return address;
    }
}
