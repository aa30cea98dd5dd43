/*
 * Stand-in for Minecraft's Formatting (class_124), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public enum class_124 {
    /** GREEN */ field_1060,
    /** RED */ field_1061,
    /** YELLOW */ field_1054
}
