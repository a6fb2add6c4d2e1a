package unnamed;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeMixPlaylistExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;
import org.schabi.newpipe.extractor.utils.ImageSuffix;

/**
 * Kind 0 expects an ImageSuffix input; kind 1 and every other value expect a JsonObject. An input
 * of the wrong type throws ClassCastException. argument is always passed first.
 */
public final class ExtractorFunction implements Function {
    public final int kind;
    public final String argument;

    public ExtractorFunction(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return YoutubeMixPlaylistExtractor.c(this.argument, (ImageSuffix) obj);
            case 1:
                return YoutubeStreamExtractor.l(this.argument, (JsonObject) obj);
            default:
                return YoutubeStreamExtractor.k(this.argument, (JsonObject) obj);
        }
    }
}
