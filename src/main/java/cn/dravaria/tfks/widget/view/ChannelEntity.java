package cn.dravaria.tfks.widget.view;

/**
 * An entry of the channel header; its fields are never read.
 */
public class ChannelEntity {
}
