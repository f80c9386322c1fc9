/*
 * Pairs a group name with a list of ChannelData and compares groups by value. The list is stored
 * as given and never copied, so later changes by its owner show through getChannelDataList and
 * alter equals and hashCode.
 */
package com.lanvonex.core.channel;

import java.util.List;
import java.util.Objects;

public final class ChannelDataGroup {

    private final String name;
    private final List<ChannelData> channelDataList;

    public ChannelDataGroup(String name, List<ChannelData> channelDataList) {
        this.name = name;
        this.channelDataList = channelDataList;
    }

    public String getName() {
        return name;
    }

    public List<ChannelData> getChannelDataList() {
        return channelDataList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChannelDataGroup))
            return false;
        final ChannelDataGroup other = (ChannelDataGroup) o;
        return Objects.equals(name, other.name) &&
        Objects.equals(channelDataList, other.channelDataList);
    }

    @Override
    public int hashCode() {
        // For a name hash a and a list hash b the result is a*31 + b, with null counting as 0; the
        // list hash depends on each ChannelData's hashCode.
        int result = (name != null ? name.hashCode() : 0) * 31;
        return result + (channelDataList != null ? channelDataList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChannelDataGroup(" +
                "name=" + name +
                ", channelDataList=" + channelDataList +
                ')';
    }
}
