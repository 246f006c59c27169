// Stand-in of Minecraft 1.8.8's NetworkManager, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

// The last handler of the player's pipeline, "packet_handler": hands each incoming packet to the player's connection.
public class NetworkManager extends ChannelInboundHandlerAdapter {
    public Channel channel;
    PlayerConnection connection;

    public NetworkManager() {
        channel = new EmbeddedChannel();
        channel.pipeline().addLast("packet_handler", this);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        connection.handle((Packet) msg);
    }
}
