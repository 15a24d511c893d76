/*
 * Base multiplayer client. Most of the network methods here do nothing and are meant to be
 * overridden. The protected on… hooks forward events to an optional EventListener, and a missing
 * listener drops events. updateRoom compares the held room with a newly received one, reports who
 * left and who joined, then replaces the held room's roomId and players.
 */
package com.bradario.dungeon.multiplayer.net;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.multiplayer.protocol.Protocol;

public class NetClient {
    /**
     * It is never assigned here, so it stays 0 unless set elsewhere.
     */
    protected static int GAME_TYPE;
    /**
     * Public and mutable. Nothing in this class checks nicks against it.
     */
    public static int NICK_LENGTH = 8;

    protected static final String TAG = "NetClient";

    /**
     * May be null. Every forwarding hook checks for null first, so events arriving before
     * setEventListener are dropped.
     */
    protected EventListener eventListener;
    public String nick;
    /**
     * A single Room instance is kept for the client's whole life. Updates change its contents
     * rather than replacing the object.
     */
    protected Room room = new Room();


    public void init() {
    }

    public void finish() {
    }

    public int getId() {
        return 0;
    }

    /**
     * requests from server some info about itself
     */
    public void requestServerInfo() {
    }

    /**
     * request from server to create a new room
     */
    public void requestNewGame(int minPlayers, int maxPlayers, int gameType) {
    }

    /**
     * leaves the current room
     */
    public void leaveGame() {
    }

    /**
     * sends object to server or to connected peers in room
     */
    public void sendObject(Object object, byte transport) {
    }

    /**
     * sends object to peer in current room
     */
    public void sendObjectTo(int pid, Object object, byte transport) {
    }

    /**
     * sends object to all connected peers in current room
     */
    public void sendObjectAll(Object object, byte transport) {
    }

    public void inviteFriends(int numFriends) {
    }

    public void acceptInvites(int numInvites) { /* NO-OP */}

    /**
     * Room changes pushed by the server go through updateRoom, so join and leave events fire for
     * the difference.
     */
    protected void onRequestUpdateRoom(Protocol.RequestUpdateRoom requestUpdateRoom) {
        updateRoom(requestUpdateRoom.room);
    }

    protected void onResponseNewGameCreate(Protocol.ResponseNewGameCreated responseNewGame) {
    }

    protected void onResponseNewGameFailed(Protocol.ResponseNewGameFailed responseNewGameFailed) {
    }

    protected void onP2PInRoom(Protocol.P2PInRoom p2p) {
    }

    /**
     * Each forwarding hook below follows the same pattern: call the listener if it is set,
     * otherwise do nothing.
     */
    protected void onDisconnect() {
        if (eventListener != null) {
            eventListener.onDisconnect();
        }
    }

    protected void onPacket(int senderId, Object data) {
        if (eventListener != null) {
            eventListener.onPacket(senderId, data);
        }
    }

    protected void onGameStarted() {
        if (eventListener != null) {
            eventListener.onGameStarted();
        }
    }

    protected void onPlayerJoin(Player player) {
        if (eventListener != null) {
            eventListener.onPlayerJoin(player);
        }
    }

    protected void onPlayerLeft(int playerId) {
        if (eventListener != null) {
            eventListener.onPlayerLeft(playerId);
        }
    }

    protected void onGameStartFailed(int cause) {
        if (eventListener != null) {
            eventListener.onGameStartFailed(cause);
        }
    }

    protected void onServerInfo(String info) {
        if (eventListener != null) {
            eventListener.onServerInfo(info);
        }
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public Room getRoom() {
        return room;
    }

    /**
     * Players are compared with equals. Example: held room [A, B], incoming [B, C] gives
     * onPlayerLeft(A), then onPlayerJoin(C), then the held room becomes [B, C].
     */
    protected void updateRoom(Room currRoom) {
        //update room
        Array<Player> players = room.getLeftPlayers(currRoom);
        for (int i = 0; i < players.size; i++) {
            onPlayerLeft(players.get(i).playerId);
        }
        players = room.getJoinPlayers(currRoom); // new players are added
        for (int i = 0; i < players.size; i++) {
            onPlayerJoin(players.get(i));
        }
        // The replacement must come last, because the two diffs above are computed against the old
        // player list.
        room.updateRoom(currRoom); // update current room
    }


    /**
     * Concrete class with empty methods, so a subclass overrides only the events it needs.
     */
    public static class EventListener {
        public void onDisconnect() {
        }

        public void onGameStarted() {
        }

        public void onGameStartFailed(int cause) {
        }

        public void onPacket(int senderId, Object data) {
        }

        public void onPlayerJoin(Player player) {

        }

        public void onPlayerLeft(int playerId) {
        }

        public void onServerInfo(String info) {
        }

    }

}
