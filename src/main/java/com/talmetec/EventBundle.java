/*
 * Carries an event id and its parameter map, built with chained Param calls.
 */
package com.talmetec;

import java.util.HashMap;

public class EventBundle {
    public static EventBundle _tmp = new EventBundle("null");
    public HashMap<String, Object> map = new HashMap<String, Object>();
    public String id;

    public EventBundle(String id) {
        this.id = id;
    }

    /**
     * Reuses and clears the one shared _tmp bundle, so a bundle stays valid only until the next
     * Create.
     */
    public static EventBundle Create(String id) {
        return _tmp.Reset(id);
    }

    public EventBundle Param(String id, Object value) {
        map.put(id, value);
        return this;
    }

    public EventBundle Reset(String id) {
        this.id = id;
        map.clear();
        return this;
    }
}
