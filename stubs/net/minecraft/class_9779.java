// Stand-in of Minecraft's RenderTickCounter (served by no registry here): only passed along.
package net.minecraft;

public interface class_9779 {}
