/*
 * Pairs an id with its cloud sprite names, keeping the given array as is.
 */
package com.bradario.dungeon.data.defs;

import com.bradario.dungeon.test.ObjectWithId;

public class CloudDefinition extends ObjectWithId{
    public String[] clouds;

    public CloudDefinition(String id, String[] names){
        setId(id);
        clouds = names;
    }
}
