/*
 * Subclass of Unit that only forwards its clarity Entity to the Unit constructor.
 */
package SyvoLio.SyvoLio;

import skadistats.clarity.model.Entity;

public class LaneCreep extends Unit 
{   
    public LaneCreep(Entity entity)
    {
        super(entity);
    }
}
