/*
 * Backs an ExpandableListView with a list of ChannelDataGroup, each group shown as a header row
 * followed by its channel rows bound through ChannelViewHolder. An int mode set by setMode drives
 * how rows bind, whether children are selectable and whether group headers appear; only mode 0
 * draws real headers and honours user collapses. The first group is treated as the favourites
 * list. swapFavorites reorders it from flat positions, and saveFavoritesIfPending sends it to the
 * favourites service once markFavoritesChanged has flagged it. The flat-position helpers count one
 * position per group header, with the first header at 0.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "b";
    /**
     * Owned container: setChannels replaces its contents, but the ChannelData list inside each
     * group is the caller's own object, and swapFavorites reorders it in place.
     */
    private final List<ChannelDataGroup> channels = new ArrayList<>();

    private final ViewHolderFactory holderFactory;
    private final ZapiService.ZapiServiceStarter favoriteService;
    private final StringProvider channelProvider;

    private int mode = 0;
    private PowerGuide guide;
    private ProgramInfoListener infoListener;
    private ChannelClickListener clickListener;
    private ModeListener modeListener;
    /**
     * Set only by markFavoritesChanged and cleared by setChannels or a save, so a new channel list
     * drops an unsaved reorder.
     */
    private boolean pendingSave = false;
    /**
     * Set when a drag-enabled row reports a touch down to the click listener, and cleared by
     * markFavoritesChanged; while it is set, getChildView stops forcing rows VISIBLE.
     */
    private boolean touchHandled = false;
    private boolean childrenSelectable = true;
    /**
     * Keyed by group name, so groups with equal names share one collapse state, and the state
     * outlives setChannels as long as the names stay the same.
     */
    private Set<String> collapsedGroups = new HashSet<>();
    /**
     * Null or blank means no row is highlighted.
     */
    private String selectedChannelId;

    public ChannelListAdapter(ViewHolderFactory holderFactory, ZapiService.ZapiServiceStarter favoriteService,
                              StringProvider channelProvider) {
        this.holderFactory = holderFactory;
        this.favoriteService = favoriteService;
        this.channelProvider = channelProvider;
    }

    public void setProgramInfoListener(ProgramInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setChannels(List<ChannelDataGroup> channels) {
        // The old contents are cleared before addAll, so passing null throws with the list already
        // empty.
        this.channels.clear();
        pendingSave = false;
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    public void setGuide(PowerGuide guide) {
        this.guide = guide;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // children are not selectable in mode 3
        this.childrenSelectable = (mode != 3);
        // The listener hears the new mode before the list is redrawn.
        if (modeListener != null) {
            modeListener.onModeChanged(mode);
        }
        notifyDataSetChanged();
    }

    public void saveFavoritesIfPending() {
        if (pendingSave) {
            // Sends the cids of the first group only, in adapter order.
            List<String> favoriteIds = new ArrayList<>();
            // With no groups, an empty list is still sent to the service.
            if (!channels.isEmpty()) {
                for (ChannelData channelData : channels.get(0).getChannelDataList()) {
                    favoriteIds.add(channelData.getCid());
                }
            }
            favoriteService.startFavoritesUpdate(favoriteIds);
            pendingSave = false;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        ChannelData channel = childAt(groupPosition, childPosition);
        // childAt throws for out-of-range positions, so -1 comes back only when the group list
        // holds a null entry.
        if (channel != null) {
            return channel.getChannelId();
        }
        return -1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             final ViewGroup parent) {
        Logger.debug(TAG, "getChildView()");
        final View itemView;
        final ChannelViewHolder viewHolder;
        // Reuse relies on every child row having been created here with its holder stored as the
        // tag.
        if (convertView == null) {
            Logger.debug(TAG, "create new ChannelViewHolder");
            viewHolder = holderFactory.newChannelViewHolder(parent, infoListener);
            itemView = viewHolder.getItemView();
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ChannelViewHolder) convertView.getTag();
            Logger.debug(TAG, "reuse convertView");
        }
        final ChannelData channelData = childAt(groupPosition, childPosition);
        viewHolder.bind(channelData, guide, mode);

        // Example: a selectedChannelId equal to one row's cid highlights that row only; when it is
        // null or blank, every row is unhighlighted.
        boolean isSelected = !channelProvider.isBlank(selectedChannelId);
        viewHolder.setHighlighted(isSelected && channelData.getCid().equals(selectedChannelId));

        // A fresh listener on each bind captures this row's channelData and holder, so a recycled
        // row reports its new channel.
        viewHolder.setDragTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean dragEvent = viewHolder.canDrag();
                if (!dragEvent) {
                    return false;
                }

                // Masking drops the pointer-index bits, so only the action itself is compared.
                boolean actionDown = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN;
                if (actionDown) {
                    if (clickListener != null) {
                        touchHandled = true;
                        clickListener.onChannelClicked(channelData);
                    }
                    itemView.performClick();
                }

                // Always false, so the touch is not consumed and still reaches the row's other
                // handlers.
                return false;
            }
        });
        if (!touchHandled) {
            itemView.setVisibility(View.VISIBLE);
        }
        return itemView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return channels.get(groupPosition).getChannelDataList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupAt(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Negated position: group 0 gives 0 and group 2 gives -2.
        return -groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Expansion is forced each time a header binds; for example, in mode 0 with "News" in
        // collapsedGroups, that group is collapsed and gets the down arrow, while in any other
        // mode every group is expanded.
        if (parent instanceof ExpandableListView) {
            // expand every group, except those the user collapsed while in mode 0
            if (mode != 0
                    || !collapsedGroups.contains(channels.get(groupPosition).getName())) {
                ((ExpandableListView) parent).expandGroup(groupPosition);
                // isExpanded is overwritten so that the arrow below matches the forced state
                // rather than the value passed in.
                isExpanded = true;
            } else if (mode == 0 && collapsedGroups.contains(channels.get(groupPosition).getName())) {
                ((ExpandableListView) parent).collapseGroup(groupPosition);
                isExpanded = false;
            }
        }

        if (mode != 0) {
            // Outside mode 0, an empty FrameLayout stands in for the header, so no name or arrow
            // is drawn.
            return new FrameLayout(parent.getContext());
        }

        GroupHeaderHolder viewHolder;
        View itemView;
        // A FrameLayout placeholder from another mode has no GroupHeaderHolder tag, so a fresh
        // header is inflated in its place instead of reusing it.
        if (convertView == null || convertView instanceof FrameLayout) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);

            viewHolder = new GroupHeaderHolder();
            viewHolder.nameView = (TextView) itemView.findViewById(R.id.list_group_name);
            viewHolder.indicatorView = (TextView) itemView.findViewById(R.id.list_group_ce_indicator);

            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (GroupHeaderHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(channels.get(groupPosition).getName());
        if (isExpanded) {
            viewHolder.indicatorView.setText(R.string.ic_z_arrow_filled_up);
        } else {
            viewHolder.indicatorView.setText(R.string.ic_z_arrow_filled_down);
        }
        return itemView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Depends only on mode, not on the position.
        return childrenSelectable;
    }

    public void markFavoritesChanged() {
        // Clears touchHandled, flags a save and redraws; the actual send waits for
        // saveFavoritesIfPending.
        touchHandled = false;
        pendingSave = true;
        notifyDataSetChanged();
    }

    public void setChannelClickListener(ChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void swapFavorites(int itemA, int itemB) {
        Logger.debug(TAG, "swapFavoriteChannels: " + itemA + ", " + itemB);
        if (!channels.isEmpty()) {
            // This local list shadows the field and is the first group's own list, so the swap
            // changes that group in place.
            List<ChannelData> channels = this.channels.get(0).getChannelDataList();
            // Flat positions become first-group indexes; for example, itemA 1 and itemB 3 swap
            // indexes 0 and 2, while position 0, the header, makes the call a no-op.
            int indexA = favoriteIndex(itemA);
            int indexB = favoriteIndex(itemB);
            if (indexA != -1 && indexB != -1) {
                Collections.swap(channels, favoriteIndex(itemA), favoriteIndex(itemB));
                // Swapping alone does not flag a save; only markFavoritesChanged does.
                notifyDataSetChanged();
            }
        }
    }

    private int favoriteIndex(int flatListPosition) {
        // Subtracts one for the first group's header row; at least one group must exist, which
        // swapFavorites checks before calling.
        int index = flatListPosition - 1;
        if (index >= 0 && index < channels.get(0).getChannelDataList().size()) {
            return index;
        }
        return -1;
    }

    private List<String> allChannelIds() {
        List<String> channelIds = new ArrayList<>();
        for (ChannelDataGroup channelsGroup : channels) {
            for (ChannelData channelData : channelsGroup.getChannelDataList()) {
                channelIds.add(channelData.getCid());
            }
        }
        return channelIds;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Recorded by name rather than by position, so reordering the groups keeps the state.
        collapsedGroups.add(channels.get(groupPosition).getName());
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        collapsedGroups.remove(channels.get(groupPosition).getName());
    }

    public int getGroupCount() {
        return channels.size();
    }

    public ChannelDataGroup groupAt(int position) {
        return channels.get(position);
    }

    public ChannelData childAt(int groupPosition, int childPosition) {
        return channels.get(groupPosition).getChannelDataList().get(childPosition);
    }

    public void selectChannel(String channelId) {
        // Null and the current id are ignored without a redraw; clearSelection is the only way
        // back to no selection.
        if (channelId == null || channelId.equals(selectedChannelId)) {
            return;
        }

        selectedChannelId = channelId;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        if (selectedChannelId == null) {
            return;
        }

        selectedChannelId = null;
        notifyDataSetChanged();
    }

    public void setModeListener(ModeListener modeListener) {
        this.modeListener = modeListener;
    }

    public int indexOfChannel(ChannelData channelData) {
        // Example with groups A [x, y] and B [z]: x is 1, y is 2, B's header is 3 and z is 4; a
        // cid found in no group gives -1.
        int index = 1; // include header
        for (ChannelDataGroup channelDataGroup : channels) {
            List<ChannelData> dataList = channelDataGroup.getChannelDataList();
            int count = dataList.size();
            for (int i = 0; i < count; i++) {
                // Matched by cid, so the first occurrence wins when a channel sits in more than
                // one group.
                if (dataList.get(i).getCid().equals(channelData.getCid())) {
                    return index;
                }
                index++;
            }
            index++; // includes group header
        }

        return -1;
    }

    public void recycleView(View child) {
        Object tag = child.getTag();
        // Header rows carry a GroupHeaderHolder or no tag and are skipped.
        if (tag instanceof ChannelViewHolder) {
            ((ChannelViewHolder) tag).release();
        }
    }

    public ChannelData flatChildAt(int position) {
        // Position 0, the first header, and negative positions map to no channel.
        if (position <= 0) {
            return null;
        }

        for (ChannelDataGroup channelDataGroup : channels) {
            // Each group uses up one position for its header before its children; with A [x, y]
            // and B [z], position 4 returns z.
            position--;
            for (ChannelData channelData : channelDataGroup.getChannelDataList()) {
                if (position == 0) {
                    return channelData;
                }
                position--;
            }
            // Reaching zero right after a group means the position is the next group's header;
            // with the groups above, position 3 returns null here.
            if (position == 0) {
                return null;
            }
        }

        // Positions past the last child also give null.
        return null;
    }

    public long flatChildId(int position) {
        ChannelData child = flatChildAt(position);
        // -1 for headers and out-of-range positions.
        return child != null ? child.getChannelId() : -1;
    }

    public interface ChannelClickListener {
        void onChannelClicked(ChannelData channelData);
    }

    public interface ProgramInfoListener {
        void onProgramInfoChanged(ProgramInfo programInfo);
    }

    public interface ModeListener {
        void onModeChanged(int mode);
    }

    public static class GroupHeaderHolder {
        /**
         * Looked up once at inflate time and reused through the view's tag.
         */
        public TextView nameView;
        public TextView indicatorView;
    }
}
