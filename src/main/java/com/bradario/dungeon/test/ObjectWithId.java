package com.bradario.dungeon.test;

/**
 * The id is protected, so subclasses may set it directly.
 */
public class ObjectWithId{
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
