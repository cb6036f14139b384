// Stand-in of Mojang's text2speech Narrator: no sound device, so it prints what it says.
package com.mojang.text2speech;

public interface Narrator {
    static Narrator getNarrator() {
        return new Narrator() {
            public void say(String text, boolean interrupt) { System.out.println("[Narrador] " + text); }

            public void clear() {}
        };
    }

    void say(String text, boolean interrupt);

    void clear();
}
