// Stand-in of Minecraft's ChatScreen (served by no registry here).
package net.minecraft;

public class class_408 extends class_437 {}
