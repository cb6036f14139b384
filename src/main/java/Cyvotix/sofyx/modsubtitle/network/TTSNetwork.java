/*
 * Registers a global receiver that hands each incoming ShowSubtitlePayload to its handle method on
 * the client's executor; register has to run before such packets can be received.
 */
package Cyvotix.sofyx.modsubtitle.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class TTSNetwork {

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ShowSubtitlePayload.ID, (payload, context) -> {
            context.client().execute(() -> payload.handle());
        });
    }
}
