// Stand-in of Minecraft's SyncedClientOptions.
package net.minecraft;

public record class_8791(String comp_1951) {}
