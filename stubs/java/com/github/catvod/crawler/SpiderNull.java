// Stand-in for the catvod spider library's SpiderNull (not served): the spider that answers nothing.
package com.github.catvod.crawler;

/**
 * The spider of a site that has none, or whose spider cannot be loaded: it answers nothing.
 */
public class SpiderNull extends Spider {
}
