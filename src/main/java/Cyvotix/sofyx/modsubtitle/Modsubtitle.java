/*
 * Sets up the mod on both sides. It logs startup and hooks command registration so the subtitle
 * commands are added to each command dispatcher. It also registers the two server-to-client
 * payload types with their codecs, so the server can send them.
 */
package Cyvotix.sofyx.modsubtitle;

import Cyvotix.sofyx.modsubtitle.command.BroadcastTTSCommand;
import Cyvotix.sofyx.modsubtitle.network.ReloadClientPayload;
import Cyvotix.sofyx.modsubtitle.network.ShowSubtitlePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Modsubtitle implements ModInitializer {

    /**
     * Used as the logger name too, so log lines from LOGGER carry this id.
     */
    public static final String MODID = "subtitle";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitialize() {
        LOGGER.info("Cyvotix Subtitle Mod (Fabric 1.21.1) inicializado.");

        // Runs each time the callback fires, handing that dispatcher to
        // BroadcastTTSCommand.register, which also reloads its config, sequences and image list.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            BroadcastTTSCommand.register(dispatcher);
        });

        // Registrar los "canales" de red (servidor -> cliente)
        PayloadTypeRegistry.playS2C().register(ShowSubtitlePayload.ID, ShowSubtitlePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ReloadClientPayload.ID, ReloadClientPayload.CODEC);
    }
}
