/*
 * Stand-in for Minecraft's ClickEvent (class_2558), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public record class_2558(class_2559 action, String value) {

    /** ClickEvent.Action */
    public enum class_2559 {
        /** RUN_COMMAND */
        field_11750
    }
}
