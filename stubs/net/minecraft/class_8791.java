// Stand-in of Minecraft's SyncedClientOptions (served by no registry here): only the language.
package net.minecraft;

public record class_8791(String comp_1951) {}
