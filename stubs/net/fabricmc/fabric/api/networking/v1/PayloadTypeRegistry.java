// Stand-in of Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.*;

public interface PayloadTypeRegistry<B extends class_2540> {
    Map<class_8710.class_9154<?>, class_8710.class_9155<? super class_9129, ?>> PLAY_S2C = new HashMap<>();

    static PayloadTypeRegistry<class_9129> playS2C() {
        return new PayloadTypeRegistry<>() {
            public <T extends class_8710> class_8710.class_9155<? super class_9129, T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
                class_8710.class_9155<? super class_9129, T> type = new class_8710.class_9155<>(id, codec);
                // A repeated id replaces the earlier codec here; Fabric's registry throws instead.
                PLAY_S2C.put(id, type);
                return type;
            }
        };
    }

    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);
}
