/*
 * Carries an integer id and a payload between objects. create reuses an instance from HashPools
 * keyed by this class when one is available, and remove returns it there.
 */
package com.bradario.dungeon.engine;

import com.bradario.dungeon.ext.HashPools;

public class Message implements HashPools.Poolable {
    public int id;
    public Object obj;

    public Message() {
    }

    public static Message create(int id, Object obj) {
        Message m = HashPools.obtain(Message.class);
        if (m == null) {
            m = new Message();
        }
        m.id = id;
        m.obj = obj;

        return m;
    }

    public void remove() {
        HashPools.free(Message.class, this);
    }

    public Message(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    @Override
    public void onPoolDispose() {

    }
}
