/*
 * Traces the border of the non-zero pixels of a texture region and returns it as a flat x,y float
 * array. traceOutline copies the region into its own pixmap, traceBoundary walks the border
 * between pixels using a 2x2 neighbour mask, simplify thins the walk with Ramer-Douglas-Peucker,
 * and toFloatArray flattens the points. getOutline reads the shared static tolerance, and
 * minVertices decides when the traced shape is replaced by the region's rectangle.
 */
package com.bradario.dungeon.hero2;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.Array;

import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Определяет границы текстуры
 */

public class PolygonOutlines {
    public static float tolerance = 3;
    public static int minVertices = 3;

    //алгоритм Рамера-Дугласа-Пекера
    private static Array<GridPoint2> simplify(Array<GridPoint2> points, float
            epsilon) {
        // Fewer than three points have no interior point to drop, so the list is returned as is.
        if (points.size < 3) {
            return points;
        }
        // Find the point with the maximum distance from line between start and end
        GridPoint2 start = points.first();
        GridPoint2 end = points.peek();
        float dmax = 0;
        // index is set whenever a distance above 0 is found, so the split branch gets a real index
        // as long as epsilon is not negative.
        int index = -1;
        for (int i = 1; i < points.size - 1; i++) {
            float d = perpendicularDistance(points.get(i), start, end);
            if (d > dmax) {
                index = i;
                dmax = d;
            }
        }


        Array<GridPoint2> result;
        if (dmax > epsilon) {    // If max distance is greater than epsilon, recursively simplify
            // The farthest point goes into both halves, and the last point of rec1 is dropped when
            // joining so that this point appears once.
            Array<GridPoint2> rec1 = subArray(points, 0, index + 1);
            Array<GridPoint2> rec2 = subArrayFrom(points, index);
            rec1 = simplify(rec1, epsilon);
            rec2 = simplify(rec2, epsilon);
            result = concat(subArray(rec1, 0, rec1.size - 1), rec2);
        } else {
            result = new Array<>();
            result.add(start);
            result.add(end);
        }
        return result;
    }

    /**
     * Builds a new array holding a's points then b's, leaving both inputs unchanged.
     */
    private static Array<GridPoint2> concat(Array<GridPoint2> a, Array<GridPoint2> b) {
        Array<GridPoint2> begin = new Array<>();
        for (GridPoint2 p : a) {
            begin.add(p);
        }
        for (GridPoint2 p : b) {
            begin.add(p);
        }
        return begin;
    }

    public static float[] getOutline(t bounds) {
        return traceOutline(bounds, tolerance);
    }

    /**
     * Returns a flat x,y outline of the region's non-empty pixels, or null when the source is not
     * an RegionAttachment.
     */
    public static float[] traceOutline(t bounds, float tolerance) {
        b source = bounds.a();
        if (source instanceof RegionAttachment) {
            RegionAttachment bsSprite = (RegionAttachment) source;
            TextureRegion sr = bsSprite.d();
            Texture texture = sr.getTexture();
            // prepare must run before consumePixmap can hand back the texture's pixels.
            texture.getTextureData().prepare();

            Pixmap pixmap = texture.getTextureData().consumePixmap();
            Pixmap intermPix = new Pixmap(sr.getRegionWidth(), sr.getRegionHeight(), Pixmap.Format.RGBA8888);

            // Copying pixel by pixel makes the traced coordinates relative to the region's corner
            // rather than to the whole texture.
            for (int i = 0; i < sr.getRegionWidth(); i++) {
                for (int j = 0; j < sr.getRegionHeight(); j++) {

                    intermPix.drawPixel(i, j, pixmap.getPixel(sr.getRegionX() + i, sr.getRegionY() + j));
                }
            }

            Array<GridPoint2> outlinePoints = traceBoundary(intermPix);

            // Simplify using the Ramer-Douglas-Peucker algorithm
            Array<GridPoint2> points = simplify(outlinePoints, tolerance);

            // An empty region traces to no points, so it gets this rectangle of the region's width
            // and height.
            if (points.size < minVertices) {
                // Fall back to a simple sprite-shaped polygon, ignoring tolerance
                points = new Array<>(new GridPoint2[]{
                        new GridPoint2(0, 0),
                        new GridPoint2(0, sr.getRegionHeight()),
                        new GridPoint2(sr.getRegionWidth(), sr.getRegionHeight()),
                        new GridPoint2(sr.getRegionWidth(), 0)
                });
            }

            // Both pixmaps are disposed here, after the points have been taken from them.
            pixmap.dispose();
            intermPix.dispose();
            return toFloatArray(points);
        } else return null;
    }


    /**
     * Copies from start to the end of the array, inclusive of start.
     */
    private static Array<GridPoint2> subArrayFrom(Array<GridPoint2> array, int start) {
        Array<GridPoint2> result = new Array<>();
        for (int i = start; i < array.size; i++) {
            result.add(array.get(i));
        }
        return result;
    }

    /**
     * Copies the half-open range from start up to, but not including, end.
     */
    private static Array<GridPoint2> subArray(Array<GridPoint2> array, int start, int end) {
        Array<GridPoint2> result = new Array<>();
        for (int i = start; i < end; i++) {
            result.add(array.get(i));
        }
        return result;
    }

    private static float[] toFloatArray(Array<GridPoint2> points) {
        // Point n goes to index 2n for x and 2n+1 for y.
        float[] result = new float[points.size * 2];
        int i = 0;
        for (GridPoint2 v : points) {
            result[i] = v.x;
            result[i + 1] = v.y;
            i += 2;
        }
        return result;
    }


    private static float perpendicularDistance(GridPoint2 point, GridPoint2 start, GridPoint2 end) {
        float dist;
        // A vertical line has no slope, so the distance is the horizontal gap; this branch also
        // covers start and end being the same point.
        if (start.x == end.x) {
            dist = Math.abs(point.x - start.x);
        } else {
            float slope = (float) (end.y - start.y) / (end.x - start.x);
            float intercept = start.y - (slope * start.x);
            dist = (float) (Math.abs(slope * point.x - point.y + intercept)
                    / Math.sqrt(Math.pow(slope, 2) + 1));
        }
        return dist;
    }

    /**
     * Bit 1 is the pixel up-left of the corner (x,y), 2 is up, 4 is left and 8 is the pixel at
     * (x,y) itself, so the walk moves along pixel corners.
     */
    private static int neighborMask(Pixmap p, int x, int y) {
        int mask = 0;
        if (p.getPixel(x - 1, y - 1) != 0) {
            mask += 1;
        }
        if (p.getPixel(x, y - 1) != 0) {
            mask += 2;
        }
        if (p.getPixel(x - 1, y) != 0) {
            mask += 4;
        }
        if (p.getPixel(x, y) != 0) {
            mask += 8;
        }
        return mask;
    }

    private static GridPoint2 findFirstPixel(Pixmap image) {
        // Scans column by column, so the result is the topmost non-zero pixel of the leftmost
        // column that has one.
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((image.getPixel(x, y)) != 0) {
                    return new GridPoint2(x, y);
                }
            }
        }
        return null;
    }

    private static Array<GridPoint2> traceBoundary(Pixmap image) {
        Array<GridPoint2> result = new Array<>();
        // At the start corner the left and upper neighbours are empty by the scan order, so the
        // first mask is 8 and the first step is +y.
        GridPoint2 start = findFirstPixel(image);
        if (start != null) {
            int x = start.x;
            int y = start.y;
            int dx = 0;
            int dy = 0;
            int lastDx = dx;
            int lastDy = dy;
            boolean done = false;
            while (!done) {
                // Masks 0 and 15 have no case, so dx and dy keep their previous values and the
                // last step repeats.
                switch (neighborMask(image, x, y)) {
                    case 8:
                    case 10:
                    case 11: {
                        dx = 0;
                        dy = 1;
                        break;
                    }
                    case 4:
                    case 12:
                    case 14: {
                        dx = -1;
                        dy = 0;
                        break;
                    }
                    case 2:
                    case 3:
                    case 7: {
                        dx = 1;
                        dy = 0;
                        break;
                    }
                    case 1:
                    case 5:
                    case 13: {
                        dx = 0;
                        dy = -1;
                        break;
                    }
                    // Mask 9 has only the diagonal pixels up-left and at (x,y) filled; the
                    // previous direction picks which side to follow.
                    case 9: {
                        if (lastDx == 1 && lastDy == 0) {
                            dx = 0;
                            dy = -1;
                        } else {
                            dx = 0;
                            dy = 1;
                        }
                        break;
                    }
                    // Mask 6 is the other diagonal (up and left filled), settled the same way from
                    // the previous direction.
                    case 6: {
                        if (lastDx == 0 && lastDy == -1) {
                            dx = -1;
                            dy = 0;
                        } else {
                            dx = 1;
                            dy = 0;
                        }
                        break;
                    }
                }
                lastDx = dx;
                lastDy = dy;
                x += dx;
                y += dy;
                // The point is added after the step, so the list starts one step past the start
                // corner and ends with the start corner itself.
                result.add((new GridPoint2(x, y)));
                if ((x == start.x) && (y == start.y)) done = true;
            }
        }
        return result;
    }
}
