// Stand-in of Minecraft's CommandRegistryAccess (served by no registry here): only passed along.
package net.minecraft;

public interface class_7157 {}
