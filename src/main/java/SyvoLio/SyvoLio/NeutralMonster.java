/*
 * Subclass of Unit that only forwards its clarity Entity to the Unit constructor.
 */
package SyvoLio.SyvoLio;

import skadistats.clarity.model.Entity;

public class NeutralMonster extends Unit 
{
   public NeutralMonster(Entity entity)
   {
      super(entity);
   }
}
