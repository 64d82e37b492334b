/* Stand-in for a part of an entity model. */
package net.minecraft.client.model.geom;

public class ModelPart {
    public boolean visible = true;
}
