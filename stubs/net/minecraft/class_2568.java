/*
 * Stand-in for Minecraft's HoverEvent (class_2568), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public class class_2568 {

    /** Nothing shows hover text on the stand-in server, so the action and value are not kept. */
    public <T> class_2568(class_5247<T> action, T value) {}

    /** HoverEvent.Action */
    public static final class class_5247<T> {

        /** SHOW_TEXT */
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }
}
