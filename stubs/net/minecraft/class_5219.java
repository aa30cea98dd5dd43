/*
 * Stand-in for Minecraft's SaveProperties (class_5219), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public interface class_5219 {

    /** getLevelName */
    String method_150();
}
