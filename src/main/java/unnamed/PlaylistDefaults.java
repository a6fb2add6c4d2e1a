/*
 * Supplies fixed fallback values for a playlist item, an empty description and the NORMAL type.
 * The extractor argument is never read, so a null argument gives the same results.
 */
package unnamed;

import javax.annotation.Nonnull;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.Description;

/**
 * 为播放列表项提取器提供默认值。
 */
public final class PlaylistDefaults {

    /**
     * 获取播放列表的详细描述信息
     *
     * @param ignored 未使用的播放列表项提取器
     * @return 空的Description实例
     * @throws ParsingException 当前实现中不会抛出异常
     */
    @Nonnull
    public static Description getDescription(
            @SuppressWarnings("unused") final PlaylistInfoItemExtractor ignored)
            throws ParsingException {
        // Returns the shared EMPTY_DESCRIPTION constant, so every call yields the same instance.
        return Description.EMPTY_DESCRIPTION;
    }

    /**
     * 获取播放列表的类型信息
     *
     * @param ignored 未使用的播放列表项提取器
     * @return 默认的播放列表类型（NORMAL）
     * @throws ParsingException 当前实现中不会抛出异常
     */
    @Nonnull
    public static PlaylistInfo.PlaylistType getPlaylistType(
            @SuppressWarnings("unused") final PlaylistInfoItemExtractor ignored)
            throws ParsingException {
        // Every item is reported as NORMAL, without inspecting the extractor.
        return PlaylistInfo.PlaylistType.NORMAL;
    }
}
