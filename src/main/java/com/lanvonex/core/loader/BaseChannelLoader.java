/*
 * Base for channel loaders built on LoaderBase, holding the cursor mapper and a map from channel
 * id to channel that subclasses fill through addChannels after each load. indexByCid turns a list
 * into that map form, and destroy tears down the loader, then the subclass collection, then the
 * map.
 */
package com.lanvonex.core.loader;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.google.common.collect.Maps;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.NetworkMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseChannelLoader extends LoaderBase<List<? extends ChannelDataGroup>> {

    private final ChannelCursorMapper cursorExtractor;

    private final SessionPrefs sessionPrefs;
    private final NetworkMonitor connectivityProvider;

    /**
     * putAll only adds or overwrites entries and nothing removes them until destroy, so channels
     * missing from a later load stay here.
     */
    private final HashMap<String, ChannelData> channelMap = new HashMap<>();

    public BaseChannelLoader(Context context, LoaderManager loaderManager, int loaderId,
                                ChannelCursorMapper channelCursorExtractor, SessionPrefs sessionPrefs, NetworkMonitor connectivityProvider) {
        super(context, loaderManager, loaderId);

        this.cursorExtractor = channelCursorExtractor;
        this.sessionPrefs = sessionPrefs;
        this.connectivityProvider = connectivityProvider;
    }

    public BaseChannelLoader(Context context, int loaderId,
                                ChannelCursorMapper channelCursorExtractor, SessionPrefs sessionPrefs, NetworkMonitor connectivityProvider) {
        super(context, loaderId);

        this.cursorExtractor = channelCursorExtractor;
        this.sessionPrefs = sessionPrefs;
        this.connectivityProvider = connectivityProvider;

        // This constructor has no LoaderManager, so loading starts directly at construction.
        super.load();
    }

    public final ChannelCursorMapper getCursorExtractor() {
        return cursorExtractor;
    }

    @Override
    public void destroy() {
        super.destroy();

        clearCollection();
        channelMap.clear();
    }

    public final Map<String, ChannelData> getChannelMap() {
        return channelMap;
    }

    public final void addChannels(Map<String, ChannelData> allChannelMap) {
        channelMap.putAll(allChannelMap);
    }

    public final Map<String, ChannelData> indexByCid(List<ChannelData> channelList) {
        // Guava uniqueIndex builds an immutable map, throws IllegalArgumentException when two
        // channels share a cid, and fails on a null cid.
        return Maps.uniqueIndex(channelList, ChannelIdFunction.INSTANCE);
    }

    public abstract void clearCollection();
}
