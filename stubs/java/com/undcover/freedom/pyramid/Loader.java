// Stand-in for the pyramid (Python spider) loader, which cannot be had here: SpiderManager only creates it.
package com.undcover.freedom.pyramid;

public class Loader {
}
