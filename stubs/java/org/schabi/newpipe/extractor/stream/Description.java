// Stand-in for NewPipe's Description: a text with its type (the extractor is not served).
package org.schabi.newpipe.extractor.stream;

public final class Description {
    public static final Description EMPTY_DESCRIPTION = new Description("", 0);

    public final String content;
    public final int type;

    public Description(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
