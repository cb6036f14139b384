// Stand-in of Minecraft's Screen (served by no registry here).
package net.minecraft;

public abstract class class_437 {}
