/*
 * Holds fixed autocomplete lists for command arguments as Brigadier SuggestionProvider constants.
 * Each one passes a literal string array and the builder to class_2172.method_9253 and never reads
 * the command context.
 */
package Cyvotix.sofyx.modsubtitle.util;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.class_2168;
import net.minecraft.class_2172;

public class CommandSuggestions {

    // Sugerencias de autocompletado para los argumentos de los comandos

    public static final SuggestionProvider<class_2168> SUBTITLE_POSITION = (context, builder) -> {
        // The nine names are the SubtitlePosition constants in lower case, so
        // SubtitlePosition.fromString accepts each one; fromString turns any other value into
        // BOTTOM.
        return class_2172.method_9253(new String[]{"bottom", "center", "top", "top_left", "top_right", "bottom_left", "bottom_right", "center_left", "center_right"}, builder);
    };

    /**
     * These values are only offered as completions; nothing here limits what may be typed.
     */
    public static final SuggestionProvider<class_2168> SUBTITLE_STYLE = (context, builder) -> {
        return class_2172.method_9253(new String[]{"default", "eufonia", "undertale", "left", "cinematic", "minecraft", "narrator", "warning", "fade_box", "euf", "image", "rpg", "cyberpunk", "hologram", "neon", "anime", "bubble"}, builder);
    };

    public static final SuggestionProvider<class_2168> ENTRY_ANIMATION = (context, builder) -> {
        return class_2172.method_9253(new String[]{"none", "fade", "slide_up", "slide_down", "slide_left", "slide_right", "zoom_in", "bounce", "expand", "flip", "spin"}, builder);
    };

    public static final SuggestionProvider<class_2168> TEXT_ANIMATION = (context, builder) -> {
        return class_2172.method_9253(new String[]{"none", "typewriter", "wave", "shake", "rainbow", "glitch", "pulse", "ghost", "wobble", "neon", "glow", "fade_each"}, builder);
    };

    public static final SuggestionProvider<class_2168> AUDIO_MODE = (context, builder) -> {
        return class_2172.method_9253(new String[]{"tts", "sound", "none"}, builder);
    };

    public static final SuggestionProvider<class_2168> IMAGE_MODE = (context, builder) -> {
        // none matches the value that ExternalTextureLoader.getTexture treats as no image, for
        // which it returns null.
        return class_2172.method_9253(new String[]{"imagen", "none"}, builder);
    };
}
