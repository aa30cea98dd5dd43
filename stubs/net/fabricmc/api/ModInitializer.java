/*
 * Stand-in for Fabric Loader's ModInitializer, which no registry here serves: a small working
 * replacement written for this project's stand-in server and tests.
 */
package net.fabricmc.api;

/** The "main" entrypoint named in fabric.mod.json. */
public interface ModInitializer {
    void onInitialize();
}
