// Stand-in of Minecraft's ClientWorld (served by no registry here): present once the player has joined.
package net.minecraft;

public class class_638 {}
