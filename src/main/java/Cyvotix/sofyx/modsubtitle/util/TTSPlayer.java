package Cyvotix.sofyx.modsubtitle.util;

import com.mojang.text2speech.Narrator;

public class TTSPlayer {

    /**
     * Markers keep only their inner text: "red#hello#;x" becomes "hello x".
     */
    public static void speak(String text) {
        // Quitamos las marcas del tipo "palabra#texto#" (dejando el texto) y cambiamos ';' por espacios
        String cleanText = SubtitleRenderer.MARKER.matcher(text).replaceAll("$2").replace(";", " ");

        Narrator narrator = Narrator.getNarrator();
        // Clears pending speech so the new text is not queued behind it.
        narrator.clear();
        narrator.say(cleanText, true);
    }
}
