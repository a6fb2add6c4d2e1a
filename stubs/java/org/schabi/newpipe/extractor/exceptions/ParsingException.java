// Stand-in for NewPipe's ParsingException (the extractor is not served).
package org.schabi.newpipe.extractor.exceptions;

public class ParsingException extends Exception {
    public ParsingException(String message) {
        super(message);
    }
}
