/*
 * Room state shared by the multiplayer client: id, size limits, game type and player list.
 * updateRoom copies another room's id and players into this one. The diff helpers find players
 * present in one room and absent from the other, which NetClient uses to report leaves and joins.
 */
package com.bradario.dungeon.multiplayer.net;

import com.badlogic.gdx.utils.Array;

public class Room {
    /**
     * -1 until a room from the server is copied in.
     */
    public int roomId = -1;
    public int minPlayers;
    public int maxPlayers;
    public int gameType;
    public Array<Player> players;

    public Room() {
        players = new Array<>();
    }

    public Room(int roomId, int minPlayers, int maxPlayers, int gameType) {
        this.roomId = roomId;
        this.minPlayers = minPlayers;
        this.maxPlayers = maxPlayers;
        this.gameType = gameType;

        // The capacity is only a size hint. The array still grows past maxPlayers if more players
        // are added.
        players = new Array<>(maxPlayers);
    }

    /**
     * Only roomId and players are copied. minPlayers, maxPlayers and gameType keep their local
     * values.
     */
    public void updateRoom(Room currRoom) {
        roomId = currRoom.roomId;
        players.clear();
        players.addAll(currRoom.players);
    }

    public boolean isReady() {
        // Ready means exactly maxPlayers players; with maxPlayers 0, an empty room counts as
        // ready.
        return (players.size == maxPlayers);
    }

    public boolean hasProperties(int minPlayers, int maxPlayers, int gameType) {
        return this.minPlayers == minPlayers && this.maxPlayers == maxPlayers && this.gameType == gameType;
    }

    public void clear() {
        players.clear();
    }

    public boolean isEmpty() {
        return players.size == 0;
    }

    public Array<Player> getLeftPlayers(Room currRoom) {
        return getPlayersNotInFirst(currRoom, this);
    }

    public Array<Player> getJoinPlayers(Room currRoom) {
        return getPlayersNotInFirst(this, currRoom);
    }

    /*
    returns array of players which present in second room but not present in first room
     */
    public static Array<Player> getPlayersNotInFirst(Room firstRoom, Room secondRoom) {
        // Quadratic in room size. Example: first [A, B], second [B, C] returns [C].
        Array<Player> res = new Array<>();
        Player player;
        for (int i = 0; i < secondRoom.players.size; i++) {
            player = secondRoom.players.get(i);
            // A false second argument makes contains compare with equals rather than identity.
            if (!firstRoom.players.contains(player, false)) {
                res.add(player);
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "Room{" +
                "roomId=" + roomId +
                ", minPlayers=" + minPlayers +
                ", maxPlayers=" + maxPlayers +
                ", gameType=" + gameType +
                ", players=" + players +
                '}';
    }
}
