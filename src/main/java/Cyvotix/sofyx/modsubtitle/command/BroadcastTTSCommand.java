/*
 * Registers subtitle commands gated at permission level 4 and keeps their persisted state. The
 * /subtitle tree, also reachable as /luxsubtitle, edits the config and named frame sequences,
 * while /tts, /sub, /euf and /dialog each build a single frame from their arguments. Every send
 * path ends in sendPayloadAsync, which serializes frames to JSON and sends them in a
 * ShowSubtitlePayload. When the translator is on, it first translates a copy of the frames for
 * each player. The static fields are shared state that is read from and written to JSON files in
 * the config directory, and register loads all of it before building the commands.
 */
package Cyvotix.sofyx.modsubtitle.command;

import Cyvotix.sofyx.modsubtitle.network.ReloadClientPayload;
import Cyvotix.sofyx.modsubtitle.network.ShowSubtitlePayload;
import Cyvotix.sofyx.modsubtitle.util.CommandSuggestions;
import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer;
import Cyvotix.sofyx.modsubtitle.util.TranslatorUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class BroadcastTTSCommand {

    /**
     * Chooses the send path in sendPayloadAsync; set by /subtitle config traductor and stored in
     * subtitle_config.json.
     */
    public static boolean isTranslationEnabled = false;
    /**
     * Background given to frames built by /tts, /sub and /euf; the value at execution time is
     * used, and it is persisted with the config.
     */
    public static String currentImage = "default.png";
    /**
     * Feeds the image suggestions; rebuilt by reloadImages with "none" always first.
     */
    public static List<String> availableImages = new ArrayList<>();
    /**
     * Maps a sequence name to its frames in insertion order. loadSequences may replace the whole
     * map object, so code should read this field each time rather than keep a reference.
     */
    public static Map<String, List<SubtitleRenderer.SubtitleFrame>> sequencesMap = new HashMap<>();

    /**
     * Holds the translator flag and current image as a small JSON object; saveConfig rewrites it
     * whole.
     */
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("subtitle_config.json").toFile();
    private static final File SEQUENCES_FILE = FabricLoader.getInstance().getConfigDir().resolve("subtitle_sequences.json").toFile();
    /**
     * Shared pretty-printing Gson used for both the saved files and the payload JSON sent to
     * clients.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Loads config, sequences and the image list before building the tree, so suggestions and
     * commands see the persisted state from the first use.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        loadConfig();
        loadSequences();
        reloadImages();

        // --- /subtitle config [traductor <true/false> | imagen <archivo>] ---
        LiteralArgumentBuilder<class_2168> configNode = class_2170.method_9247("config")
                .then(class_2170.method_9247("traductor").then(class_2170.method_9244("estado", BoolArgumentType.bool()).executes(context -> {
                    // The new value is saved at once, so it survives a restart without a separate
                    // save step.
                    isTranslationEnabled = BoolArgumentType.getBool(context, "estado");
                    saveConfig();
                    context.getSource().method_9226(() -> class_2561.method_43470("Traductor automático: " + (isTranslationEnabled ? "ACTIVADO" : "DESACTIVADO")), true);
                    return 1;
                })))
                .then(class_2170.method_9247("imagen").then(class_2170.method_9244("archivo", StringArgumentType.string()).suggests((context, builder) -> class_2172.method_9265(availableImages, builder)).executes(context -> {
                    // Any quoted string is accepted here; the image list only drives suggestions
                    // and is not checked against the chosen value.
                    currentImage = StringArgumentType.getString(context, "archivo");
                    saveConfig();
                    context.getSource().method_9226(() -> class_2561.method_43470("Fondo base cambiado a: " + currentImage), true);
                    return 1;
                })));

        // --- /subtitle secuencia add <nombre> <frame_params...> ---
        LiteralArgumentBuilder<class_2168> secuenciaAddNode = class_2170.method_9247("add")
                .then(class_2170.method_9244("nombre", StringArgumentType.word()).suggests((context, builder) -> class_2172.method_9265(sequencesMap.keySet(), builder))
                .then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
                .then(class_2170.method_9244("bgImage", StringArgumentType.string()).suggests((context, builder) -> class_2172.method_9265(availableImages, builder))
                .then(class_2170.method_9244("audio", StringArgumentType.string()).suggests(CommandSuggestions.AUDIO_MODE)
                .then(class_2170.method_9244("position", StringArgumentType.word()).suggests(CommandSuggestions.SUBTITLE_POSITION)
                .then(class_2170.method_9244("style", StringArgumentType.word()).suggests(CommandSuggestions.SUBTITLE_STYLE)
                .then(class_2170.method_9244("entry_anim", StringArgumentType.word()).suggests(CommandSuggestions.ENTRY_ANIMATION) 
                .then(class_2170.method_9244("text_anim", StringArgumentType.word()).suggests(CommandSuggestions.TEXT_ANIMATION) 
                .then(class_2170.method_9244("texto", StringArgumentType.greedyString()).executes(context -> {
                    String name = StringArgumentType.getString(context, "nombre");
                    if (!sequencesMap.containsKey(name)) {
                        context.getSource().method_9213(class_2561.method_43470("La secuencia no existe. Crea primero con /subtitle secuencia create"));
                        return 0;
                    }
                    SubtitleRenderer.SubtitleFrame frame = new SubtitleRenderer.SubtitleFrame();
                    frame.duration = IntegerArgumentType.getInteger(context, "duration");
                    frame.bgImage = StringArgumentType.getString(context, "bgImage");
                    
                    // Cualquier valor que no sea un modo de audio se toma como id de sonido
                    String audio = StringArgumentType.getString(context, "audio");
                    // For example, "minecraft:entity.villager.ambient" takes the else branch:
                    // audioMode becomes "none" and soundId becomes that id, while "tts" stays a
                    // mode with soundId "none".
                    if (audio.equals("none") || audio.equals("tts") || audio.equals("sound")) {
                        frame.audioMode = audio; frame.soundId = "none";
                    } else {
                        frame.audioMode = "none"; frame.soundId = audio;
                    }

                    frame.position = StringArgumentType.getString(context, "position");
                    frame.style = StringArgumentType.getString(context, "style");
                    frame.entryAnim = StringArgumentType.getString(context, "entry_anim");
                    frame.textAnim = StringArgumentType.getString(context, "text_anim"); 
                    frame.text = StringArgumentType.getString(context, "texto");

                    // The frame goes to the end of the stored list, then the whole map is written
                    // to disk, so sequence edits persist immediately.
                    sequencesMap.get(name).add(frame);
                    saveSequences();
                    context.getSource().method_9226(() -> class_2561.method_43470("Frame añadido a la secuencia '" + name + "'."), true);
                    return 1;
                }))))))))));

        // --- /subtitle secuencia [list|create|add|delete|play] ---
        LiteralArgumentBuilder<class_2168> secuenciaNode = class_2170.method_9247("secuencia")
                .then(class_2170.method_9247("list").executes(context -> {
                    // Lists names in map order; with no sequences the message ends after the
                    // colon.
                    context.getSource().method_9226(() -> class_2561.method_43470("Secuencias guardadas: " + String.join(", ", sequencesMap.keySet())), false);
                    return 1;
                }))
                .then(class_2170.method_9247("create").then(class_2170.method_9244("nombre", StringArgumentType.word()).executes(context -> {
                    String name = StringArgumentType.getString(context, "nombre");
                    if (sequencesMap.containsKey(name)) {
                        context.getSource().method_9213(class_2561.method_43470("La secuencia ya existe."));
                        return 0;
                    }
                    // Starts with an empty list; play refuses it until add puts at least one frame
                    // in.
                    sequencesMap.put(name, new ArrayList<>());
                    saveSequences();
                    context.getSource().method_9226(() -> class_2561.method_43470("Secuencia '" + name + "' creada vacía."), true);
                    return 1;
                })))
                .then(class_2170.method_9247("delete").then(class_2170.method_9244("nombre", StringArgumentType.word()).suggests((context, builder) -> class_2172.method_9265(sequencesMap.keySet(), builder)).executes(context -> {
                    String name = StringArgumentType.getString(context, "nombre");
                    // remove returns null for an unknown name, which selects the error reply below
                    // without a separate lookup.
                    if (sequencesMap.remove(name) != null) {
                        saveSequences();
                        context.getSource().method_9226(() -> class_2561.method_43470("Secuencia eliminada."), true);
                        return 1;
                    }
                    context.getSource().method_9213(class_2561.method_43470("Secuencia no encontrada."));
                    return 0;
                })))
                .then(secuenciaAddNode) 
                .then(class_2170.method_9247("play").then(class_2170.method_9244("nombre", StringArgumentType.word()).suggests((context, builder) -> class_2172.method_9265(sequencesMap.keySet(), builder))
                .then(class_2170.method_9244("targets", class_2186.method_9308()).executes(context -> {
                    String name = StringArgumentType.getString(context, "nombre");
                    Collection<class_3222> players = class_2186.method_9312(context, "targets");
                    List<SubtitleRenderer.SubtitleFrame> seq = sequencesMap.get(name);
                    // Covers both an unknown name and a sequence created but never filled.
                    if (seq == null || seq.isEmpty()) {
                        context.getSource().method_9213(class_2561.method_43470("Secuencia no existe o está vacía."));
                        return 0;
                    }
                    // Passes a copy of the list, so a later add to the stored sequence cannot
                    // change the frames while the async translation path is still iterating them.
                    sendPayloadAsync(context.getSource().method_9211(), players, new ArrayList<>(seq));
                    return 1;
                }))));

        // --- /subtitle reload ---
        LiteralArgumentBuilder<class_2168> reloadNode = class_2170.method_9247("reload").executes(context -> {
            // Reloads in the same order as register; then tells every listed online player to
            // reload on their side.
            loadConfig(); loadSequences(); reloadImages();
            for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                ServerPlayNetworking.send(player, new ReloadClientPayload());
            }
            context.getSource().method_9226(() -> class_2561.method_43470("Configuración y JSON de secuencias recargados."), true);
            return 1;
        });

        // The level-4 check on the root applies to every subcommand under it, since they are only
        // reachable through this node.
        LiteralArgumentBuilder<class_2168> subtitleNode = class_2170.method_9247("subtitle")
                .requires(source -> source.method_9259(4))
                .then(configNode).then(secuenciaNode).then(reloadNode);

        dispatcher.register(subtitleNode);
        // /luxsubtitle forwards to the same subcommands as /subtitle, behind the same check.
        dispatcher.register(class_2170.method_9247("luxsubtitle").requires(source -> source.method_9259(4)).redirect(subtitleNode.build()));

        // The same argument layout yields two commands: /tts marks frames with audio mode "tts",
        // /sub with "none".
        registerSubCommand(dispatcher, "tts", "tts");
        registerSubCommand(dispatcher, "sub", "none");
        registerEufCommand(dispatcher);
        registerDialogCommand(dispatcher);
    }

    /**
     * With translation off, the frames are serialized once and the same payload goes to every
     * player on the calling thread. With it on, the work moves to a background task that builds a
     * translated payload for each player and posts each send back to the server thread.
     */
    public static void sendPayloadAsync(MinecraftServer server, Collection<class_3222> players, List<SubtitleRenderer.SubtitleFrame> frames) {
        if (isTranslationEnabled) {
            CompletableFuture.runAsync(() -> {
                try {
                    for (class_3222 player : players) {
                        // Falls back to "es" if the language is missing, shorter than two
                        // characters or throws; otherwise the first two letters are used, e.g.
                        // "en_us" gives "en".
                        String lang = "es";
                        try {
                            String fullLang = player.method_53823().comp_1951();
                            if (fullLang != null && fullLang.length() >= 2) lang = fullLang.substring(0, 2);
                        } catch (Exception ignored) {}
                        // Copia de los frames (vía JSON) para traducir sin tocar los originales
                        String tempJson = GSON.toJson(frames);
                        Type type = new TypeToken<List<SubtitleRenderer.SubtitleFrame>>(){}.getType();
                        List<SubtitleRenderer.SubtitleFrame> clonedFrames = GSON.fromJson(tempJson, type);
                        for (SubtitleRenderer.SubtitleFrame frame : clonedFrames) {
                            // Source language is "auto" and the target is the player's two-letter
                            // code; only the text field is translated.
                            frame.text = TranslatorUtil.translate(frame.text, "auto", lang);
                        }
                        ShowSubtitlePayload payload = new ShowSubtitlePayload(GSON.toJson(clonedFrames));
                        // Sending is handed back to the server thread via execute; a failed send
                        // for one player is swallowed so the others still get theirs.
                        server.execute(() -> { try { ServerPlayNetworking.send(player, payload); } catch (Exception ignored) {} });
                    }
                } catch (Exception e) { System.out.println("[ModSubtitle] Error en el hilo de traducción: " + e.getMessage()); }
            });
        } else {
            ShowSubtitlePayload payload = new ShowSubtitlePayload(GSON.toJson(frames));
            for (class_3222 player : players) ServerPlayNetworking.send(player, payload);
        }
    }

    /**
     * Frames here always use currentImage as background and soundId "none"; audioMode comes from
     * the caller, not from an argument.
     */
    private static void registerSubCommand(CommandDispatcher<class_2168> dispatcher, String commandName, String audioMode) {
        dispatcher.register(class_2170.method_9247(commandName).requires(source -> source.method_9259(4))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                .then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
                .then(class_2170.method_9244("position", StringArgumentType.word()).suggests(CommandSuggestions.SUBTITLE_POSITION)
                .then(class_2170.method_9244("style", StringArgumentType.word()).suggests(CommandSuggestions.SUBTITLE_STYLE) // STYLE
                .then(class_2170.method_9244("entry_animation", StringArgumentType.word()).suggests(CommandSuggestions.ENTRY_ANIMATION) // ENTRADA
                .then(class_2170.method_9244("text_animation", StringArgumentType.word()).suggests(CommandSuggestions.TEXT_ANIMATION) // TEXTO
                .then(class_2170.method_9244("text", StringArgumentType.greedyString()).executes(context -> {
                    Collection<class_3222> players = class_2186.method_9312(context, "targets");
                    SubtitleRenderer.SubtitleFrame frame = new SubtitleRenderer.SubtitleFrame();
                    frame.text = StringArgumentType.getString(context, "text");
                    frame.duration = IntegerArgumentType.getInteger(context, "duration");
                    frame.position = StringArgumentType.getString(context, "position");
                    frame.style = StringArgumentType.getString(context, "style");
                    frame.entryAnim = StringArgumentType.getString(context, "entry_animation");
                    frame.textAnim = StringArgumentType.getString(context, "text_animation");
                    // Read at execution time, so changing the config image affects the next
                    // message sent.
                    frame.bgImage = currentImage;
                    frame.audioMode = audioMode; frame.soundId = "none";

                    sendPayloadAsync(context.getSource().method_9211(), players, List.of(frame));
                    return 1;
                })))))))));
    }

    private static void registerEufCommand(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("euf").requires(source -> source.method_9259(4))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                .then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
                .then(class_2170.method_9244("position", StringArgumentType.word()).suggests(CommandSuggestions.SUBTITLE_POSITION)
                .then(class_2170.method_9244("style", StringArgumentType.word()).suggests(CommandSuggestions.SUBTITLE_STYLE)
                .then(class_2170.method_9244("entry_animation", StringArgumentType.word()).suggests(CommandSuggestions.ENTRY_ANIMATION)
                .then(class_2170.method_9244("text_animation", StringArgumentType.word()).suggests(CommandSuggestions.TEXT_ANIMATION)
                .then(class_2170.method_9244("titulo", StringArgumentType.string())
                .then(class_2170.method_9244("subtitulo", StringArgumentType.greedyString()).executes(context -> {
                    Collection<class_3222> players = class_2186.method_9312(context, "targets");
                    SubtitleRenderer.SubtitleFrame frame = new SubtitleRenderer.SubtitleFrame();
                    // Título y subtítulo separados por ';'
                    frame.text = StringArgumentType.getString(context, "titulo") + ";" + StringArgumentType.getString(context, "subtitulo");
                    frame.duration = IntegerArgumentType.getInteger(context, "duration");
                    frame.position = StringArgumentType.getString(context, "position");
                    frame.style = StringArgumentType.getString(context, "style");
                    frame.entryAnim = StringArgumentType.getString(context, "entry_animation");
                    frame.textAnim = StringArgumentType.getString(context, "text_animation");
                    frame.bgImage = currentImage;
                    // /euf never plays audio: both the mode and the sound id are fixed to "none".
                    frame.audioMode = "none"; frame.soundId = "none";

                    sendPayloadAsync(context.getSource().method_9211(), players, List.of(frame));
                    return 1;
                }))))))))));
    }

    /**
     * Unlike the other single-frame commands, /dialog takes background and audio before the
     * targets and has no style argument.
     */
    private static void registerDialogCommand(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("dialog").requires(source -> source.method_9259(4))
                .then(class_2170.method_9244("bgImage", StringArgumentType.string()).suggests((context, builder) -> class_2172.method_9265(availableImages, builder))
                .then(class_2170.method_9244("audioMode", StringArgumentType.string()).suggests(CommandSuggestions.AUDIO_MODE) 
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                .then(class_2170.method_9244("duration", IntegerArgumentType.integer(1))
                .then(class_2170.method_9244("position", StringArgumentType.word()).suggests(CommandSuggestions.SUBTITLE_POSITION) 
                .then(class_2170.method_9244("entry_anim", StringArgumentType.word()).suggests(CommandSuggestions.ENTRY_ANIMATION)
                .then(class_2170.method_9244("text_anim", StringArgumentType.word()).suggests(CommandSuggestions.TEXT_ANIMATION)
                .then(class_2170.method_9244("texto", StringArgumentType.greedyString()).executes(context -> {
                    SubtitleRenderer.SubtitleFrame frame = new SubtitleRenderer.SubtitleFrame();
                    frame.bgImage = StringArgumentType.getString(context, "bgImage");
                    
                    // Cualquier valor que no sea un modo de audio se toma como id de sonido
                    String audio = StringArgumentType.getString(context, "audioMode");
                    if (audio.equals("none") || audio.equals("tts") || audio.equals("sound")) {
                        frame.audioMode = audio; frame.soundId = "none";
                    } else {
                        frame.audioMode = "none"; frame.soundId = audio;
                    }

                    frame.duration = IntegerArgumentType.getInteger(context, "duration");
                    frame.position = StringArgumentType.getString(context, "position"); 
                    frame.style = "UNDERTALE"; // Los diálogos usan siempre el estilo de Undertale
                    frame.entryAnim = StringArgumentType.getString(context, "entry_anim");
                    frame.textAnim = StringArgumentType.getString(context, "text_anim"); 
                    frame.text = StringArgumentType.getString(context, "texto");

                    // Targets are resolved after the frame is built, but before anything is sent.
                    Collection<class_3222> players = class_2186.method_9312(context, "targets");
                    sendPayloadAsync(context.getSource().method_9211(), players, List.of(frame));
                    return 1;
                }))))))))));
    }

    // --- Persistencia (Configuración) ---
    private static void loadConfig() {
        // A missing file keeps the current values, and so does each key absent from the JSON; read
        // or parse errors are swallowed, leaving the values unchanged.
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                if (json != null) {
                    if (json.has("isTranslationEnabled")) isTranslationEnabled = json.get("isTranslationEnabled").getAsBoolean();
                    if (json.has("currentImage")) currentImage = json.get("currentImage").getAsString();
                }
            } catch (Exception ignored) {}
        }
    }

    private static void saveConfig() {
        // Rewrites the file with both fields every time; a write error is ignored, so the change
        // only stays in memory.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            JsonObject json = new JsonObject();
            json.addProperty("isTranslationEnabled", isTranslationEnabled);
            json.addProperty("currentImage", currentImage);
            GSON.toJson(json, writer);
        } catch (Exception ignored) {}
    }

    // --- Persistencia (Secuencias / Historias) ---
    private static void loadSequences() {
        // A missing file clears the in-memory map first, so the example sequence is the only one
        // afterwards.
        if (!SEQUENCES_FILE.exists()) {
            // Sin archivo: se crea una secuencia de ejemplo y se guarda
            sequencesMap.clear();
            List<SubtitleRenderer.SubtitleFrame> ejemplo = new ArrayList<>();
            
            SubtitleRenderer.SubtitleFrame f1 = new SubtitleRenderer.SubtitleFrame();
            f1.text = "Hola aventurero...";
            f1.duration = 4;
            // Both example frames carry a sound id with audioMode "none", the same shape the add
            // and dialog commands produce for a sound id argument.
            f1.soundId = "minecraft:entity.villager.ambient";
            f1.style = "UNDERTALE"; 
            f1.bgImage = "none"; f1.audioMode = "none"; f1.position = "bottom"; 
            f1.entryAnim = "none";
            f1.textAnim = "typewriter";

            SubtitleRenderer.SubtitleFrame f2 = new SubtitleRenderer.SubtitleFrame();
            f2.text = "¡PREPARATE PARA PELEAR!";
            f2.duration = 5;
            f2.soundId = "minecraft:entity.ender_dragon.growl";
            f2.style = "WARNING"; 
            f2.bgImage = "none"; f2.audioMode = "none"; f2.position = "bottom"; 
            f2.entryAnim = "none";
            f2.textAnim = "shake";

            ejemplo.add(f1);
            ejemplo.add(f2);
            sequencesMap.put("ejemplo_jefe", ejemplo);
            // Writing the example now means later loads read it from the file instead of taking
            // this branch again.
            saveSequences(); 
            return;
        }

        try (FileReader reader = new FileReader(SEQUENCES_FILE)) {
            Type type = new TypeToken<Map<String, List<SubtitleRenderer.SubtitleFrame>>>(){}.getType();
            Map<String, List<SubtitleRenderer.SubtitleFrame>> loaded = GSON.fromJson(reader, type);
            // The loaded map replaces the old one instead of merging with it. An empty file, which
            // gives null, or a parse error keeps the previous map; the unreadable file is moved to
            // .bak and the kept map written in its place, so no save overwrites it.
            if (loaded != null) sequencesMap = loaded;
        } catch (Exception e) { SEQUENCES_FILE.renameTo(new File(SEQUENCES_FILE.getPath() + ".bak")); saveSequences(); }
    }

    private static void saveSequences() {
        // Serializes the entire map and overwrites the file; errors are ignored, so a failed save
        // leaves the file as it was before the change.
        try (FileWriter writer = new FileWriter(SEQUENCES_FILE)) {
            GSON.toJson(sequencesMap, writer);
        } catch (Exception ignored) {}
    }

    private static void reloadImages() {
        // Rebuilt from scratch on every call, so deleted files drop out of the suggestions.
        availableImages.clear();
        availableImages.add("none");
        File imageDir = FabricLoader.getInstance().getConfigDir().resolve("subtitle_images").toFile();
        // Creates the folder on first run so images can be placed there; listFiles returns null on
        // an I/O error, which leaves only "none".
        if (!imageDir.exists()) imageDir.mkdirs();
        File[] files = imageDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The extension check is case-insensitive, e.g. "Fondo.PNG" is listed; only
                // regular files count, and entry order follows listFiles.
                if (file.isFile() && (file.getName().toLowerCase().endsWith(".png") || file.getName().toLowerCase().endsWith(".jpg"))) {
                    availableImages.add(file.getName());
                }
            }
        }
    }
}
