/*
 * Stand-in for Minecraft's Block (class_2248), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public class class_2248 {

    /** (host) The block's id path, such as "stone", for the launcher's option. */
    public final String name;
    final boolean blocksMotion;
    final boolean fluid;
    private final class_2680 defaultState = new class_2680(this);

    class_2248(String name, boolean blocksMotion, boolean fluid) {
        this.name = name;
        this.blocksMotion = blocksMotion;
        this.fluid = fluid;
    }

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }
}
