/*
 * Drives the subtitle commands through the test launcher in Game and checks what they print and
 * the frames they send. Each test types a command line. It then looks for a phrase in the printed
 * output or decodes, with Game.received, the JSON of the ShowSubtitlePayload printed for a player.
 * All tests share one launcher, started once with three players, and the config folder it writes,
 * so each test uses its own sequence names.
 */
package Cyvotix.sofyx.modsubtitle;

import static Cyvotix.sofyx.modsubtitle.Game.expect;
import static Cyvotix.sofyx.modsubtitle.Game.received;
import static Cyvotix.sofyx.modsubtitle.Game.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Cyvotix.sofyx.modsubtitle.command.BroadcastTTSCommand;
import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer.SubtitleFrame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * The sequence store the commands write; it is read directly to check deletes and reload.
     */
    private static final Path SEQUENCES = Path.of("config", "subtitle_sequences.json");

    @BeforeAll
    static void start() throws Exception {
        // Players are given as name:language.
        Game.start("Steve:es_es", "Alex:en_us", "Bob:fr_fr");
    }

    @Test
    void configTraductorIsSavedAndReadBackOnReload() throws Exception {
        expect("/subtitle config traductor true", "Traductor automático: ACTIVADO");
        // Cleared by hand so the assertion below passes only if reload reads the saved value back.
        BroadcastTTSCommand.isTranslationEnabled = false;
        type("/subtitle reload");
        assertTrue(BroadcastTTSCommand.isTranslationEnabled);
        // Leaves the translator off for the other tests.
        expect("/subtitle config traductor false", "DESACTIVADO");
    }

    @Test
    void configImagenIsTheBackgroundOfSub() throws Exception {
        expect("/subtitle config imagen \"mi fondo.png\"", "Fondo base cambiado a: mi fondo.png");
        // /sub takes player, duration, position, style, entry animation and text animation, then
        // the text. The configured image becomes the frame's bgImage.
        SubtitleFrame frame = received(type("/sub Alex 3 bottom default none none Hola amigos"), "Alex").get(0);
        assertEquals(List.of("mi fondo.png", "Hola amigos", "none"), List.of(frame.bgImage, frame.text, frame.audioMode));
    }

    @Test
    void sequenceCreateAddListPlayDelete() throws Exception {
        expect("/subtitle secuencia create intro", "Secuencia 'intro' creada vacía.");
        // secuencia add takes name, duration, background, audio, position, style, entry and text
        // animation, then the text; an audio of tts becomes audioMode.
        expect("/subtitle secuencia add intro 2 none tts top rpg fade wave Primero", "Frame añadido a la secuencia 'intro'.");
        // A sound id in the audio slot becomes soundId. The text keeps its ';' because lines are
        // split only when drawn.
        type("/subtitle secuencia add intro 3 fondo.png \"minecraft:entity.villager.ambient\" center warning none shake Segundo;fin");
        expect("/subtitle secuencia list", "intro");
        List<SubtitleFrame> frames = received(type("/subtitle secuencia play intro Alex"), "Alex");
        assertEquals(List.of("Primero", "Segundo;fin"), frames.stream().map(f -> f.text).toList());
        assertEquals(List.of("tts", "minecraft:entity.villager.ambient"), List.of(frames.get(0).audioMode, frames.get(1).soundId));
        expect("/subtitle secuencia delete intro", "Secuencia eliminada.");
        // Deleting also rewrites the file.
        assertFalse(Files.readString(SEQUENCES).contains("intro"));
    }

    @Test
    void reloadReadsTheEditedFileOrWritesTheExample() throws Exception {
        // An edited file replaces the loaded sequences, and reload also notifies the connected
        // player.
        Files.writeString(SEQUENCES, "{\"editada\": [{\"text\": \"Desde el archivo\", \"duration\": 2}]}");
        expect("/subtitle reload", "[Red] a Alex: ReloadClientPayload[]");
        expect("/subtitle secuencia list", "Secuencias guardadas: editada\n");
        // With no file present, reload writes the example sequence.
        Files.delete(SEQUENCES);
        type("/subtitle reload");
        expect("/subtitle secuencia list", "Secuencias guardadas: ejemplo_jefe\n");
        // A file that doesn't parse has been copied to subtitle_sequences.json.bak by the time the
        // next sequence is saved.
        Files.writeString(SEQUENCES, "{\"rota\": [");
        type("/subtitle reload");
        type("/subtitle secuencia create otra");
        assertEquals("{\"rota\": [", Files.readString(Path.of(SEQUENCES + ".bak")));
    }

    @Test
    void luxsubtitleRunsTheSubtitleCommands() throws Exception {
        // luxsubtitle reaches the same sequence commands as subtitle.
        expect("/luxsubtitle secuencia create alias", "Secuencia 'alias' creada vacía.");
    }

    @Test
    void ttsSendsASpokenFrame() throws Exception {
        // With @a, Bob also gets the frame, marked tts and with no sound id.
        SubtitleFrame frame = received(type("/tts @a 4 top narrator slide_up typewriter Buenos días"), "Bob").get(0);
        assertEquals(List.of("tts", "none", "slide_up"), List.of(frame.audioMode, frame.soundId, frame.entryAnim));
    }

    @Test
    void eufJoinsTitleAndSubtitle() throws Exception {
        // The quoted title and the rest are joined with ';', so the title becomes the first line.
        assertEquals("Capítulo uno;El inicio", received(type("/euf Alex 3 center eufonia fade none \"Capítulo uno\" El inicio"), "Alex").get(0).text);
    }

    @Test
    void dialogIsUndertaleAndSplitsTheAudioArgument() throws Exception {
        // /dialog takes background and audio before the player, has no style argument, and sets
        // the style to UNDERTALE.
        SubtitleFrame sound = received(type("/dialog none \"minecraft:entity.villager.ambient\" Alex 3 bottom none none Hola"), "Alex").get(0);
        assertEquals(List.of("UNDERTALE", "none", "minecraft:entity.villager.ambient"), List.of(sound.style, sound.audioMode, sound.soundId));
        SubtitleFrame spoken = received(type("/dialog none tts Alex 3 bottom none none Hola"), "Alex").get(0);
        assertEquals(List.of("tts", "none"), List.of(spoken.audioMode, spoken.soundId));
    }

    @Test
    void sequenceRefusals() throws Exception {
        type("/subtitle secuencia create vacia");
        expect("/subtitle secuencia create vacia", "[Error] La secuencia ya existe.");
        expect("/subtitle secuencia add nada 2 none none bottom default none none x", "[Error] La secuencia no existe.");
        expect("/subtitle secuencia play nada Alex", "[Error] Secuencia no existe o está vacía.");
        expect("/subtitle secuencia play vacia Alex", "[Error] Secuencia no existe o está vacía.");
        expect("/subtitle secuencia delete nada", "[Error] Secuencia no encontrada.");
    }

    @Test
    void commandRefusals() throws Exception {
        // With 0 as Main.run's second argument, all three commands are refused as unknown or
        // incomplete.
        Main.run("/sub Alex 3 bottom default none none Hola", 0);
        Main.run("/subtitle secuencia create noop", 0);
        Main.run("/luxsubtitle secuencia create noop", 0);
        assertEquals("[Error] Unknown or incomplete command\n".repeat(3), Game.output());
        // A duration below 1 and an unknown player are both rejected while the arguments are
        // parsed.
        expect("/sub Alex 0 bottom default none none Hola", "[Error] Integer must not be less than 1, found 0");
        expect("/sub Nadie 3 bottom default none none Hola", "[Error] No player was found");
    }

    @Test
    void tabSuggestsStylesImagesAndSequences() throws Exception {
        // Style suggestions are filtered by the typed prefix.
        expect("tab /sub Alex 3 bottom ne", "[Sugerencias] [neon]");
        // An empty file is enough. Reload refreshes the image list, which offers none first.
        Files.write(Path.of("config", "subtitle_images", "cielo.png"), new byte[0]);
        type("/subtitle reload");
        expect("tab /subtitle config imagen ", "[Sugerencias] [none, cielo.png]");
        type("/subtitle secuencia create jefe_final");
        expect("tab /subtitle secuencia play jefe", "[Sugerencias] [jefe_final]");
    }
}
