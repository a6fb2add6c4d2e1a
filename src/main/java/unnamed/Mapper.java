package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.grack.nanojson.JsonObject;

import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import org.jsoup.nodes.Element;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampChannelExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampCommentsExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampExtractorHelper;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampPlaylistExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampRelatedPlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampSearchExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampStreamExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampSuggestionExtractor;
import org.schabi.newpipe.extractor.services.peertube.extractors.PeertubeStreamExtractor;
import org.schabi.newpipe.extractor.timeago.PatternsHolder;
import org.schabi.newpipe.extractor.utils.Parser;

/**
 * Each instance is one stateless function picked by kind; the shared constants are the only
 * instances built here, so callers can reuse them instead of allocating.
 */
public final class Mapper implements Function {
    public static final Mapper SCHEME_COLOR = new Mapper(0);
    public static final Mapper SCHEME_COLOR_ALT = new Mapper(1);
    public static final Mapper FORMAT_SUFFIX = new Mapper(2);
    public static final Mapper FORMAT_VALUE = new Mapper(3);
    public static final Mapper FORMAT_NAME = new Mapper(4);
    public static final Mapper FORMAT_MIME_TYPE = new Mapper(5);
    public static final Mapper LOCALE_LOCALIZATION = new Mapper(6);
    public static final Mapper ENTRY_CHRONO_UNIT = new Mapper(7);
    public static final Mapper CHANNEL_ELEMENT = new Mapper(8);
    public static final Mapper CHANNEL_ELEMENT_ALT = new Mapper(9);
    public static final Mapper CHANNEL_STRING = new Mapper(10);
    public static final Mapper COMMENT_JSON = new Mapper(11);
    public static final Mapper HELPER_ELEMENT = new Mapper(12);
    public static final Mapper HELPER_ELEMENT_ALT = new Mapper(13);
    public static final Mapper PLAYLIST_ELEMENT = new Mapper(14);
    public static final Mapper PLAYLIST_TEXT = new Mapper(15);
    public static final Mapper SEARCH_ELEMENT = new Mapper(16);
    public static final Mapper SEARCH_TEXT = new Mapper(17);
    public static final Mapper SEARCH_ELEMENT_ALT = new Mapper(18);
    public static final Mapper RELATED_PLAYLIST_ITEM = new Mapper(19);
    public static final Mapper STREAM_ELEMENT = new Mapper(20);
    public static final Mapper STREAM_TEXT = new Mapper(21);
    public static final Mapper STREAM_ELEMENT_ALT = new Mapper(22);
    public static final Mapper STREAM_TEXT_ALT = new Mapper(23);
    public static final Mapper SUGGESTION_JSON = new Mapper(24);
    public static final Mapper PEERTUBE_JSON = new Mapper(25);
    public static final Mapper ENTRY_STRING_KEY = new Mapper(26);
    public static final Mapper CHRONO_UNIT_PATTERN = new Mapper(27);
    public static final Mapper PARSER_STRING = new Mapper(28);
    public static final Mapper PARSER_STRINGS = new Mapper(29);

    /**
     * The kind is not range-checked: any value outside 0 to 28 falls through to the last branch in
     * apply.
     */
    public Mapper(int n) {
        this.kind = n;
    }

    /**
     * The argument is cast to the type its kind expects, so a wrong input type throws
     * ClassCastException rather than returning null.
     */
    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return MaterialDynamicColors.O((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.F1((DynamicScheme)object);
            }
            case 2: {
                return ((MediaFormat)object).getSuffix();
            }
            case 3: {
                return MediaFormat.c((MediaFormat)object);
            }
            case 4: {
                return ((MediaFormat)object).getName();
            }
            case 5: {
                return ((MediaFormat)object).getMimeType();
            }
            case 6: {
                return Localization.fromLocale((Locale)object);
            }
            // Takes only the key of the map entry; the value is ignored.
            case 7: {
                return (ChronoUnit)((Map.Entry)object).getKey();
            }
            case 8: {
                return BandcampChannelExtractor.a((Element)object);
            }
            case 9: {
                return BandcampChannelExtractor.b((Element)object);
            }
            case 10: {
                return BandcampChannelExtractor.c((String)object);
            }
            case 11: {
                return BandcampCommentsExtractor.c((JsonObject)object);
            }
            case 12: {
                return BandcampExtractorHelper.a((Element)object);
            }
            case 13: {
                return BandcampExtractorHelper.d((Element)object);
            }
            case 14: {
                return BandcampPlaylistExtractor.a((Element)object);
            }
            // Kinds 15, 17, 21 and 23 all return the element's text; they are kept as separate
            // instances so each caller keeps its own constant.
            case 15: {
                return ((Element)object).text();
            }
            case 16: {
                return BandcampSearchExtractor.b((Element)object);
            }
            case 17: {
                return ((Element)object).text();
            }
            case 18: {
                return BandcampSearchExtractor.a((Element)object);
            }
            // Builds a new info item object on every call rather than returning a shared one.
            case 19: {
                return new BandcampRelatedPlaylistInfoItemExtractor((Element)object);
            }
            case 20: {
                return BandcampStreamExtractor.b((Element)object);
            }
            case 21: {
                return ((Element)object).text();
            }
            case 22: {
                return BandcampStreamExtractor.a((Element)object);
            }
            case 23: {
                return ((Element)object).text();
            }
            case 24: {
                return BandcampSuggestionExtractor.a((JsonObject)object);
            }
            case 25: {
                return PeertubeStreamExtractor.b((JsonObject)object);
            }
            case 26: {
                return (String)((Map.Entry)object).getKey();
            }
            // The extra cast to Object before ChronoUnit changes nothing at runtime.
            case 27: {
                return PatternsHolder.a((ChronoUnit)((Object)object));
            }
            case 28: {
                return Parser.a((String)object);
            }
        }
        // Default branch: kind 29, and any unlisted kind, expects a String array.
        return Parser.d((String[])object);
    }

    public final int kind;
}
