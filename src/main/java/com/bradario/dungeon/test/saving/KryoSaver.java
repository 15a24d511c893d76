/*
 * Turns game objects into bytes and back with one configured Kryo instance, and reads or writes
 * those bytes as local files. A caller serializes with toBytes and later restores with fromByte,
 * passing the expected class. Each object's class is written with the data, so the bytes only
 * decode under the same registrations. Both directions go through static buffers shared by every
 * KryoSaver.
 */
package com.bradario.dungeon.test.saving;

import com.badlogic.gdx.Gdx;
import com.bradario.dungeon.ext.DarkLongXor;
import com.bradario.dungeon.home.shop.ShopModel;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.collector.CollectorModel;
import com.bradario.dungeon.test.dailyreward.DailyRewardModel;
import com.bradario.dungeon.test.gifts.Gift;
import com.bradario.dungeon.test.gifts.GiftsQueue;
import com.bradario.dungeon.test.map.MapModel;
import com.bradario.dungeon.test.map.PointModel;
import com.bradario.dungeon.test.model.ActiveSkill;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.model.PassiveSkill;
import com.bradario.dungeon.test.model.PassiveSkillSystem;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.settings.ImageStats;
import com.bradario.dungeon.test.timereward.TimeRewardModel;
import com.bradario.dungeon.utils.FlatKeeper;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;

import game.deck.Card;
import game.deck.Deck;

import serialization.KryoConfigurer;

public class KryoSaver {

    private Kryo kryo;
    /**
     * Output starts at 256 KiB and may grow to 4 MiB (4,194,304 bytes); a larger object makes Kryo
     * throw a buffer-overflow KryoException.
     */
    private static final ByteBufferOutput writeKryo = new ByteBufferOutput(1024 * 256, 1024 * 1024 * 4);
    /**
     * Each fromByte call replaces this buffer's own 4 MiB array with the caller's array.
     */
    private static final ByteBufferInput readKryo = new ByteBufferInput(1024 * 1024 * 4);

    public KryoSaver() {
        register();
    }

    private void register() {
        kryo = new Kryo();
        // Kryo hands out class IDs in registration order, so KryoConfigurer's registrations and
        // the list below must keep their order; inserting or moving one shifts the IDs and makes
        // previously saved bytes decode as the wrong classes.
        KryoConfigurer.configure(kryo);

        kryo.register(GameManager.class, GameManager.serializer);
        kryo.register(DarkLongXor.class, DarkLongXor.serializer);
        kryo.register(Hero.class, Hero.serializer);
        kryo.register(PassiveSkillSystem.class, PassiveSkillSystem.serializer);
        kryo.register(PassiveSkill.class, PassiveSkill.serializer);
        kryo.register(ActiveSkill.class, ActiveSkill.serializer);
        kryo.register(Equipment.class, Equipment.serializer);
        kryo.register(ThingModel.class, ThingModel.serializer);
        kryo.register(StatMod.class, StatMod.serializer);
        kryo.register(InventoryModel.class, InventoryModel.serializer);
        kryo.register(MapModel.class, MapModel.serializer);
        kryo.register(PointModel.class, PointModel.serializer);
        kryo.register(GiftsQueue.class, GiftsQueue.serializer);
        kryo.register(FlatKeeper.class, FlatKeeper.serializer);
        kryo.register(Gift.class, Gift.serializer);
        kryo.register(ImageStats.class, ImageStats.serializer);
        kryo.register(ShopModel.class, ShopModel.serializer);
        kryo.register(DailyRewardModel.class, DailyRewardModel.serializer);
        kryo.register(Deck.class, Deck.serializer);
        kryo.register(Card.class, Card.serializer);
        kryo.register(CollectorModel.class, CollectorModel.serializer);
        kryo.register(HeroLevel.class, HeroLevel.serializer);
        kryo.register(TimeRewardModel.class, TimeRewardModel.serializer);
    }

    public <T> T fromByte(Class<T> type, byte[] data) {
        readKryo.setBuffer(data);
        // Reads the class that toBytes wrote and then casts to it; a mismatching type raises
        // ClassCastException.
        return type.cast(kryo.readClassAndObject(readKryo));
    }

    public byte[] loadFromFile(String name) {
        return Gdx.files.local(name).readBytes();
    }

    public void saveToFile(String name, byte[] bytes) {
        // Passing false overwrites the whole file instead of appending to it.
        Gdx.files.local(name).writeBytes(bytes, false);
    }

    public byte[] toBytes(Object object) {
        // Clearing resets the write position so leftovers from the previous call are not included;
        // toBytes then copies only the bytes just written.
        writeKryo.clear();
        kryo.writeClassAndObject(writeKryo, object);
        writeKryo.flush();
        return writeKryo.toBytes();
    }

}
