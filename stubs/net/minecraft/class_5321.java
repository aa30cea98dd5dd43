/*
 * Stand-in for Minecraft's RegistryKey (class_5321), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

/** The id of a registry and the id of a value in it. */
public record class_5321<T>(class_2960 registry, class_2960 value) {

    /** of */
    public static <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    /** getValue */
    public class_2960 method_29177() {
        return value;
    }
}
