// Stand-in for the server's own classes (see README): a packet to a player, shown by its toString.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
