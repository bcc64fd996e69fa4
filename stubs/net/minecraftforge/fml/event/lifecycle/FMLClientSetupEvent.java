// Stand-in for Forge 36 (not Forge's code): a mod lifecycle event, posted on the mod bus by the host.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
