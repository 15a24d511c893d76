/*
 * Static helpers shared across the game: scene2d UI building and layout, Box2D body setup and
 * category checks, segment and polygon intersection math, uniform and weighted random picks, and
 * text formatting for prices, times and paths. Most methods stand alone. The two segment-polygon
 * methods share the NO_INTERSECTION sentinel, and the chance pickers and rollChance all build on
 * randomFrom0To100. Several helpers reuse static scratch objects (tmp0, tmp1, priceBuilder) that
 * each call overwrites, so a result must be read before the next call.
 */
package com.bradario.dungeon.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.PassiveSkillData;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipStars;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.Grade;
import com.bradario.dungeon.test.params.SlotParams;

import java.text.MessageFormat;

import game.deck.Card;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

public class DarkUtils {

    /**
     * Eight floats give four x,y vertices, matching the array size rectToPoly writes into; as a
     * shared static, its contents belong to whichever caller set them last.
     */
    public static final Polygon tmpPolygon = new Polygon(new float[8]);
    /**
     * Maps drop grades 1 to 4 to their display colour; any other key gives null from get.
     */
    public static IntMap<Color> gradeColors = new IntMap<>();
    private static String TAG = "ONE_GUN";
    /**
     * Sentinel distance of one billion, returned by the intersection methods when the segment
     * misses every edge.
     */
    public static float NO_INTERSECTION = 1000_000_000;
    public static Vector2 NO_INTERSECTION_VECTOR = new Vector2(NO_INTERSECTION, NO_INTERSECTION);


    static {
        gradeColors.put(1, Colors.THING_COMMON_DROP);
        gradeColors.put(2, Colors.THING_UNIQUE_DROP);
        gradeColors.put(3, Colors.THING_LEGENDARY_DROP);
        gradeColors.put(4, Colors.THING_EPIC_DROP);
    }

    public static void addBlackQuad(DarkGroup group) {
        // The image is sized to the stage's width and height and centred on the group's midpoint.
        DarkImage image = new DarkImage("quad", 5, 5, 5, 5, DarkStage.w, DarkStage.h);
        image.setPosition(group.getWidth() /2 , group.getHeight() /2 , Align.center);
        group.addActor(image);
    }

    public static void addCloseListener(Actor b, DarkGroup parent) {
        // Each click hides the parent and then plays the window sound.
        b.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                parent.hide();
                SoundManager.ins().playSound(AssetPath.OPEN_WINDOW);
            }
        });
    }

    /**
     * Добавляет объекту скелет и физическое тело размером с него.
     */
    public static SkeletonBehavior addSkeletonBehaviorWithBB(GameObject parent, String skelName, short category, short mask) {
        SkeletonBehavior sk = parent.addBehavior(new SkeletonBehavior(skelName));
        Actor actor = sk.getActor();
        // The body is built after the skeleton because its box takes half the skeleton actor's
        // width and height; fixed rotation keeps it upright.
        Body body = BodyFactory.create().Box(actor.getWidth() / 2, actor.getHeight() / 2).Type(BodyDef.BodyType.DynamicBody)
                .FixedRotation(true).Mat(1, 1, 0.01f).Category(category).Mask(mask).build();
        parent.addBehavior(new BodyBehavior(body));
        return sk;
    }

    public static boolean checkCategory(Body body, short enemyCategory) {
        // Only the first fixture is checked, and Array.first throws when the body has no fixtures.
        Fixture fixture = body.getFixtureList().first();
        Filter filter = fixture.getFilterData();
        // Exact equality, so a fixture whose bits share only some flags with enemyCategory does
        // not match.
        return filter.categoryBits == enemyCategory;
    }

    /**
     * Strings no longer than length come back unchanged; longer ones keep their first length
     * characters.
     */
    public static String checkStringLimitLength(String s, int length) {
        return s.length() > length ? s.substring(0, length) : s;
    }

    public static Vector2 clampPointWithRect(Vector2 p, Rectangle room) {
        // Works on a copy so the caller's vector is untouched; for a room at (0,0) sized 10 by 5,
        // point (12,-3) becomes (10,0).
        Vector2 pos = p.cpy();
        pos.x = MathUtils.clamp(pos.x, room.x, room.x + room.width);
        pos.y = MathUtils.clamp(pos.y, room.y, room.y + room.height);
        return pos;
    }

    public static NinePatch createNinePatch(TextureRegion region, int top, int right, int bottom, int left, float width, float height) {
        NinePatch patch = new NinePatch(region, top, right, bottom, left);

        // A value of -1 for width or height keeps the middle size the NinePatch derived from the
        // region.
        if (width != -1) {
            patch.setMiddleWidth(width - (top + right));
        }

        if (height != -1) {
            patch.setMiddleHeight(height - (bottom + left));
        }

        return patch;
    }

    /**
     * Заполняет уставки таблицу строками в виде:  звезды и вероятность звезды.
     */
    public static void createStarsChancesDescription(ObjectMap<Integer, Float> starsChances, Table starChanceTable) {
        // Cleared first so repeated calls rebuild the table instead of appending rows.
        starChanceTable.clear();
        for (ObjectMap.Entry<Integer, Float> starChance : starsChances) {
            Color grade = gradeColors.get(starChance.key);
            EquipStars starChanceStar = new EquipStars(4);
            starChanceStar.setGrade(starChance.key);
            // intValue truncates, so a chance of 33.9 shows as "33%".
            Actor starChanceLabel = UIBuilder.createLabelWhite25Outline(starChance.value.intValue() + "%");
            // Keys outside 1 to 4 give a null colour from gradeColors.
            starChanceLabel.setColor(grade);
            starChanceTable.add(starChanceStar).minSize(starChanceStar.getWidth(), starChanceStar.getHeight());
            starChanceTable.add(starChanceLabel).minSize(starChanceLabel.getWidth(), starChanceLabel.getHeight());
            starChanceTable.row();
        }
    }

    /**
     * Возвращает строку с округлением float до первого знака после запятой.
     */
    public static String formatFloat(float f) {
        // Uses the default locale, so the decimal separator may be a comma; 3.14159 gives "3.1".
        return String.format("%.1f", f);
    }

    public static String getMapFilenameWithoutPathAndExtension(String pathToMap) {
        // For "maps/dark/level1.tmx" the indices enclose "level1"; without ".tmx" after the last
        // slash, substring throws.
        int beginIndex = pathToMap.lastIndexOf("/") + 1;
        int endIndex = pathToMap.lastIndexOf(".tmx");
        return pathToMap.substring(beginIndex, endIndex);
    }

    /**
     * Вовзращает строку, собранную из последовательности элементов пути, за исключением последнего.
     *
     * <p> pathToMap == "pathItem1/pathItem2/.../pathItemN"
     * <p> returns "pathItem1/pathItem2/.../"
     */
    public static String getPathWithoutMapName(String pathToMap) {
        // A path without any slash gives index 0 and so an empty string.
        int lastIndex = pathToMap.lastIndexOf("/") + 1;
        return pathToMap.substring(0, lastIndex);
    }

    public static SlotParams getSlotParamsFromCard(Card card) {
        // These defaults stay for card types not matched below, and for material or key ids not
        // listed.
        SlotParams params = new SlotParams();
        params.sprite = "bitcoin";
        params.grade = 0;
        params.gradeColor = Color.WHITE;
        params.count = card.count;
        // The count badge is shown only for stacks above one.
        params.showCountValue = params.count > 1;

        switch (card.type) {
            case "material":
                if (card.id.equals("bitcoin")) {
                    params.sprite = "bitcoin_icon";
                } else if (card.id.equals("hash")) {
                    params.sprite = "hash_icon";
                } else if (card.id.equals("experience")) {
                    params.sprite = "exp_icon";
                }
                break;


            case "item":
                params.sprite = Database.get(ThingData.class, card.id).uiSprite;
                // Cards without an item_grade value are treated as grade 1, and Grade turns the
                // number into its UI colour.
                int grade = card.getInt("item_grade", 1);
                params.grade = grade;
                Grade g = new Grade();
                g.acceptValues(grade);
                params.gradeColor = g.uiColor;
                break;

            case "talant":
                PassiveSkillData talant = Database.get(PassiveSkillData.class, card.id);
                params.sprite = talant.sprite;
                // For talents the count doubles as the upgrade level, and it still drives
                // showCountValue above.
                params.upgradeLevel = card.count;
                break;

            case "chest_key":
                if (card.id.equals("common_key")) {
                    params.sprite = "common_key";
                } else if (card.id.equals("rare_key")) {
                    params.sprite = "rare_key";
                }
                break;
        }
        return params;
    }

    public static Color getStatColor(StatMod newStat, StatMod currentStat) {
        return getStatColor(newStat.getValue(), currentStat.getValue(), EStats.isReverseStat(newStat));
    }

    /**
     * White when equal; otherwise green for an improvement and red for a loss. For reverse stats
     * lower is better, so new 5 against current 8 gives green.
     */
    public static Color getStatColor(float newStatValue, float currentStatValue, boolean isReverse) {
        if (newStatValue == currentStatValue) {
            return Color.WHITE;
        } else if (isReverse ? newStatValue < currentStatValue : newStatValue > currentStatValue) {
            return Color.GREEN;
        }
        return Color.RED;
    }

    // Возвращает расстояние от s1 до ближайшего пересечения отрезка с полигоном или NO_INTERSECTION
    public static float intersectSegmentPolygon(Vector2 s1, Vector2 s2, Polygon polygon) {
        // Uses the polygon's local vertices, so s1 and s2 must be given in that space; position,
        // rotation and scale set on the polygon play no part.
        float[] v = polygon.getVertices();
        float s2x = s2.x, s2y = s2.y;
        float s1x = s1.x, s1y = s1.y;

        int vCount = v.length;
        // Starting from the last vertex makes the first edge the closing edge from the last vertex
        // back to the first.
        float x1 = v[vCount - 2], y1 = v[vCount - 1];
        float x2, y2;
        float distance = NO_INTERSECTION;
        for (int i = 0; i < vCount; i += 2, x1 = x2, y1 = y2) {
            x2 = v[i];
            y2 = v[i + 1];
            float d = (y2 - y1) * (s2x - s1x) - (x2 - x1) * (s2y - s1y);
            // A zero determinant means the segment and edge are parallel, so that edge is skipped.
            if (d == 0) continue;
            float yd = s1y - y1;
            float xd = s1x - x1;
            // ua is the fraction along s1 to s2 where the lines meet, ub the fraction along the
            // edge; both must lie in 0..1 inclusive for a real hit.
            float ua = ((x2 - x1) * yd - (y2 - y1) * xd) / d;
            if (!(ua >= 0 && ua <= 1)) continue;
            float ub = ((s2x - s1x) * yd - (s2y - s1y) * xd) / d;
            if (!(ub >= 0 && ub <= 1)) continue;
            float x = s1x + (s2x - s1x) * ua, y = s1y + (s2y - s1y) * ua;
            // This equals ua times the segment length. For segment (0,0) to (10,0) across a square
            // with sides at x=2 and x=8, the hits are 2 and 8 and 2 is kept.
            float currentDistance = Vector2.len(x - s1.x, y - s1.y);
            if (currentDistance < distance) {
                distance = currentDistance;
            }
        }
        return distance;
    }

    // Возвращает расстояние от s1 до ближайшего пересечения или NO_INTERSECTION; саму точку записывает в intersectionPoint
    public static float intersectSegmentPolygonNearestPoint(Vector2 s1, Vector2 s2, Polygon polygon, Vector2 intersectionPoint) {
        float[] v = polygon.getVertices();
        float s2x = s2.x, s2y = s2.y;
        float s1x = s1.x, s1y = s1.y;

        int vCount = v.length;
        float x1 = v[vCount - 2], y1 = v[vCount - 1];
        float x2, y2;
        float distance = NO_INTERSECTION;
        // Preset so a miss leaves both coordinates at one billion; the point is replaced only by a
        // strictly closer hit.
        intersectionPoint.set(NO_INTERSECTION_VECTOR);
        for (int i = 0; i < vCount; i += 2, x1 = x2, y1 = y2) {
            x2 = v[i];
            y2 = v[i + 1];
            float d = (y2 - y1) * (s2x - s1x) - (x2 - x1) * (s2y - s1y);
            if (d == 0) continue;
            float yd = s1y - y1;
            float xd = s1x - x1;
            float ua = ((x2 - x1) * yd - (y2 - y1) * xd) / d;
            if (!(ua >= 0 && ua <= 1)) continue;
            float ub = ((s2x - s1x) * yd - (s2y - s1y) * xd) / d;
            if (!(ub >= 0 && ub <= 1)) continue;
            float x = s1x + (s2x - s1x) * ua, y = s1y + (s2y - s1y) * ua;
            float currentDistance = Vector2.len(x - s1.x, y - s1.y);
            if (currentDistance < distance) {
                intersectionPoint.set(x, y);
                distance = currentDistance;
            }
        }
        return distance;
    }

    /**
     * Joins the arguments with a space after each one and logs them under the ONE_GUN tag; Gdx.app
     * must already exist.
     */
    public static void log(Object... msg) {
        String s = "";
        for (Object o : msg) {
            s += o + " ";
        }
        Gdx.app.log(TAG, s);
    }

    /**
     * Scratch vectors reused by every overlapsNonConvexPoygons call.
     */
    private static Vector2 tmp0 = new Vector2(), tmp1 = new Vector2();
    /**
     * Returns true if the specified {@link Polygon} and non convex polygons intersect.
     */
    public static boolean overlapsNonConvexPoygons(Polygon p1, Polygon p2) {
        float[] vertices = p1.getVertices();
        for (int i = 2; i <= vertices.length; i += 2) {
            // Check if line intersects with embeded polygon2.
            if (Intersector.intersectSegmentPolygon(tmp0.set(vertices[i - 2], vertices[i - 1]),
                    tmp1.set(vertices[i % vertices.length], vertices[(i + 1) % vertices.length]),
                    p2)) return true;
        }
        return false;
    }

    private static StringBuilder priceBuilder = new StringBuilder();

    public static String priceKFromLong(long value) {
        // Digits are reversed so that replaceAll, which scans from the left, groups zeros from the
        // units end. 1500000 reverses to "0000051", becomes "k0051", and returns "1500k"; 2000000
        // gives "2kk".
        priceBuilder.setLength(0);
        priceBuilder.append(value);
        priceBuilder.reverse();
        String result = priceBuilder.toString().replaceAll("000", "k");
        priceBuilder.setLength(0);
        priceBuilder.append(result);
        return priceBuilder.reverse().toString();
    }

    public static void printMsgFormat(String msg, Object... args) {
        // MessageFormat fills {0}, {1} and so on, and treats single quotes as quoting characters.
        System.out.println(MessageFormat.format(msg, args));
    }

    public static void println(Object... msg) {
        String s = "";
        for (Object o : msg) {
            s += o + " ";
        }
        System.out.println(s);
    }

    public static float random4(int r1From, int r1To, int r2From, int r2To) {
        // A coin flip picks one of the two inclusive int ranges, and the int result is widened to
        // float.
        return MathUtils.randomBoolean() ? MathUtils.random(r1From, r1To) : MathUtils.random(r2From, r2To);
    }

    public static float randomFrom0To100() {
        // Uniform over 0 inclusive to 100 exclusive, the percent scale used by the chance helpers.
        return MathUtils.random(0f, 100f);
    }

    public static Integer randomIntegerFromChances(ObjectMap<Integer, Float> chances) {
        Array<Integer> keyArray = chances.keys().toArray();
        Integer randomIntegerKey;
        // Rejection sampling: a key is picked uniformly and kept with probability chance/100.
        // Results are therefore proportional to the chances, so {1:50, 2:25} returns 1 about two
        // times in three. A map whose chances are all zero or below never accepts a key and keeps
        // looping.
        do {
            randomIntegerKey = keyArray.random();
        } while (!(randomFrom0To100() < chances.get(randomIntegerKey)));
        return randomIntegerKey;
    }

    public static Vector2 randomPointFromRect(Rectangle room, Vector2 vec) {
        // Both bounds are included, so the point may lie on the rectangle's edge; the result is
        // written into vec and returned.
        float x = MathUtils.random(room.x, room.x + room.width);
        float y = MathUtils.random(room.y, room.y + room.height);
        vec.set(x, y);
        return vec;
    }

    public static String randomStringFromChances(ObjectMap<String, Float> chances) {
        Array<String> keyArray = chances.keys().toArray();
        String randomStringKey;
        // Same rejection loop as randomIntegerFromChances, for String keys.
        do {
            randomStringKey = keyArray.random();
        } while (!(randomFrom0To100() < chances.get(randomStringKey)));
        return randomStringKey;
    }

    public static <T> T randomT(T... args) {
        // Each argument is equally likely; a new Array is allocated on every call.
        Array<T> a = new Array<>(args);
        return a.random();
    }

    public static boolean rectOverlapsPolygon(Rectangle area, Polygon polygon, Polygon temp) {
        // Writes the rectangle into temp's vertex array, which must hold at least eight floats;
        // overlapConvexPolygons needs polygon to be convex.
        rectToPoly(area, temp);
        return Intersector.overlapConvexPolygons(temp, polygon);
    }

    public static Polygon rectToPoly(Rectangle r, Polygon poly) {
        float[] v = poly.getVertices();
        // Written in place counter-clockwise from the bottom-left corner; setVertices is called
        // again so the polygon registers the change.
        v[0] = r.x;
        v[1] = r.y;
        v[2] = r.x + r.width;
        v[3] = r.y;
        v[4] = r.width + r.x;
        v[5] = r.height + r.y;

        v[6] = r.x;
        v[7] = r.y + r.height;
        poly.setVertices(v);
        return poly;
    }

    public static void removeActorWithName(DarkGroup group, String name) {
        // Only the first actor found with that name is removed; a missing name does nothing.
        Actor a = group.findActor(name);
        if (a != null) {
            a.remove();
        }
    }

    public static boolean rollChance(float chance) {
        // chance is a percent: 25 passes about a quarter of the time, 0 or less never passes, and
        // 100 or more always passes.
        return randomFrom0To100() < chance;
    }

    public static String secondsToString(int sec) {
        // Minutes do not wrap into hours: 125 gives "02:05" and 3700 gives "61:40".
        int minutes = sec / 60;
        int seconds = sec % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }


    public static BitmapFont setUpCenterFontLetters(BitmapFont font) {
        BitmapFont.BitmapFontData data = font.getData();
        // Moves ascent halfway toward capHeight, changing the font's shared data in place.
        data.ascent = data.capHeight - (data.capHeight - data.ascent) / 2f;
        return font;
    }

    public static void toCenter(Actor actor, Actor center) {
        // Both centres are in parent coordinates, so the actors only line up when their parents
        // share a coordinate space.
        actor.setPosition(center.getX(Align.center), center.getY(Align.center), Align.center);
    }

    public static float random4(float r1From, float r1To, float r2From, float r2To) {
        return MathUtils.randomBoolean() ? MathUtils.random(r1From, r1To) : MathUtils.random(r2From, r2To);
    }

    public static Color getStatColor(float newStatValue, float currentStatValue, String statName) {
        return getStatColor(newStatValue, currentStatValue, EStats.isReverseStat(statName));
    }

    /**
     * Преобразует прямоугольник в 4угольник
     *
     * @param scale множитель
     */
    public static Polygon rectToPoly(Rectangle r, Polygon poly, float scale, boolean center) {
        // The margin is half the scaled size. For rect (0,0,10,4) with scale 2 and center true,
        // the vertices are (10,4), (10,12), (30,12) and (30,4), in clockwise order from the
        // bottom-left.
        float marginX = center ? r.getWidth() * 0.5f * scale : 0;
        float marginY = center ? r.getHeight() * 0.5f * scale : 0;
        poly.setVertices(new float[]{
                r.x + marginX,
                r.y + marginY,

                r.x + marginX,
                r.y + r.getHeight() * scale + marginY,

                r.x + r.getWidth() * scale + marginX,
                r.y + r.getHeight() * scale + marginY,

                r.x + r.getWidth() * scale + marginX,
                r.y + marginY,
        });
        return poly;
    }

    public static float cutFractionFloat(float val, int factor) {
        // The multiplier is 10 to the power factor, so factor 1 keeps one decimal and factor 2
        // keeps two. Truncation goes toward zero: 2.37 with factor 1 gives 2.3, and -2.37 gives
        // -2.3.
        int multiplexerFactor = (int) Math.pow(10, factor);
        // The (int) cast saturates, so a product beyond int range is clamped to the int limits
        // before dividing.
        return ((int) (val * multiplexerFactor)) / (float) multiplexerFactor;

    }

    /**
     * Sums max terms that start at startValue and grow by nextAddition each step; start 10, step 5
     * and 3 terms give (20+10)*3/2 = 45 = 10+15+20.
     */
    public static float sumOfArithmeticProgression(float startValue, float nextAddition, float max) {
        return (2 * startValue + nextAddition * (max - 1)) * max / 2;
    }
}
