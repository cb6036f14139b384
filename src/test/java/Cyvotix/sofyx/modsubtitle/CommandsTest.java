package Cyvotix.sofyx.modsubtitle;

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
    private static final Path SEQUENCES = Path.of("config", "subtitle_sequences.json");

    @BeforeAll
    static void start() throws Exception {
        Game.start("Steve:es_es", "Alex:en_us", "Bob:fr_fr");
        Game.output();
    }

    @Test
    void configTraductorIsSavedAndReadBackOnReload() throws Exception {
        assertTrue(Game.type("/subtitle config traductor true").contains("Traductor automático: ACTIVADO"));
        assertTrue(Files.readString(Path.of("config", "subtitle_config.json")).contains("\"isTranslationEnabled\": true"));
        BroadcastTTSCommand.isTranslationEnabled = false;
        Game.type("/subtitle reload");
        assertTrue(BroadcastTTSCommand.isTranslationEnabled);
        assertTrue(Game.type("/subtitle config traductor false").contains("DESACTIVADO"));
    }

    @Test
    void configImagenBecomesTheBackgroundOfSub() throws Exception {
        assertTrue(Game.type("/subtitle config imagen \"mi fondo.png\"").contains("Fondo base cambiado a: mi fondo.png"));
        SubtitleFrame frame = Game.received(Game.type("/sub Alex 3 bottom default none none Hola amigos"), "Alex").get(0);
        assertEquals("mi fondo.png", frame.bgImage);
        assertEquals("Hola amigos", frame.text);
        assertEquals("none", frame.audioMode);
        Game.type("/subtitle config imagen none");
    }

    @Test
    void sequenceCreateAddListPlayDelete() throws Exception {
        assertTrue(Game.type("/subtitle secuencia create intro").contains("Secuencia 'intro' creada vacía."));
        assertTrue(Game.type("/subtitle secuencia add intro 2 none tts top rpg fade wave Primero").contains("Frame añadido a la secuencia 'intro'."));
        Game.type("/subtitle secuencia add intro 3 \"bosque.png\" \"minecraft:entity.villager.ambient\" center warning none shake Segundo;fin");
        assertTrue(Files.readString(SEQUENCES).contains("\"soundId\": \"minecraft:entity.villager.ambient\""));
        assertTrue(Game.type("/subtitle secuencia list").contains("intro"));

        List<SubtitleFrame> frames = Game.received(Game.type("/subtitle secuencia play intro Alex"), "Alex");
        assertEquals(List.of("Primero", "Segundo;fin"), frames.stream().map(f -> f.text).toList());
        assertEquals(List.of("tts", "none"), frames.stream().map(f -> f.audioMode).toList());
        assertEquals(List.of("none", "minecraft:entity.villager.ambient"), frames.stream().map(f -> f.soundId).toList());
        assertEquals("bosque.png", frames.get(1).bgImage);

        assertTrue(Game.type("/subtitle secuencia delete intro").contains("Secuencia eliminada."));
        assertFalse(Files.readString(SEQUENCES).contains("intro"));
    }

    @Test
    void reloadReadsTheEditedFileOrWritesTheExample() throws Exception {
        Files.writeString(SEQUENCES, "{\"editada\": [{\"text\": \"Desde el archivo\", \"duration\": 2}]}");
        String out = Game.type("/subtitle reload");
        assertTrue(out.contains("Configuración y JSON de secuencias recargados."));
        assertTrue(out.contains("[Red] a Alex: ReloadClientPayload[]"));
        assertTrue(out.contains("Sin receptor para subtitle:reload_client"));
        assertTrue(Game.type("/subtitle secuencia list").contains("Secuencias guardadas: editada\n"));

        Files.delete(SEQUENCES);
        Game.type("/subtitle reload");
        assertTrue(Game.type("/subtitle secuencia list").contains("Secuencias guardadas: ejemplo_jefe\n"));
        assertTrue(Files.readString(SEQUENCES).contains("Hola aventurero..."));
    }

    @Test
    void luxsubtitleRunsTheSubtitleCommands() throws Exception {
        assertTrue(Game.type("/luxsubtitle secuencia create alias").contains("Secuencia 'alias' creada vacía."));
        assertTrue(BroadcastTTSCommand.sequencesMap.containsKey("alias"));
    }

    @Test
    void ttsSendsASpokenFrame() throws Exception {
        SubtitleFrame frame = Game.received(Game.type("/tts @a 4 top narrator slide_up typewriter Buenos días"), "Bob").get(0);
        assertEquals("tts", frame.audioMode);
        assertEquals("none", frame.soundId);
        assertEquals(4, frame.duration);
        assertEquals("slide_up", frame.entryAnim);
    }

    @Test
    void eufJoinsTitleAndSubtitle() throws Exception {
        SubtitleFrame frame = Game.received(Game.type("/euf Alex 3 center eufonia fade none \"Capítulo uno\" El inicio"), "Alex").get(0);
        assertEquals("Capítulo uno;El inicio", frame.text);
        assertEquals("eufonia", frame.style);
    }

    @Test
    void dialogIsUndertaleAndSplitsTheAudioArgument() throws Exception {
        SubtitleFrame sound = Game.received(Game.type("/dialog none \"minecraft:entity.villager.ambient\" Alex 3 bottom none typewriter ¿Hola?"), "Alex").get(0);
        assertEquals("UNDERTALE", sound.style);
        assertEquals("none", sound.audioMode);
        assertEquals("minecraft:entity.villager.ambient", sound.soundId);
        SubtitleFrame spoken = Game.received(Game.type("/dialog none tts Alex 3 bottom none none Hola"), "Alex").get(0);
        assertEquals("tts", spoken.audioMode);
        assertEquals("none", spoken.soundId);
    }

    @Test
    void sequenceRefusals() throws Exception {
        Game.type("/subtitle secuencia create vacia");
        assertTrue(Game.type("/subtitle secuencia create vacia").contains("[Error] La secuencia ya existe."));
        assertTrue(Game.type("/subtitle secuencia add nada 2 none none bottom default none none x").contains("[Error] La secuencia no existe."));
        assertTrue(Game.type("/subtitle secuencia play nada Alex").contains("[Error] Secuencia no existe o está vacía."));
        assertTrue(Game.type("/subtitle secuencia play vacia Alex").contains("[Error] Secuencia no existe o está vacía."));
        assertTrue(Game.type("/subtitle secuencia delete nada").contains("[Error] Secuencia no encontrada."));
    }

    @Test
    void commandRefusals() throws Exception {
        Main.run("/sub Alex 3 bottom default none none Hola", 0);
        Main.run("/subtitle secuencia create noop", 0);
        Main.tick();
        String out = Game.output();
        assertTrue(out.contains("[Error] Unknown or incomplete command"));
        assertFalse(out.contains("[Red]"));
        assertFalse(BroadcastTTSCommand.sequencesMap.containsKey("noop"));
        assertTrue(Game.type("/sub Alex 0 bottom default none none Hola").contains("[Error] Integer must not be less than 1, found 0"));
        assertTrue(Game.type("/sub Nadie 3 bottom default none none Hola").contains("[Error] No player was found"));
    }

    @Test
    void tabSuggestsStylesImagesAndSequences() throws Exception {
        assertTrue(Game.type("tab /sub Alex 3 bottom ne").contains("[Sugerencias] [neon]"));
        Files.write(Path.of("config", "subtitle_images", "cielo.png"), new byte[0]);
        Game.type("/subtitle reload");
        assertTrue(Game.type("tab /subtitle config imagen ").contains("[Sugerencias] [none, cielo.png]"));
        Game.type("/subtitle secuencia create jefe_final");
        assertTrue(Game.type("tab /subtitle secuencia play jefe").contains("[Sugerencias] [jefe_final]"));
    }
}
