/*
 * Declares a final class with no members; only the type exists.
 */
package com.CysaRen.VideoPhotoDownloader.Utils;

public final class EmptyHolderOne {
}
