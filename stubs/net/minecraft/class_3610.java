/*
 * Stand-in for Minecraft's FluidState (class_3610), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public class class_3610 {

    private final boolean empty;

    class_3610(boolean empty) {
        this.empty = empty;
    }

    /** isEmpty */
    public boolean method_15769() {
        return empty;
    }
}
