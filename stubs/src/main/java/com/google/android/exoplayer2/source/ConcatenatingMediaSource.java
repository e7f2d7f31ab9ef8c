/*
 * Stand-in for ExoPlayer 2.9's ConcatenatingMediaSource (com.google.android.exoplayer2.source):
 * media sources played one after the other.
 */
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> sources = new ArrayList<>();

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        for (MediaSource s : mediaSources) {
            sources.add(s);
        }
    }

    /**
     * Only stores the sources, unlike the library, which also updates a prepared player's
     * timeline.
     */
    public synchronized void addMediaSources(Collection<MediaSource> mediaSources) {
        sources.addAll(mediaSources);
    }

    public synchronized int getSize() {
        return sources.size();
    }
}
