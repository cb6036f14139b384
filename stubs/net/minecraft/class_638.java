// Stand-in of Minecraft's ClientWorld.
package net.minecraft;

public class class_638 {}
