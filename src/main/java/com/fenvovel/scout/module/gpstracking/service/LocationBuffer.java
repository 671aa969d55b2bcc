/*
 * Buffers locations under a policy. recordLocation adds a location when the policy allows it and
 * caps the list size. drainLocations returns an evenly thinned sample and starts a fresh list. The
 * policy must be set before recording has any effect, and drainLocations dereferences it without a
 * null check.
 */
package com.fenvovel.scout.module.gpstracking.service;

import android.location.Location;

import com.fenvovel.scout.module.gpstracking.vo.Policy;

import java.util.ArrayList;
import java.util.List;

public class LocationBuffer {
    private List<Location> locations = new ArrayList<Location>();
    private final Object lock = new Object();
    /**
     * Package-private and set from outside this class; when it is null or disabled, recordLocation
     * drops every location.
     */
    Policy policy;

    public final void recordLocation(Location location) {
        if (this.policy == null || !this.policy.enable) {
            return;
        }
        this.addIfEligible(location);
        // Each call adds at most one entry and removes the oldest once the size passes 300, which
        // holds the list at 300.
        if (this.locations.size() > 300) {
            synchronized (this.lock) {
                this.locations.remove(0);
                return;
            }
        }
    }

    public final List<Location> drainLocations() {
        int sampleSize = this.policy.sampleSize <= 0 ? 40 : this.policy.sampleSize;
        ArrayList<Location> arrayList = new ArrayList<Location>();
        Object object = this.lock;
        synchronized (object) {
            // pick evenly spaced locations so that about sampleSize remain
            int step = this.locations.size() / sampleSize;
            if (step <= 0) {
                step = 1;
            }
            int index = 0;
            while (index < this.locations.size()) {
                arrayList.add(this.locations.get(index));
                index += step;
            }
            // Swapping in a new list empties the buffer; drained entries not picked for the sample
            // are discarded.
            this.locations = new ArrayList<Location>();
            return arrayList;
        }
    }

    private boolean addIfEligible(Location location) {
        boolean result=false;
        // A location is kept when policy.stop is set or its speed reaches maxStop. For example,
        // with maxStop 2 a fix at 1.5 is dropped and one at 2.0 is kept.
        if (this.policy.stop || location.getSpeed() >= this.policy.maxStop) {
            synchronized (this.lock) {
                this.locations.add(location);
                result = true;
            }
        }
        return result;
    }
}
