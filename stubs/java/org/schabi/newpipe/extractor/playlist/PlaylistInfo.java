// Stand-in for NewPipe's PlaylistInfo: only its playlist types (the extractor is not served).
package org.schabi.newpipe.extractor.playlist;

public final class PlaylistInfo {
    public enum PlaylistType { NORMAL }
}
