/*
 * Stand-in for Minecraft's Heightmap (class_2902), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public class class_2902 {

    /** Heightmap.Type */
    public enum class_2903 {
        /** MOTION_BLOCKING_NO_LEAVES: the highest block that blocks motion or holds fluid */
        field_13203
    }
}
