/*
 * Client entry point: sets up subtitle rendering, then the client's network handling, when the
 * client mod initializes.
 */
package Cyvotix.sofyx.modsubtitle.client;

import Cyvotix.sofyx.modsubtitle.event.RenderSubtitle;
import Cyvotix.sofyx.modsubtitle.network.TTSNetwork;

import net.fabricmc.api.ClientModInitializer;

public class SubtitleClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        RenderSubtitle.register();
        TTSNetwork.register();
    }
}
