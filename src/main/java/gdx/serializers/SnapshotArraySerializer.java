/*
 * Builds SnapshotArray instances for ArraySerializer from the given ordered flag, capacity and
 * element type.
 */
package gdx.serializers;

import com.badlogic.gdx.utils.SnapshotArray;

/**
 * @see ArraySerializer
 */
public class SnapshotArraySerializer extends ArraySerializer<SnapshotArray> {
    @Override
    protected SnapshotArray createArray(boolean ordered, int size, Class genericType) {
        return new SnapshotArray(ordered, size, genericType);
    }
}
