/*
 * Builds a gift from a document id and its field map, validating it in two stages. The constructor
 * first checks that UID, thingId, count and grade are present with the expected Java types, then
 * copies them, derives the type from thingId and checks the values against that type; isValid is
 * true only when both stages pass. toMap writes the four fields back under the same keys.
 */
package com.bradario.dungeon.test.gifts;

import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.test.model.Grade;

import java.util.HashMap;
import java.util.Map;

public class FirestoreGift extends Gift{
    public static final String COUNT = "count";
    public static final String GRADE = "grade";
    public static final String THINGID = "thingId";
    public static final String UID = "UID";

    public boolean isValid = false;

    public FirestoreGift(String id, Map<String, Object> map) {
        giftId = id;

        // If the map check fails, the fields keep their defaults and isValid stays false.
        if (checkValid(map)) {
            userId = (String) map.get(UID);
            thingId = (String) map.get(THINGID);
            count = ((Long) map.get(COUNT));
            grade = ((Number) map.get(GRADE)).intValue();

            // The type must be set first, because checkGrade and checkCount both read it.
            setType();

            // Short-circuit order matters: checkGrade, which forces grade to 1 for coins and
            // materials, runs only when the thingId check passes.
            isValid = checkThingId() && checkGrade() && checkCount();
        }
    }

    private boolean checkValid(Map<String, Object> map) {
        return checkUid(map) && checkThingId(map) && checkCount(map) && checkGrade(map);
    }

    /**
     * Определение типа подарка который получил пользователь:
     * 1. thing - предмет или экипировка
     * 2. material - "сырьё"
     * 3. coin - монеты
     */
    private void setType() {
        // Coin is tested first, so any id containing coin becomes a coin even if it is also listed
        // as a material; the material list is matched with equals, not identity.
        if (thingId.contains("coin")) {
            type = TYPE_COIN;
        } else if (Const.Thing.Material.all.contains(thingId, false))
            type = TYPE_MATERIAL;
        else{
            type = TYPE_THING;
        }
    }

    private boolean checkUid(Map<String, Object> map) {
        return map.containsKey(UID) && map.get(UID) != null && (map.get(UID) instanceof String);
    }

    private boolean checkThingId(Map<String, Object> map) {
        return map.containsKey(THINGID) && map.get(THINGID) != null && (map.get(THINGID) instanceof String);
    }

    /**
     * count must arrive exactly as a Long, while grade accepts any Number.
     */
    private boolean checkCount(Map<String, Object> map) {
        return map.containsKey(COUNT) && map.get(COUNT) != null &&
                (map.get(COUNT) instanceof Long);
    }

    private boolean checkGrade(Map<String, Object> map) {
        return map.containsKey(GRADE) && map.get(GRADE) != null &&
                (map.get(GRADE) instanceof Number);
    }


    /**
     * Examples: a thing with count 1 passes and with count 2 fails; a coin or material with count
     * 50 passes and with count 0 fails.
     */
    private boolean checkCount() {
        // count должен быть 1, для предметов/экипировки
        // или же должен быть >0 для материалов,монет
        if ((this.type.contains(FirestoreGift.TYPE_THING) && this.count == 1)
                || ((this.type.contains(FirestoreGift.TYPE_MATERIAL) || this.type.contains(FirestoreGift.TYPE_COIN)) && this.count > 0)) {
            return true;
        } else return false;
    }

    private boolean checkGrade() {
        // если пользователю присылают не "сырьё", а обычный предмет,то проверить на наличие грейда из предложенных
        if (this.type.contains(FirestoreGift.TYPE_THING)) {
            return Grade.validGrade(this.grade);
        } else {
            // если "сырьё"/монеты, то равно 1
            this.grade = 1;
            return true;
        }
    }

    private boolean checkThingId(){

        // Coin ids skip the database lookup; every other id must be known to Database.
        return this.thingId.contains("coin")||Database.contains(this.thingId);
    }

    /**
     * Преобразовать объект в Map<String,Object>
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put(UID, userId);
        result.put(THINGID, thingId);
        result.put(COUNT, count);
        result.put(GRADE, grade);
        return result;
    }

    @Override
    public String toString() {
        return "FirestoreGift{" +
                "documentId='" + giftId + '\'' +
                ", userId='" + userId + '\'' +
                ", thingId='" + thingId + '\'' +
                ", count=" + count +
                ", grade='" + grade + '\'' +
                ", type='" + type + '\'' +
                ", isValid=" + isValid +
                '}';
    }

    public boolean isValid() {
        return isValid;
    }

    public FirestoreGift() {
        isValid = false;
    }
}
