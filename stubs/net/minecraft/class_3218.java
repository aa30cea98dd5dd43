/*
 * Stand-in for Minecraft's ServerWorld (class_3218), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

/**
 * A world of flat ground: stone up to GROUND_Y, a top block at GROUND_Y chosen when the world is
 * made, and air above, save for a bedrock roof at ROOF_Y in a world that has one, as the Nether does.
 */
public class class_3218 extends class_1937 {

    private static final int GROUND_Y = 63;
    private static final int ROOF_Y = 127;

    private final class_5321<class_1937> key;
    private final int bottomY;
    private final int topY;
    private final class_2248 topBlock;
    private final boolean roof;

    public class_3218(class_5321<class_1937> key, int bottomY, int topY, class_2248 topBlock, boolean roof) {
        this.key = key;
        this.bottomY = bottomY;
        this.topY = topY;
        this.topBlock = topBlock;
        this.roof = roof;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return key;
    }

    /** getSpawnPos */
    public class_2338 method_43126() {
        return new class_2338(0, GROUND_Y + 1, 0);
    }

    /** getTopY, exclusive */
    public int method_31600() {
        return topY;
    }

    /** getBottomY */
    public int method_31607() {
        return bottomY;
    }

    /** getChunk: flat ground needs nothing loaded. */
    public void method_8497(int chunkX, int chunkZ) {}

    /** getTopY(Heightmap.Type, x, z): the Y just above the highest block that blocks motion or holds fluid. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = topY - 1; y >= bottomY; y--) {
            class_2680 state = method_8320(new class_2338(x, y, z));
            if (state.blocksMotion() || !state.method_26227().method_15769()) return y + 1;
        }
        return bottomY;
    }

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        class_2248 block = roof && y == ROOF_Y ? class_2246.field_9987
                : y < bottomY || y >= topY || y > GROUND_Y ? class_2246.field_10124
                : y == GROUND_Y ? topBlock : class_2246.field_10340;
        return block.method_9564();
    }

    /** isAir */
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }
}
