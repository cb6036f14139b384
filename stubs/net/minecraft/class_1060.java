// Stand-in of Minecraft's TextureManager.
package net.minecraft;

import java.util.*;

public class class_1060 {
    final Map<class_2960, class_1043> textures = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    public class_2960 method_4617(String prefix, class_1043 texture) {
        class_2960 id = class_2960.method_60655("minecraft", "dynamic/" + prefix + "_" + counters.merge(prefix, 1, Integer::sum));
        textures.put(id, texture);
        return id;
    }
}
