// Stand-in of Minecraft's SoundInstance (served by no registry here).
package net.minecraft;

public interface class_1113 {}
