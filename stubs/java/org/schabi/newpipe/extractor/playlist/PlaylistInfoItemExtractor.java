// Stand-in for NewPipe's playlist item extractor type (the extractor is not served).
package org.schabi.newpipe.extractor.playlist;

public interface PlaylistInfoItemExtractor {
}
