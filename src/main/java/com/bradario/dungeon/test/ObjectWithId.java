package com.bradario.dungeon.test;

/**
 * Base of the data and model classes that are looked up by a string id. The id is protected, so
 * subclasses may set it directly.
 */
public class ObjectWithId {
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
