/*
 * Stand-in for Minecraft's Text (class_2561), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public interface class_2561 {

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** The plain text of this and its appended parts. */
    String getString();
}
