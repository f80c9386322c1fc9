/*
 * Shows channels in a grid through a BaseAdapter. setChannelGroups flattens the groups into one
 * list, and getView binds each cell with its title, a live preview image, its lock state and a
 * playing highlight. Whether a channel is playing is asked of an optional PlayingChecker on every
 * bind, so a change in playing state shows only when cells are bound again.
 */
package com.lanvonex.mobile.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;

import java.util.ArrayList;
import java.util.List;

public class ChannelGridAdapter extends BaseAdapter {

    private static final String TAG = "e";
    /**
     * Flattened channel list, where a list index equals the grid position.
     */
    private final List<ChannelData> channels = new ArrayList<>(256);
    private PlayingChecker playingChecker;

    ChannelGridAdapter() {
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public ChannelData getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot and not a channel across
        // setChannelGroups calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;

        // On first use, inflates the cell and stores its child views in a tag holder; recycled
        // views reuse that holder and skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_channel, parent, false);
            holder = new ChannelViewHolder();
            holder.preview = (SimpleDraweeView) convertView
                    .findViewById(R.id.grid_item_channel_preview);
            holder.lockIcon = (ImageView) convertView.findViewById(R.id.grid_item_channel_lock);
            holder.titleView = (TextView) convertView.findViewById(R.id.grid_item_channel_title);
            holder.lockedOverlay = convertView.findViewById(R.id.grid_item_channel_locked_overlay);
            holder.playingHighlight = convertView.findViewById(R.id.grid_item_channel_playing_highlight);

            convertView.setTag(holder);
        }
        else {
            holder = (ChannelViewHolder)convertView.getTag();
        }

        Resources resources = parent.getContext().getResources();

        ChannelData channel = channels.get(position);
        String channelId = channel.getCid();
        holder.titleView.setText(channel.getTitle());
        // Appends '#' and a random number, so the URI string differs on every bind and never
        // matches the one set before.
        holder.preview.setImageURI(Uri.parse(channel.getThumbnailUrl(resources.getString(R.string.live_preview_image_url_suffix)) + "#" + Math.random()));
        // Unavailable channels show the lock icon and overlay. The icon is hidden with INVISIBLE
        // so it keeps its layout space, while the overlay is hidden with GONE.
        if (channel.isAvailable2()) {
            holder.titleView.setTextColor(resources.getColor(R.color.list_item_channel_text));
            holder.lockIcon.setVisibility(View.INVISIBLE);
            holder.lockedOverlay.setVisibility(View.GONE);
        }
        else {
            holder.titleView.setTextColor(resources.getColor(R.color.list_item_channel_text));
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockedOverlay.setVisibility(View.VISIBLE);
        }

        // Without a checker, no cell is highlighted.
        if (playingChecker != null && playingChecker.isPlaying(channelId)) {
            holder.playingHighlight.setVisibility(View.VISIBLE);
        }
        else {
            holder.playingHighlight.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setChannelGroups(List<ChannelDataGroup> channelGroups) {
        // Cleared first, so a null argument leaves an empty grid.
        channels.clear();

        if (channelGroups == null) {
            notifyDataSetChanged();
            return;
        }

        for (ChannelDataGroup channelGroup : channelGroups) {
            List<ChannelData> groupChannels = channelGroup.getChannelDataList();
            if (groupChannels.isEmpty()) {
                continue;
            }

            for (ChannelData channel : groupChannels) {
                // Empty groups and null entries are skipped, and both group order and order within
                // each group are kept. Example: groups [a, null], [], [b] give a, b.
                if (channel == null) {
                    continue;
                }
                channels.add(channel);
            }

        }

        notifyDataSetChanged();
    }

    public void setPlayingChecker(PlayingChecker playingChecker) {
        this.playingChecker = playingChecker;
    }

    /**
     * Asked once per cell during getView, with that channel's id.
     */
    public interface PlayingChecker {
        boolean isPlaying(String channelId);
    }

    static class ChannelViewHolder {
        SimpleDraweeView preview;
        ImageView lockIcon;
        TextView titleView;
        View lockedOverlay;
        View playingHighlight;
    }
}
