/*
 * Stand-in for Minecraft's Blocks (class_2246), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public final class class_2246 {

    private class_2246() {}

    /** AIR */
    public static final class_2248 field_10124 = new class_2248("air", false, false);
    /** BEDROCK */
    public static final class_2248 field_9987 = new class_2248("bedrock", true, false);
    /** STONE */
    public static final class_2248 field_10340 = new class_2248("stone", true, false);
    /** WATER */
    public static final class_2248 field_10382 = new class_2248("water", false, true);
    /** LAVA */
    public static final class_2248 field_10164 = new class_2248("lava", false, true);
    /** FIRE */
    public static final class_2248 field_10036 = new class_2248("fire", false, false);
    /** SOUL_FIRE */
    public static final class_2248 field_22089 = new class_2248("soul_fire", false, false);
    /** MAGMA_BLOCK */
    public static final class_2248 field_10092 = new class_2248("magma_block", true, false);
}
