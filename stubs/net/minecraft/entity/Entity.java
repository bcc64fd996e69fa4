// Stand-in for Minecraft 1.16.5 (not the game's code): an entity's facing, position and motion.
package net.minecraft.entity;

public abstract class Entity {
    public float field_70177_z;
    public float field_70125_A;
    private double posX;
    private double posY;
    private double posZ;
    private double motionX;
    private double motionY;
    private double motionZ;

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    /**
     * Only the coordinates change here; the game also moves the entity's bounding box.
     */
    public void func_70107_b(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public void func_213293_j(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
    }
}
