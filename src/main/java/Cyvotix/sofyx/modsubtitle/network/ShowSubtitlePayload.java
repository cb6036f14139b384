/*
 * Carries one JSON string to SubtitleRenderer. The writer and reader lambdas in CODEC handle only
 * jsonPayload, so both sides must agree on that single field. handle passes the string on to
 * SubtitleRenderer.handleJsonPayload through execute.
 */
package Cyvotix.sofyx.modsubtitle.network;

import Cyvotix.sofyx.modsubtitle.util.SubtitleRenderer;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ShowSubtitlePayload(String jsonPayload) implements class_8710 {
    public static final class_8710.class_9154<ShowSubtitlePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("subtitle", "show_subtitle"));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static final class_9139<class_9129, ShowSubtitlePayload> CODEC = class_9139.method_56438(
            (value, buf) -> buf.method_10814(value.jsonPayload),
            buf -> new ShowSubtitlePayload(buf.method_19772())
    );

    public void handle() {
        // The JSON is not processed during this call but scheduled by execute, and TTSNetwork
        // already calls handle from inside an execute task.
        class_310.method_1551().execute(() -> {
            SubtitleRenderer.handleJsonPayload(this.jsonPayload);
        });
    }
}
