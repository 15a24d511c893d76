/*
 * Reads sets as OrderedSet, keeping the stream order, in the ObjectSetSerializer format.
 */
package gdx.serializers;

import com.badlogic.gdx.utils.OrderedSet;

public class OrderedSetSerializer extends ObjectSetSerializer<OrderedSet> {
    @Override
    protected OrderedSet createSet(int size) {
        return new OrderedSet(size);
    }
}
