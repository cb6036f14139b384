// Stand-in of Minecraft's ChatScreen.
package net.minecraft;

public class class_408 extends class_437 {}
