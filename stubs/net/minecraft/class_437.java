// Stand-in of Minecraft's Screen.
package net.minecraft;

public abstract class class_437 {}
