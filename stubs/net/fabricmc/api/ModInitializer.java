// Stand-in of Fabric Loader's ModInitializer (served by no registry here): the mod's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
