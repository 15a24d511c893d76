package com.bradario.dungeon.tests;

import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Polygon;

/**
 * Converts the image of a slot's region attachment to a 2D vector polygon:
 * the boundary of non transparent pixels is followed with the marching squares
 * algorithm, and the Ramer-Douglas-Peucker algorithm is used to simplify the contour.
 */
public class ImageToPolygon {

    /**
     * Default value for Ramer-Douglas-Peucker algorithm implementation.
     * It is inversely proportional to amount of points approximating a contour.
     */
    public static float DEFAULT_EPSILON = 3.0f;
    /**
     * Minimum points for a polygon. If not enough points found, image rect will
     * be returned.
     */
    public static int MIN_POLYGON_POINTS = 3;

    /**
     * Converts a slots image to polygon, by first
     * following the contour and then simplifying it
     *
     * @param slot Pixel perfect slot
     * @return A boxed polygon object
     */
    public static Polygon convertToPolygon(Slot slot) {
        return convertToPolygon(slot, DEFAULT_EPSILON);
    }

    /**
     * Converts a slots image to polygon, by first
     * following the contour and then simplifying it
     *
     * @param slot Pixel perfect slot
     * @return A set of vertices (x1,y1,x2,y2...), or null if the attachment is not a region attachment
     */
    public static float[] convertToVerts(Slot slot) {
        return convertToVerts(slot, DEFAULT_EPSILON);
    }

    /**
     * Converts a slots image to polygon, by first
     * following the contour and then simplifying it
     *
     * @param slot    Pixel perfect slot
     * @param epsilon Polygonization rate
     * @return A boxed polygon object
     */
    public static Polygon convertToPolygon(Slot slot, float epsilon) {
        return new Polygon(convertToVerts(slot, epsilon));
    }

    /**
     * Converts a slots image to polygon, by first
     * following the contour and then simplifying it
     *
     * @param slot    Pixel perfect slot
     * @param epsilon Polygonization rate
     * @return A set of vertices (x1,y1,x2,y2...), or null if the attachment is not a region attachment
     */
    public static float[] convertToVerts(Slot slot, float epsilon) {
        int px, py;
        float[] vertices;
        Attachment attachment = slot.getAttachment();
        if (attachment instanceof RegionAttachment) {
            TextureRegion region = ((RegionAttachment) attachment).getRegion();
            Texture texture = region.getTexture();
            // prepare() must run before consumePixmap(), or there is no pixel data to read.
            texture.getTextureData().prepare();
            Pixmap pixMap = texture.getTextureData().consumePixmap();
            // pixmap of the size of the region
            Pixmap newPixMap = new Pixmap(region.getRegionWidth(), region.getRegionHeight(), Pixmap.Format.RGBA8888);

            // copy the pixels of the region into the new pixmap
            for (px = 0; px < region.getRegionWidth(); px++) {
                for (py = 0; py < region.getRegionHeight(); py++) {
                    // get the color from original pixels
                    int color = pixMap.getPixel(region.getRegionX() + px, region.getRegionY() + py);
                    newPixMap.drawPixel(px, py, color);
                }
            }
            // get list of polygon vertexes
            Array<GridPoint2> polygon = marchingSquares(newPixMap);
            Array<GridPoint2> simplifiedPolygon = RDP(polygon, epsilon);
            // Simplified polygon should at least contain 3 vertices
            if (simplifiedPolygon.size < MIN_POLYGON_POINTS) {
                // automatically creates the rectangle around the sprite
                simplifiedPolygon = new Array<>(
                        new GridPoint2[]{
                                new GridPoint2(0, 0),
                                new GridPoint2(0, region.getRegionHeight()),
                                new GridPoint2(region.getRegionWidth(), region.getRegionHeight()),
                                new GridPoint2(region.getRegionWidth(), 0)
                        }
                );
            }

            // Both pixmaps are released here. The result keeps only the coordinate values.
            pixMap.dispose();
            newPixMap.dispose();

            // For a 32x16 region, the rectangle fallback gives {0,0, 0,16, 32,16, 32,0}.
            vertices = toFlatVerts(simplifiedPolygon);
        } else {
            // convertToPolygon passes this null straight to the Polygon constructor.
            vertices = null;
        }

        return vertices;
    }

    /**
     * Execute the marching squares algorithm to retrieve polygon points.
     * Marching square algorithm works over binary images: a pixel counts as set when it is not 0.
     *
     * @param pixMap the pixmap to trace
     * @return The points which match the boundary.
     */
    private static Array<GridPoint2> marchingSquares(Pixmap pixMap) {
        // curr coordinates are grid corners. Each step looks at the four pixels that meet at the
        // current corner and moves one unit.
        Array<GridPoint2> path = new Array<>();
        GridPoint2 startPixel = getStartingPixel(pixMap);
        if (startPixel != null) {
            boolean continueContour = true;
            int currDirX = 0, currDirY = 0, prevDirX = 0, prevDirY = 0;
            int currX = startPixel.x;
            int currY = startPixel.y;

            while (continueContour) {
                // Values 0 and 15 match no case, so the previous direction is kept.
                switch (getSquareValue(pixMap, currX, currY)) {
                    case 1:
                    case 5:
                    case 13:
                        // set direction upwards
                        currDirX = 0;
                        currDirY = -1;
                        break;
                    case 8:
                    case 10:
                    case 11:
                        // set direction down
                        currDirX = 0;
                        currDirY = 1;
                        break;
                    case 4:
                    case 12:
                    case 14:
                        // set direction left
                        currDirX = -1;
                        currDirY = 0;
                        break;
                    case 2:
                    case 3:
                    case 7:
                        // set direction right
                        currDirX = 1;
                        currDirY = 0;
                        break;
                    // Saddle case where UL and LR are set. The previous direction decides the
                    // turn, so the trace stays on the same boundary instead of crossing to the
                    // diagonal one.
                    case 9:
                        if (prevDirX == 1 && prevDirY == 0) {
                            // set direction upwards
                            currDirX = 0;
                            currDirY = -1;
                        } else {
                            // set direction down
                            currDirX = 0;
                            currDirY = 1;
                        }
                        break;
                    // Saddle case where UR and LL are set, resolved the same way from the previous
                    // direction.
                    case 6:
                        if (prevDirX == 0 && prevDirY == -1) {
                            // set direction left
                            currDirX = -1;
                            currDirY = 0;
                        } else {
                            // set direction right
                            currDirX = 1;
                            currDirY = 0;
                        }
                        break;
                }
                // add next point after direction is set
                currX += currDirX;
                currY += currDirY;
                // A point is added after every move, so the path ends with the start corner
                // itself.
                path.add(new GridPoint2(currX, currY));
                // if algorithm returns to starting pixel, break loop
                if (currX == startPixel.x && currY == startPixel.y) {
                    continueContour = false;
                }
                prevDirX = currDirX;
                prevDirY = currDirY;
            }
        }
        return path;
    }

    /**
     * Obtains surrounding pixels and check them as binary.
     *
     * @param pixMap Pixmap to check
     * @param x      lower position
     * @param y      left position
     * @return A binary structure (1*(UL)+2*(UR)+4*(LL)+8*(LR)) in decimal
     */
    private static int getSquareValue(Pixmap pixMap, int x, int y) {
        // A pixel counts as set when its whole RGBA8888 value is non-zero, so a zero-alpha pixel
        // with colour bits still counts.
        int result = 0;
        if (pixMap.getPixel(x - 1, y - 1) != 0) {
            result += 1;
        }
        if (pixMap.getPixel(x, y - 1) != 0) {
            result += 2;
        }
        if (pixMap.getPixel(x - 1, y) != 0) {
            result += 4;
        }
        if (pixMap.getPixel(x, y) != 0) {
            result += 8;
        }
        return result;
    }

    /**
     * Returns the first non-zero pixel found by scanning the pixmap.
     *
     * @param pixMap Pixmap to scan
     * @return start point for executing marching squares algorithm
     */
    private static GridPoint2 getStartingPixel(Pixmap pixMap) {
        // Returns the first set pixel in scan order. Null means every pixel is zero.
        for (int px = 0; px < pixMap.getWidth(); px++) {
            for (int py = 0; py < pixMap.getHeight(); py++) {
                if (pixMap.getPixel(px, py) != 0) return new GridPoint2(px, py);
            }
        }
        //The whole image is transparent.
        return null;
    }

    /**
     * Ramer-Douglas-Peucker algorithm finds dominant points of a given path.
     *
     * @param points  A list of points from a closed path.
     * @param epsilon The distance difference value for eliminating a point
     * @return If not found any dominant point, returns the first and the last point.
     */
    private static Array<GridPoint2> RDP(Array<GridPoint2> points, float epsilon) {
        // The first and last points are always kept. The point farthest from the line between them
        // splits the path only when its distance exceeds epsilon. With epsilon 3, a point 5 away
        // is kept and a point 2 away is dropped.
        int index = -1;
        float maxDist = 0;
        float tmpMax = 0;
        // Paths of up to two points have nothing to remove and are returned unchanged.
        if (points.size < 3) {
            return points;
        }
        GridPoint2 vertex1 = points.first();
        GridPoint2 vertex2 = points.peek();

        for (int i = 1; i < points.size - 1; i++) {
            tmpMax = findPerpendicularDistance(points.get(i), vertex1, vertex2);
            if (tmpMax > maxDist) {
                index = i;
                maxDist = tmpMax;
            }
        }
        //Recursive branch
        if (maxDist > epsilon) {
            // The split point ends both halves. Dropping rec1's last entry below keeps it only
            // once in the result.
            Array<GridPoint2> rec1 = RDP(slice(points, 0, index + 1), epsilon);
            Array<GridPoint2> rec2 = RDP(slice(points, index), epsilon);
            rec1 = slice(rec1, 0, rec1.size - 1);
            return concat(rec1, rec2);
        } else {
            Array<GridPoint2> retVal = new Array<>();
            retVal.add(vertex1);
            retVal.add(vertex2);
            return retVal;
        }
    }

    /**
     * Finds the perpendicular distance from a line represented by vertex1 and vertex2
     * points, to another point that is p.
     *
     * @param p       middle point
     * @param vertex1 is the starting point
     * @param vertex2 is the end point or next vertex
     * @return distance between point p and vertex1, vertex2
     */
    private static float findPerpendicularDistance(GridPoint2 p, GridPoint2 vertex1, GridPoint2 vertex2) {
        float result;
        float slope;
        float intersectY;

        // For a vertical line, the distance is just the horizontal gap, truncated to a whole
        // number.
        if (vertex1.x == vertex2.x) {
            result = Math.abs(p.x - vertex1.x);
        } else {
            // line slope
            slope = (float) (vertex2.y - vertex1.y) / (vertex2.x - vertex1.x);
            // y=mx+n --> m*x-y+n
            intersectY = vertex1.y - slope * vertex1.x;
            // For a line from (0,0) to (4,4), slope is 1 and intercept is 0. The point (0,2) then
            // gives |0-2+0|/sqrt(2), about 1.41.
            result = (float) (Math.abs(slope * p.x - p.y + intersectY) / Math.sqrt(
                    Math.pow(slope, 2) + 1));
        }
        return result;
    }

    private static Array<GridPoint2> concat(Array<GridPoint2> list1, Array<GridPoint2> list2) {
        Array<GridPoint2> result = new Array<>();

        for (GridPoint2 p : list1) {
            result.add(p);
        }
        for (GridPoint2 p : list2) {
            result.add(p);
        }
        return result;
    }

    /**
     * Copies from index from to the end.
     */
    private static Array<GridPoint2> slice(Array<GridPoint2> list, int from) {
        Array<GridPoint2> newList = new Array<>();
        for (int i = from; i < list.size; i++) {
            newList.add(list.get(i));
        }
        return newList;
    }

    /**
     * Copies indices from to to, end exclusive.
     */
    private static Array<GridPoint2> slice(Array<GridPoint2> list, int from, int to) {
        Array<GridPoint2> newList = new Array<>();
        for (int i = from; i < to; i++) {
            newList.add(list.get(i));
        }
        return newList;
    }

    private static float[] toFlatVerts(Array<GridPoint2> list) {
        // The layout is x1,y1,x2,y2 and so on, two floats per point.
        float[] flatVerts = new float[list.size * 2];
        int index = 0;
        for (GridPoint2 p : list) {
            flatVerts[index] = p.x;
            flatVerts[index + 1] = p.y;
            index += 2;
        }
        return flatVerts;
    }

}
