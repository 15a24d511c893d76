/*
 * Holds an id and the given array of cloud names, stored without copying.
 */
package com.bradario.dungeon.db.data;

import com.bradario.dungeon.test.ObjectWithId;

public class CloudsData extends ObjectWithId {
    public String[] clouds;

    public CloudsData(String id, String[] clouds) {
        setId(id);
        this.clouds = clouds;
    }
}
