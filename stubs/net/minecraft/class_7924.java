/*
 * Stand-in for Minecraft's RegistryKeys (class_7924), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public final class class_7924 {

    private class_7924() {}

    /** WORLD: the key of the world registry */
    public static final class_5321<?> field_41223 =
            new class_5321<>(class_2960.method_60654("minecraft:root"), class_2960.method_60654("minecraft:dimension"));
}
