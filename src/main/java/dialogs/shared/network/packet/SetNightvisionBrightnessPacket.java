package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

/**
 * Used to set the brightness of the night vision potion effect.
 * A value outside the range 0-1 is stored as -1.
 */
public class SetNightvisionBrightnessPacket {
	private final float brightness;
	
	public SetNightvisionBrightnessPacket(final float brightness) {
		this.brightness = brightness >= 0 && brightness <= 1 ? brightness : -1;
	}
	
	public float getNightvisionBrightness() {
		return brightness;
	}
	
	public void write(final PacketBuffer buf) {
		buf.writeFloat(this.brightness);
	}
	
	public static SetNightvisionBrightnessPacket read(final PacketBuffer buf) {
		return new SetNightvisionBrightnessPacket(buf.readFloat());
	}
}
