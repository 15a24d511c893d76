/*
 * Converts save objects to and from byte arrays with one Kryo instance that has a serializer
 * registered for each saved type. The constructor creates Kryo and registers every type once.
 * serialize and deserialize then share two static 1,000,000-byte buffers, so calls on any instance
 * must not overlap across threads. Class and object are written together, so deserialize gets back
 * the concrete type and only casts it to the requested one.
 */
package com.bradario.dungeon.savedata;

import com.bradario.dungeon.altar.AltarState;
import com.bradario.dungeon.gifts.Gift;
import com.bradario.dungeon.gifts.GiftStore;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.hero.SkillBook;
import com.bradario.dungeon.hero.SkillModel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.battle.point.MapModel;
import com.bradario.dungeon.battle.point.PointModel;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.r.dailyreward.DailyRewardModel;
import com.bradario.dungeon.r.ui.ImageStats;
import com.bradario.dungeon.reward.collector.CollectorData;
import com.bradario.dungeon.reward.time.TimeRewardData;
import com.bradario.dungeon.storage.SettingsStore;
import com.bradario.dungeon.ui.XorCounter;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;

/**
 * Класс, выполняющий сериализацию/десериализацию данных через Kryo
 */
public class KryoSerializer {
    //буфер для чтения данных
    private static ByteBufferInput inputBuffer = new ByteBufferInput(1_000_000);
    //буфер для записи данных
    private static ByteBufferOutput outputBuffer = new ByteBufferOutput(1_000_000, 1_000_000);
    private Kryo kryo;

    public KryoSerializer() {
        registerClasses();
    }

    private void registerClasses() {
        // Kryo gives each class an ID in registration order, and saved bytes refer to classes by
        // these IDs. Adding, removing or reordering registrations changes the IDs and makes
        // previously written saves unreadable.
        kryo = new Kryo();
        f.b.a.a.a.b(kryo);
        kryo.register(GameData.class, GameData.serializer);
        kryo.register(XorCounter.class, XorCounter.SERIALIZER);
        kryo.register(Hero.class, Hero.SERIALIZER);
        kryo.register(SkillBook.class, SkillBook.SERIALIZER);
        kryo.register(SkillModel.class, SkillModel.SERIALIZER);
        kryo.register(ActiveSkill.class, ActiveSkill.SERIALIZER);
        kryo.register(Equipment.class, Equipment.SERIALIZER);
        kryo.register(WeaponModel.class, WeaponModel.SERIALIZER);
        kryo.register(Stat.class, Stat.serializer);
        kryo.register(VideoInventory.class, VideoInventory.serializer);
        kryo.register(MapModel.class, MapModel.serializer);
        kryo.register(PointModel.class, PointModel.serializer);
        kryo.register(GiftStore.class, GiftStore.SERIALIZER);
        kryo.register(SettingsStore.class, SettingsStore.serializer);
        kryo.register(Gift.class, Gift.SERIALIZER);
        kryo.register(ImageStats.class, ImageStats.serializer);
        kryo.register(AltarState.class, AltarState.serializer);
        kryo.register(DailyRewardModel.class, DailyRewardModel.serializer);
        kryo.register(f.c.a.c.class, f.c.a.c.c);
        kryo.register(f.c.a.a.class, f.c.a.a.f);
        kryo.register(CollectorData.class, CollectorData.SERIALIZER);
        kryo.register(HeroLevel.class, HeroLevel.SERIALIZER);
        kryo.register(TimeRewardData.class, TimeRewardData.SERIALIZER);

    }


    public <T> T deserialize(Class<T> type, byte[] data) {
        //Преобразуем из байтового массива в объект
        inputBuffer.setBuffer(data);
        // A root object of another type throws ClassCastException here.
        return type.cast(kryo.readClassAndObject(inputBuffer));
    }

    public byte[] serialize(Object object) {
        //Превращаем игровые данные в байтовый массив
        outputBuffer.clear();
        kryo.writeClassAndObject(outputBuffer, object);
        outputBuffer.flush();
        // Copies the written bytes into a new array, so the next serialize call reusing the buffer
        // does not alter the result.
        return outputBuffer.toBytes();
    }
}
