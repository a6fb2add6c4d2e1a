/*
 * Checks SourceEntry.parseList on a JSON array: the display name is an entry's name, or its
 * percent-decoded url when no name is given, and empty text yields no entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SourceEntryTest {
    @Test
    public void parsesEntriesAndFallsBackToTheDecodedUrl() {
        List<SourceEntry> entries = SourceEntry.parseList("[{\"name\":\"主线\",\"url\":\"http://a/x.json\"},{\"url\":\"http://b/%E7%BA%BF.json\"},{\"name\":\"\"}]");
        assertEquals("主线", entries.get(0).getDisplayName());
        assertEquals("http://b/线.json", entries.get(1).getDisplayName());
        // An empty name is kept as the display name when the entry has no url either.
        assertEquals("", entries.get(2).getDisplayName());
        assertTrue(SourceEntry.parseList("").isEmpty());
    }
}
