// Stand-in for Minecraft 1.16.5 (not the game's code): a packet's bytes over a netty buffer, with the game's
// VarInt-prefixed strings and byte arrays, text components as JSON and enums by ordinal.
package net.minecraft.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class PacketBuffer {
    private static final int MAX_TEXT_COMPONENT_LENGTH = 262144;

    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public PacketBuffer writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public PacketBuffer writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public PacketBuffer writeLong(long value) {
        buf.writeLong(value);
        return this;
    }

    public long readLong() {
        return buf.readLong();
    }

    public PacketBuffer writeFloat(float value) {
        buf.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    private void writeVarInt(int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35)
                throw new IllegalStateException("VarInt too big");
            byte part = buf.readByte();
            value |= (part & 127) << shift;
            if ((part & 128) == 0)
                return value;
        }
    }

    public PacketBuffer func_179250_a(byte[] array) {
        writeVarInt(array.length);
        buf.writeBytes(array);
        return this;
    }

    public byte[] func_189425_b(int maxLength) {
        int length = readVarInt();
        // Failures throw IllegalStateException here, where the game's buffer throws netty's
        // DecoderException.
        if (length < 0 || length > maxLength)
            throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + maxLength);
        byte[] array = new byte[length];
        buf.readBytes(array);
        return array;
    }

    /**
     * There is no length check here; the game refuses strings over 32767 UTF-8 bytes when writing.
     */
    public PacketBuffer func_180714_a(String string) {
        return func_179250_a(string.getBytes(StandardCharsets.UTF_8));
    }

    public String func_150789_c(int maxLength) {
        String string = new String(func_189425_b(maxLength * 4), StandardCharsets.UTF_8);
        if (string.length() > maxLength)
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        return string;
    }

    public String func_218666_n() {
        return func_150789_c(32767);
    }

    /**
     * Only the translation key or the plain text is written here; the game serializes the full
     * component, with its style, arguments and siblings.
     */
    public PacketBuffer func_179256_a(ITextComponent component) {
        JsonObject json = new JsonObject();
        if (component instanceof TranslationTextComponent)
            json.addProperty("translate", ((TranslationTextComponent) component).getKey());
        else
            json.addProperty("text", component.getString());
        return func_180714_a(json.toString());
    }

    public ITextComponent func_179258_d() {
        JsonObject json = JsonParser.parseString(func_150789_c(MAX_TEXT_COMPONENT_LENGTH)).getAsJsonObject();
        if (json.has("translate"))
            return new TranslationTextComponent(json.get("translate").getAsString());
        return new StringTextComponent(json.get("text").getAsString());
    }

    public PacketBuffer func_179249_a(Enum<?> value) {
        writeVarInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T func_179257_a(Class<T> enumClass) {
        return enumClass.getEnumConstants()[readVarInt()];
    }
}
