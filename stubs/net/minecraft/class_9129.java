// Stand-in of Minecraft's RegistryByteBuf (served by no registry here): the buffer play payloads travel in.
package net.minecraft;

public class class_9129 extends class_2540 {}
