package com.jallenia.stub;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the backend's point awards of the ad/red-packet flows: the new-user red packet
 * (receiveRedPacketPoint, once per user) and the doubled award (receiveDoublePoint, once per secret).
 * Points are kept per user in {@link StubServer#store}; other areas' awards may use {@link #award}.
 * Award sizes come from stubs/data/ad/, chosen by the user's kind (tourist or registered).
 */
public final class AdHandlers {
    private AdHandlers() {
    }

    public static void register(StubServer server) {
        server.handle("receiveRedPacketPoint", call -> {
            StubServer.User user = call.requireUser();
            synchronized (server.store) {
                if (server.store.putIfAbsent("redPacket/" + user.userId, Boolean.TRUE) != null) {
                    throw new StubServer.Fail(400, "红包已领取");
                }
            }
            JsonObject packet = StubServer.data(StubServer.choose("ad/red_packet", user.isTourist ? "tourist" : ""))
                    .getAsJsonObject();
            return award(server, user, packet.get("receivePoint").getAsInt(), true);
        });
        server.handle("receiveDoublePoint", call -> {
            StubServer.User user = call.requireUser();
            String secret = call.param("doublePointSecret", "");
            Object points = server.store.remove("double/" + user.userId + "/" + secret);
            if (points == null) throw new StubServer.Fail(400, "无效的翻倍凭证");
            return award(server, user, (Integer) points, false);
        });
    }

    /**
     * Credits {@code points} to the user and answers a ReceiveGoldData; a doublable award carries a
     * one-time secret for receiveDoublePoint.
     */
    public static JsonObject award(StubServer server, StubServer.User user, int points, boolean doublable) {
        int balance;
        synchronized (server.store) {
            balance = points(server, user) + points;
            server.store.put("points/" + user.userId, balance);
        }
        JsonObject data = new JsonObject();
        data.addProperty("receivePoint", points);
        data.addProperty("point", balance);
        data.addProperty("money", String.format(Locale.ROOT, "%.2f", balance / 10000.0));
        data.addProperty("accessDoublePoint", doublable ? 1 : 0);
        String secret = "";
        if (doublable) {
            secret = UUID.randomUUID().toString().replace("-", "");
            server.store.put("double/" + user.userId + "/" + secret, points);
        }
        data.addProperty("doublePointSecret", secret);
        return data;
    }

    /** The user's point balance. */
    public static int points(StubServer server, StubServer.User user) {
        Object p = server.store.get("points/" + user.userId);
        return p == null ? 0 : (Integer) p;
    }
}
