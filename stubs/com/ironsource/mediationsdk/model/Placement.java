// Stand-in for the IronSource SDK (not served): a named placement.
package com.ironsource.mediationsdk.model;

/**
 * The real class also gives a reward name and amount.
 */
public class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    public String getPlacementName() {
        return name;
    }

    @Override
    public String toString() {
        return "Placement{" + name + "}";
    }
}
