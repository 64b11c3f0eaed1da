package SyvoLio.SyvoLio;

import skadistats.clarity.model.Entity;

/**
 * A unit of the replay, holding the entity it stands for.
 */
public class Unit
{
    /**
     * Protected so subtypes such as LaneCreep can read the entity.
     */
    protected Entity entity;

    public Unit(Entity entity)
    {
        this.entity = entity;
    }
}
