package com.bradario.dungeon.data.defs;

import com.bradario.dungeon.progress.LabelHolder;

public class CloudDefinition extends LabelHolder{
    public String[] clouds;

    /**
     * Keeps the caller's array as is; it is not copied.
     */
    public CloudDefinition(String id, String[] names){
        setLabel(id);
        clouds = names;
    }
}
