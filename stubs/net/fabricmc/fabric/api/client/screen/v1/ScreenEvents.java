// Stand-in of Fabric API's ScreenEvents.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public final class ScreenEvents {
    public static final Event<BeforeInit> BEFORE_INIT = Event.create(listeners -> (client, screen, width, height) -> listeners.forEach(l -> l.beforeInit(client, screen, width, height)));
    private static final Map<class_437, Event<BeforeRender>> BEFORE_RENDER = new WeakHashMap<>();

    public static Event<BeforeRender> beforeRender(class_437 screen) {
        return BEFORE_RENDER.computeIfAbsent(screen, s -> Event.create(listeners -> (scr, context, mouseX, mouseY, tickDelta) -> listeners.forEach(l -> l.beforeRender(scr, context, mouseX, mouseY, tickDelta))));
    }

    public interface BeforeInit {
        void beforeInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface BeforeRender {
        void beforeRender(class_437 screen, class_332 context, int mouseX, int mouseY, float tickDelta);
    }
}
