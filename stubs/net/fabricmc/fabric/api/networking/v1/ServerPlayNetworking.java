// Stand-in of Fabric API's ServerPlayNetworking: encodes with the registered codec; the local
// player's client decodes and receives it, and what other players are sent is printed.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9155<? super class_9129, ?> type = PayloadTypeRegistry.PLAY_S2C.get(payload.method_56479());
        if (type == null) throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479().id());
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) type.codec();
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        if (player.local) class_310.method_1551().execute(() -> ClientPlayNetworking.receive(codec.decode(buf)));
        else System.out.println("[Red] a " + player.name + ": " + codec.decode(buf));
    }
}
