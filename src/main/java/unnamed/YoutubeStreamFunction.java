package unnamed;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

import org.schabi.newpipe.extractor.services.youtube.ItagItem;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;
import org.schabi.newpipe.extractor.utils.Pair;

/**
 * YouTube流函数类
 * <p>
 * 实现了Function接口，根据mode参数调用YoutubeStreamExtractor对应的处理方法。
 */
public final class YoutubeStreamFunction implements Function {
    
    /** 模式标识（0-处理JsonObject, 1-处理Pair） */
    public final int mode;

    /** YouTube流提取器实例 */
    public final YoutubeStreamExtractor extractor;
    
    /** 内容ID */
    public final String contentId;
    
    /** 源URL */
    public final String sourceUrl;
    
    /** Itag类型 */
    public final ItagItem.ItagType itagType;

    /**
     * 构造函数
     *
     * @param e YouTube流提取器
     * @param contentId 内容ID
     * @param sourceUrl 源URL
     * @param itagType Itag类型
     */
    public YoutubeStreamFunction(final YoutubeStreamExtractor e, final String contentId, final String sourceUrl,
                                 final ItagItem.ItagType itagType) {
        // The argument order of this constructor selects mode 1, which goes through the Pair
        // branch.
        this.mode = 1;
        this.extractor = e;
        this.contentId = contentId;
        this.sourceUrl = sourceUrl;
        this.itagType = itagType;
    }

    /**
     * 构造函数（重载）
     *
     * @param e YouTube流提取器
     * @param itagType Itag类型
     * @param contentId 内容ID
     * @param sourceUrl 源URL
     */
    public YoutubeStreamFunction(final YoutubeStreamExtractor e, final ItagItem.ItagType itagType, final String contentId,
                                 final String sourceUrl) {
        // This overload differs only in parameter order and selects mode 0, the JsonObject branch;
        // swapping the argument order changes which extractor method runs.
        this.mode = 0;
        this.extractor = e;
        this.itagType = itagType;
        this.contentId = contentId;
        this.sourceUrl = sourceUrl;
    }

    /**
     * 执行函数逻辑
     * <p>
     * 根据mode参数选择不同的处理方法
     *
     * @param obj JSON对象（mode 0）或Pair对象（mode 1）
     * @return 处理后的结果
     */
    @Override
    public final Object apply(final Object obj) {
        // The cast must match the mode. A Pair passed in mode 0, or a JsonObject in mode 1, throws
        // ClassCastException.
        switch (mode) {
            case 0:
                return YoutubeStreamExtractor.b(extractor, itagType, contentId, sourceUrl, (JsonObject) obj);
            default:
                // Any mode other than 0 goes here, and the argument order differs from the mode 0
                // call.
                return YoutubeStreamExtractor.f(extractor, contentId, sourceUrl, itagType, (Pair) obj);
        }
    }
}
