/*
 * NetClient implementation on KryoNet. It connects lazily when a server request is made and sends
 * objects over UDP or another transport depending on the transport byte. It stamps room-to-room
 * packets with this client's id and target before sending. Incoming objects reach clientListener,
 * which dispatches by type to the NetClient hooks. Those hooks update the shared room and notify
 * the event listener.
 */
package com.bradario.dungeon.multiplayer.net;

import com.bradario.dungeon.multiplayer.protocol.Protocol;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.g_2;
import com.esotericsoftware.kryonet.Listener;

import java.io.IOException;

public class KryoClient extends NetClient {
    /**
     * Created with the KryoClient. init must run before use, because it attaches clientListener
     * and performs the Protocol registration.
     */
    private Client client = new Client();

    @Override
    public void init() {
        client.k();
        client.a(clientListener);
        // Protocol.register is given client.h().
        Protocol.register(client.h());
    }

    @Override
    public void finish() {
        client.l();
    }

    @Override
    public int getId() {
        return client.b();
    }

    @Override
    public void requestServerInfo() {
        // Connects first if needed. If connecting fails, onDisconnect fires, but the request below
        // is still attempted.
        checkConnect();
        client.b(new Protocol.RequestServerInfo());
    }

    @Override
    public void requestNewGame(int minPlayers, int maxPlayers, int gameType) {
        checkConnect();
        // The room is reset and its requested properties stored locally before the server answers.
        // A later ResponseNewGameCreated then fills in roomId and players.
        room.clear();
        room.minPlayers = minPlayers;
        room.maxPlayers = maxPlayers;
        room.gameType = gameType;
        client.b(new Protocol.RequestNewGame(minPlayers, maxPlayers, gameType, nick));
    }

    @Override
    public void leaveGame() {
        // No checkConnect here, so leaving only goes through an already-open connection.
        client.b(new Protocol.RequestLeaveGame());
    }

    @Override
    public void sendObject(Object object, byte transport) {
        // Transport.UDP takes one send call. Every other transport value takes the same call the
        // request methods use.
        if (transport == Transport.UDP) {
            client.c(object);
        } else {
            client.b(object);
        }
    }

    @Override
    public void sendObjectTo(int dst, Object object, byte transport) {
        ((Protocol.P2PInRoom) object).setUp(client.b(), dst, transport);
        // The object must be a Protocol.P2PInRoom, or the cast above throws ClassCastException.
        // The sender set on it is the value getId returns.
        sendObject(object, transport);
    }

    @Override
    public void sendObjectAll(Object object, byte transport) {
        ((Protocol.P2PInRoom) object).setUp(client.b(), Protocol.P2P_BROADCAST_ID, transport);
        // Same as sendObjectTo, but the destination is P2P_BROADCAST_ID so every peer in the room
        // is addressed.
        sendObject(object, transport);
    }

    private void checkConnect() {
        if (!client.c()) {
            try {
                // Called with 5000 and the ServerConfig address and ports. An IOException becomes
                // onDisconnect instead of propagating to the caller.
                client.a(5000, ServerConfig.SERVER_IP, ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
            } catch (IOException e) {
                onDisconnect();
            }
        }
    }

    @Override
    protected void onP2PInRoom(Protocol.P2PInRoom p2p) {
        // The wrapper's senderId becomes the packet's sender, and the whole wrapper is passed on
        // as the data.
        onPacket(p2p.senderId, p2p);
    }

    @Override
    protected void onResponseNewGameCreate(Protocol.ResponseNewGameCreated responseNewGame) {
        // The room is replaced first, then every player in it is reported as joined, and only then
        // is the game reported as started. Listeners therefore see all players before the start
        // event.
        room.updateRoom(responseNewGame.room);
        for (Player p : room.players) {
            onPlayerJoin(p);
        }
        onGameStarted();
    }

    @Override
    protected void onResponseNewGameFailed(Protocol.ResponseNewGameFailed responseNewGameFailed) {
        onGameStartFailed(responseNewGameFailed.cause);
    }

    /**
     * This field's initializer runs during construction, so it is set before init can pass it to
     * the client.
     */
    private Listener clientListener = new Listener() {

        @Override
        public void a(Connection connection) {
            g_2.a(this, connection);
        }

        @Override
        public void connected(Connection connection) {
            System.out.println("NetClient connected: id: " + connection.b());
        }

        @Override
        public void disconnected(Connection connection) {
            System.out.println("NetClient disconnected: id: " + connection.b());
            // A dropped connection is reported to the event listener through onDisconnect.
            onDisconnect();
        }

        @Override
        public void received(Connection connection, Object object) {
            // Dispatch is by class. Types not listed here are ignored, and server info is
            // forwarded only as its toString text.
            if (object instanceof Protocol.P2PInRoom) { // redirect data
                onP2PInRoom((Protocol.P2PInRoom) object);
            } else if (object instanceof Protocol.ResponseNewGameCreated) {
                System.out.println("NetClient received: ResponseNewGameCreated: " + object.toString());
                onResponseNewGameCreate((Protocol.ResponseNewGameCreated) object);
            } else if (object instanceof Protocol.ResponseNewGameFailed) {
                System.out.println("NetClient received: ResponseNewGameFailed: " + object.toString());
                onResponseNewGameFailed((Protocol.ResponseNewGameFailed) object);
            } else if (object instanceof Protocol.RequestUpdateRoom) {
                System.out.println("NetClient received: RequestUpdateRoom: " + object.toString());
                onRequestUpdateRoom((Protocol.RequestUpdateRoom) object);
            } else if (object instanceof Protocol.ResponseServerInfo) {
                onServerInfo(object.toString());
            }
        }
    };
}
