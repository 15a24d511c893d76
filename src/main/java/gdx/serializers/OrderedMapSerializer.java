/*
 * Same format as ObjectMapSerializer, but maps are read into an OrderedMap, so the stream order is
 * kept.
 */
package gdx.serializers;

import com.badlogic.gdx.utils.OrderedMap;

/**
 * @see ObjectMapSerializer
 */

public class OrderedMapSerializer extends ObjectMapSerializer<OrderedMap> {

    @Override
    public OrderedMap createMap(int size) {
        return new OrderedMap(size);
    }}
