/*
 * Defines a network message with no fields, identified by an id built from the strings subtitle
 * and reload_client; method_56479 returns that id and CODEC is built from one shared instance.
 */
package Cyvotix.sofyx.modsubtitle.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ReloadClientPayload() implements class_8710 {
    public static final class_8710.class_9154<ReloadClientPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("subtitle", "reload_client"));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static final class_9139<class_9129, ReloadClientPayload> CODEC = class_9139.method_56431(new ReloadClientPayload());
}
