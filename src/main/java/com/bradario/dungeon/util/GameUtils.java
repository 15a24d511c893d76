/*
 * Static helpers shared across the game: UI wiring (close-button listener, nine-patch sizing, stat
 * comparison colours, actor removal, font cap height), entity setup that pairs an animated sprite
 * with a Box2D body, map path parsing, reward building from cards, segment-versus-polygon hit
 * tests, random picks, and number and time formatting. Every member is static, so nothing is
 * instantiated. The stat colour helpers all end in getCompareColor, and the weighted picks and
 * chance all draw through randomPercent. Shared static state includes stringBuilder, reused by
 * formatCompactNumber, and the farDistance and farVector values that the ray tests report when
 * nothing is hit.
 */
package com.bradario.dungeon.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.data.defs.PassiveSkillDefinition;
import com.bradario.dungeon.data.defs.UnitDefinition;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.hero.ThingQuality;
import com.bradario.dungeon.progress.reward.Reward;
import com.bradario.dungeon.ui.BaseGroup;
import game.cards.model.Card;

/**
 * Standard collection of commonly used functions.
 */
public class GameUtils {
    /**
     * Colour per rarity level 1 to 4; OrderedMap keeps that insertion order when iterated.
     */
    public static OrderedMap<Integer, Color> rarityColors = new OrderedMap<Integer, Color>();
    private static String logTag = "ONE_GUN";
    /**
     * Sentinel distance returned by the ray tests when the segment crosses no edge, so any real
     * hit compares smaller.
     */
    public static float farDistance = 1000000000;
    /**
     * Point counterpart of farDistance, copied into hitPoint by rayPolygonIntersection when there
     * is no crossing.
     */
    public static Vector2 farVector = new Vector2(farDistance, farDistance);
    /**
     * Scratch builder reused by formatCompactNumber; each call clears it before use, so no text
     * carries over between calls.
     */
    private static StringBuilder stringBuilder = new StringBuilder();

    static {
        rarityColors.put(1, Palette.defaultWhite);
        rarityColors.put(2, Palette.orange);
        rarityColors.put(3, Palette.magenta);
        rarityColors.put(4, Palette.coral);
    }

    // Common ClickListeners

    public static void addCloseListener(Actor actor, BaseGroup group) {
        // Each click hides the given group and then plays the window sound; the listener stays
        // attached, so later clicks repeat both.
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                group.hide();
                SoundManager.getInstance().play(AssetPaths.openWindowSound);
            }
        });
    }

    /**
     * Adds an AnimatedSprite to the entity, sizes a dynamic, non-rotating Box2D body to the sprite
     * actor's width and height, then adds a Level component wrapping that body; the sprite is
     * created first because its actor supplies the body size. groups become the body's category
     * bits and collides its mask bits, as in Box2D collision filtering.
     */
    public static AnimatedSprite createPhysicsActor(Entity e, String atlasName, short groups, short collides) {
        //Sprite
        AnimatedSprite animatedSprite = new AnimatedSprite(atlasName);
        e.addComponent(animatedSprite);
        Actor actor = animatedSprite.getActor();
        //Body
        BodyBuilder builder = BodyBuilder.create();
        builder.setHalfSize(actor.getWidth() / 2, actor.getHeight() / 2);
        builder.setType(BodyDef.BodyType.DynamicBody);
        builder.setFixedRotation(true);
        builder.setMaterial(1f, 1, 0.01f);
        builder.setCategoryBits(groups);
        builder.setMaskBits(collides);
        Body body = builder.build();
        //Level
        e.addComponent(new Level(body));
        return animatedSprite;
    }

    /**
     * Passing -1 for targetWidth or targetHeight keeps the region's own middle size on that axis;
     * otherwise the middle is stretched so the whole patch spans the target, e.g. targetWidth 100
     * with left 10 and right 10 gives a middle width of 80.
     */
    public static NinePatch createNinePatch(TextureRegion textureRegion, int left, int right, int top, int bottom, float targetWidth, float targetHeight) {
        NinePatch patch = new NinePatch(textureRegion, left, right, top, bottom);
        if (targetWidth != -1) {
            patch.setMiddleWidth(targetWidth - (left + right));
        }
        if (targetHeight != -1) {
            patch.setMiddleHeight(targetHeight - (top + bottom));
        }
        return patch;
    }

    /**
     * @param fileName - path to **.tmx file. For example: maps/cave/cave_01.tmx
     * @return -  return clear name "cave_01"
     */
    public static String getMapName(String fileName) {
        // With no slash, lastIndexOf gives -1 so the name starts at index 0; a name without ".tmx"
        // makes substring throw StringIndexOutOfBoundsException.
        return fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf(".tmx"));
    }

    /**
     * @param fileName - path to **.tmx file. For example: maps/cave/cave_01.tmx
     * @return String with this file directory  [where we can find this tmx map]
     */
    public static String getFolderPath(String fileName) {
        // The returned folder keeps its trailing slash, e.g. "maps/cave/"; a name without any
        // slash gives an empty string.
        return fileName.substring(0, fileName.lastIndexOf("/") + 1);
    }

    /**
     * Starts from a default reward (bitcoin icon, grade 0, white tint, amount from the card count)
     * and overrides fields by card type and id; an unrecognised type or id keeps those defaults.
     */
    public static Reward createReward(Card c) {
        Reward reward = new Reward();
        reward.iconName = "bitcoin";
        reward.grade = 0;
        reward.tint = Color.WHITE;
        reward.amount = c.count;
        if (c.type.equals("material")) {
            if (c.id.equals("bitcoin")) {
                reward.iconName = "bitcoin_icon";
            } else if (c.id.equals("hash")) {
                reward.iconName = "hash_icon";
            } else if (c.id.equals("experience")) {
                reward.iconName = "exp_icon";
            }
        } else if (c.type.equals("chest_key")) {
            if (c.id.equals("common_key")) {
                reward.iconName = "common_key";
            } else if (c.id.equals("rare_key")) {
                reward.iconName = "rare_key";
            }
        } else if (c.type.equals("item")) {
            // Item rewards take their icon from the unit definition's portrait, their grade from
            // the card's item_grade value (1 if absent), and their tint from a ThingQuality's
            // uiColor read after its grade is set.
            UnitDefinition def = GameData.get(UnitDefinition.class, c.id);
            reward.iconName = def.portrait;
            reward.grade = c.getInt("item_grade", 1);
            ThingQuality tq = new ThingQuality();
            tq.setGrade(reward.grade);
            reward.tint = tq.uiColor;
        } else if (c.type.equals("talant")) {
            PassiveSkillDefinition def = GameData.get(PassiveSkillDefinition.class, c.id);
            // Talent rewards store the card count in extra as well as in amount.
            reward.iconName = def.type;
            reward.extra = c.count;
        }

        return reward;
    }

    public static Color getStatColor(float current, float bonus, String id) {
        // Delay stats are compared in reverse, so for them a lower current value counts as the
        // better one.
        boolean reverse = StatNames.isDelayStatName(id);
        return getCompareColor(current, bonus, reverse);
    }

    public static Color getCompareColor(float current, float bonus, boolean reverse) {
        if (current == bonus) {
            return Color.WHITE;
        }
        // Returns WHITE on exact float equality; otherwise GREEN when current is the better value,
        // e.g. current 5 against bonus 3 is green normally but red with reverse set.
        boolean better = reverse ? current < bonus : current > bonus;
        return better ? Color.GREEN : Color.RED;
    }

    /**
     * Same comparison as getStatColor, but decides the reverse direction from the Stat object
     * rather than from a stat id.
     */
    public static Color getCompareColorFor(Stat stat, Stat bonus) {
        boolean reverse = StatNames.isDelayStat(stat);
        return getCompareColor(stat.getValue(), bonus.getValue(), reverse);
    }

    /**
     * @return distance from s to the closest point where segment s-e crosses an edge of the polygon,
     * or farDistance if there is none
     */
    public static float rayPolygonDistance(Vector2 s, Vector2 e, Polygon p) {
        float[] vertices = p.getTransformedVertices();

        float x3 = s.x;
        float y3 = s.y;
        float x4 = e.x;
        float y4 = e.y;

        // Starting from the last vertex makes the first edge tested the one that closes the
        // polygon back to vertex 0; vertices are in world space since getTransformedVertices
        // applies the polygon's position, rotation and scale.
        float x1 = vertices[vertices.length - 2];
        float y1 = vertices[vertices.length - 1];
        float minDistance = farDistance;
        for (int i = 0; i < vertices.length; i = i + 2) {
            float x2 = vertices[i];
            float y2 = vertices[i + 1];

            float edgeY = y2 - y1;
            float rayX = x4 - x3;
            float edgeX = x2 - x1;
            float rayY = y4 - y3;
            float denom = edgeY * rayX - edgeX * rayY;
            // A zero denominator means the segment and edge are parallel or collinear, and that
            // edge is skipped. Worked case: s (0,0), e (10,0) and edge (4,-1) to (4,1) give denom
            // 20, ua 0.4, ub 0.5 and a distance of 4.
            if (denom != 0) {
                float offsetY = y3 - y1;
                float offsetX = x3 - x1;
                // Position of the crossing along the ray (0..1 means inside the segment s-e)
                float ua = (edgeX * offsetY - edgeY * offsetX) / denom;
                if (ua >= 0 && ua <= 1) {
                    // Position of the crossing along the polygon edge
                    float ub = (offsetY * rayX - offsetX * rayY) / denom;
                    if (ub >= 0 && ub <= 1) {
                        // Since x3 and y3 equal s, this is the ray vector scaled by ua, i.e. ua
                        // times the segment length.
                        float dst = Vector2.len(rayX * ua + x3 - s.x, rayY * ua + y3 - s.y);
                        if (dst < minDistance) {
                            minDistance = dst;
                        }
                    }
                }
            }

            x1 = x2;
            y1 = y2;
        }

        return minDistance;
    }

    /**
     * Same as {@link #rayPolygonDistance(Vector2, Vector2, Polygon)}, also stores the closest crossing
     * point in hitPoint (farVector if there is none).
     */
    public static float rayPolygonIntersection(Vector2 s, Vector2 e, Polygon p, Vector2 hitPoint) {
        float[] vertices = p.getTransformedVertices();

        float x3 = s.x;
        float y3 = s.y;
        float x4 = e.x;
        float y4 = e.y;

        float x1 = vertices[vertices.length - 2];
        float y1 = vertices[vertices.length - 1];
        float minDistance = farDistance;
        // hitPoint is reset to farVector first, so a miss leaves it far away and a caller can test
        // either the return value or the point.
        hitPoint.set(farVector);
        for (int i = 0; i < vertices.length; i = i + 2) {
            float x2 = vertices[i];
            float y2 = vertices[i + 1];

            float edgeY = y2 - y1;
            float rayX = x4 - x3;
            float edgeX = x2 - x1;
            float rayY = y4 - y3;
            float denom = edgeY * rayX - edgeX * rayY;
            if (denom != 0) {
                float offsetY = y3 - y1;
                float offsetX = x3 - x1;
                float ua = (edgeX * offsetY - edgeY * offsetX) / denom;
                if (ua >= 0 && ua <= 1) {
                    float ub = (offsetY * rayX - offsetX * rayY) / denom;
                    if (ub >= 0 && ub <= 1) {
                        float px = rayX * ua + x3;
                        float py = rayY * ua + y3;
                        float dst = Vector2.len(px - s.x, py - s.y);
                        if (dst < minDistance) {
                            hitPoint.set(px, py);
                            minDistance = dst;
                        }
                    }
                }
            }
            x1 = x2;
            y1 = y2;
        }

        return minDistance;
    }

    /**
     * Joins all arguments with a space after each, including the last, and logs them under logTag;
     * needs a running libGDX application for Gdx.app.
     */
    public static void log(Object... msg) {
        String result = "";
        for (Object string : msg) {
            result += string + " ";
        }
        Gdx.app.log(logTag, result);
    }

    /**
     * @return number which looks like <i>1k</i> instead of "1000"
     */
    public static String formatCompactNumber(long num) {
        stringBuilder.setLength(0);
        stringBuilder.append(num);
        // Reversing lets the "000" replacement count digit groups from the least significant end:
        // 10000 becomes "00001", then "k01", then "10k"; 1000000 becomes "1kk", and 1500 stays
        // "1500" because its reversed digits hold no run of three zeros.
        stringBuilder.reverse();
        String compact = stringBuilder.toString().replaceAll("000", "k");
        stringBuilder.setLength(0);
        stringBuilder.append(compact);
        return stringBuilder.reverse().toString();
    }

    /**
     * @return a random number from one of two ranges, each range picked with equal chance
     **/
    public static float randomRange(float min1, float max1, float min2, float max2) {
        return MathUtils.randomBoolean() ? MathUtils.random(min1, max1) : MathUtils.random(min2, max2);
    }

    /**
     * @return a float between 0 inclusive and 100 exclusive
     */
    public static float randomPercent() {
        return MathUtils.random(0f, 100f);
    }


    /**
     * @return randomly-selected element depending on given probability
     */
    public static Integer randomWeightedInt(ObjectMap<Integer, Float> map) {
        Array<Integer> keys = map.keys().toArray();
        // Rejection sampling: draw a key uniformly, accept it with probability equal to its weight
        // in percent, else retry. Accepted keys come out in proportion to their weights (up to
        // 100), e.g. weights 50 and 25 give a 2:1 ratio; a key weighted 0 or less is never
        // returned, and the loop only ends once some key is accepted.
        while (true) {
            Integer k = keys.random();
            float v = map.get(k);
            if (randomPercent() < v) {
                return k;
            }
        }
    }

    /**
     * @return randomly-selected element depending on given probability
     */
    public static String randomWeightedString(ObjectMap<String, Float> map) {
        Array<String> keys = map.keys().toArray();
        // Same rejection sampling as randomWeightedInt, with string keys.
        while (true) {
            String k = keys.random();
            float v = map.get(k);
            if (randomPercent() < v) {
                return k;
            }
        }
    }

    /**
     * @return randomly-selected element.
     */
    public static <T extends Object> T randomElement(T... elems) {
        // Wraps the arguments in a libGDX Array and picks one uniformly; Array.random returns null
        // when no arguments are given.
        return new Array<T>(elems).random();
    }

    /**
     * Use this to get polygon from rect.
     */
    public static Polygon setRectangleVertices(Rectangle rect, Polygon polygon) {
        // Writes into the polygon's existing vertex array, so it must hold at least eight floats;
        // corners go bottom-left, bottom-right, top-right, top-left, e.g. rect (0,0,2,3) gives
        // (0,0), (2,0), (2,3), (0,3).
        float[] vertices = polygon.getVertices();
        float x = rect.x;
        float y = rect.y;
        float x1 = rect.x + rect.width;
        float y1 = rect.y + rect.height;

        vertices[0] = x;
        vertices[1] = y;
        vertices[2] = x1;
        vertices[3] = y;
        vertices[4] = x1;
        vertices[5] = y1;
        vertices[6] = x;
        vertices[7] = y1;
        // Setting the vertices back marks the polygon dirty, so its transformed vertices are
        // recomputed on the next read.
        polygon.setVertices(vertices);
        return polygon;
    }

    public static void removeActor(BaseGroup group, String name) {
        // findActor searches the group's descendants by actor name; if none matches, nothing is
        // removed.
        Actor element = group.findActor(name);
        if (element != null) {
            element.remove();
        }
    }

    /**
     * randomPercent lies in [0, 100), so chance(0) is never true and chance(100) is always true.
     */
    public static boolean chance(float percent) {
        return randomPercent() < percent;
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    public static String formatTime(final int secs) {
        return String.format("%02d:%02d", secs / 60, secs % 60);
    }

    public static BitmapFont adjustCapHeight(BitmapFont font) {
        BitmapFont.BitmapFontData fontData = font.getData();
        // Moves capHeight halfway toward lineHeight, e.g. lineHeight 20 and capHeight 10 give 15;
        // the font data is changed in place and the same font is returned.
        fontData.capHeight = fontData.lineHeight - (fontData.lineHeight - fontData.capHeight) / 2;
        return font;
    }

    public static float roundTo(float value, int signs) {
        int m = (int) Math.pow(10, signs);
        // Truncates toward zero rather than rounding: roundTo(2.999f, 2) scales to 299.9, casts to
        // 299 and returns 2.99.
        return ((int) (value * m)) / (float) m;
    }

    /**
     * Computes the sum of the first n terms of an arithmetic series.
     *
     * @param a first term of the series
     * @param d common difference in the series
     * @param n number of terms in the series
     * @return the sum of the first n terms in the series
     **/
    public static float arithmeticSeriesSum(float a, float d, float n) {
        // Computes n/2 times (first term plus last term); e.g. a 1, d 2, n 3 gives (2 + 4) * 3 / 2
        // = 9, the sum 1 + 3 + 5.
        return (2 * a + d * (n - 1)) * n / 2;
    }
}
