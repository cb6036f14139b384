// Stand-in of Fabric Loader's ClientModInitializer (served by no registry here): the mod's client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
