/*
 * Stand-in for Minecraft's BlockState (class_2680), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public class class_2680 {

    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    /** isAir */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** getFluidState */
    public class_3610 method_26227() {
        return new class_3610(!block.fluid);
    }

    /** isOf */
    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    boolean blocksMotion() {
        return block.blocksMotion;
    }
}
