/*
 * Builds Typeface objects from a base typeface and style, from font info, from font-family
 * resources and from resource files, delegating the platform work to one API-level-specific
 * implementation chosen once in the static initializer. Typefaces loaded from resources are stored
 * in a BoundedCache created with size 16, keyed by package, resource id and style, and
 * getCachedTypeface reads them back. loadFontResource handles two kinds of family: a provider
 * request, tried first as a system font name and then fetched through FontsContractCompat, and a
 * file-based family built directly. Outcomes go to an optional callback on the given handler.
 */
package support.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import cache.BoundedCache;
import support.fonts.FontsContractCompat;
import support.fonts.FontsContractCompat.FontInfo;
import support.fonts.FontsContractCompat.FontRequestCallback;
import support.provider.FontFamilyResult.FontFamilyCallback;
import support.provider.FontFamilyResult.FontFamilySuccess;
import support.provider.FontFamilyResult.FontFileCallback;
import support.provider.ResourcesFontLoader.FontResultCallback;

public class FontTypefaceManager {
    /**
     * Shared by all static callers and written only with non-null typefaces.
     */
    private static final BoundedCache<String, Typeface> typefaceCache;
    private static TypefaceCompatBaseImpl implementation;

    // Picks the implementation matching the running API level.
    static {
        int sDKVersion = Build.VERSION.SDK_INT;
        // SDK levels 24 and 25 use the Api24 implementation only when it reports support,
        // otherwise Api21; for example SDK 23 gets Api21 and SDK 19 gets the base implementation.
        if (sDKVersion >= 29) implementation = new TypefaceCompatApi29Impl();
        else if (sDKVersion >= 28) implementation = new TypefaceCompatApi28Impl();
        else if (sDKVersion >= 26) implementation = new TypefaceCompatApi26Impl();
        else if (sDKVersion < 24 || !TypefaceCompatApi24Impl.isSupported())
            implementation = sDKVersion >= 21 ? new TypefaceCompatApi21Impl() : new TypefaceCompatBaseImpl();
        else implementation = new TypefaceCompatApi24Impl();
        typefaceCache = new BoundedCache<>(16);
    }

    /**
     * Throws when context is null. Below API 21 it first tries to rebuild the typeface from its
     * font file with style i, and uses Typeface.create only when that yields null.
     */
    public static Typeface createWithWeight(Context context, Typeface typeface, int i) {
        if (context != null) {
            if (Build.VERSION.SDK_INT < 21) {
                Typeface createFromLegacyFallback = createFromLegacyFallback(context, typeface, i);
                if (createFromLegacyFallback != null) {
                    return createFromLegacyFallback;
                }
            }
            return Typeface.create(typeface, i);
        }
        throw new IllegalArgumentException("Context cannot be null");
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fontInfoArr, int i) {
        return implementation.createFromFontInfo(context, cancellationSignal, fontInfoArr, i);
    }

    /**
     * Here i is the resource id used only in the cache key, i2 is the style passed to the loaders,
     * and z switches how the provider request is made.
     */
    public static Typeface loadFontResource(Context context, FontFamilyCallback fontFamilyCallback, Resources resources, int i, int i2, FontResultCallback fontResultCallback, Handler handler, boolean z) {
        Typeface createFromFontFileInfo;
        boolean z2 = true;
        if (fontFamilyCallback instanceof FontFamilySuccess) {
            FontFamilySuccess fontFamilySuccess = (FontFamilySuccess) fontFamilyCallback;
            Typeface createFromSystemName = createFromSystemName(fontFamilySuccess.getSystemFontFamilyName());
            if (createFromSystemName != null) {
                if (fontResultCallback != null) {
                    fontResultCallback.reportSuccess(createFromSystemName, handler);
                }
                // A system-font hit returns early, so it is never written to the cache.
                return createFromSystemName;
            }
            int statusCode;
            // z2 starts true. With z set it stays true only when the family's status code is 0;
            // without z it turns false whenever a callback exists, so z false with a null callback
            // keeps it true.
            if (z) {
                if (fontFamilySuccess.getStatusCode() != 0) {
                    z2 = false;
                }
            } else if (fontResultCallback != null) {
                z2 = false;
            }
            // The value handed on is -1 when z is false and the family's weight when z is true.
            if (!z) {
                statusCode = -1;
            } else {
                statusCode = fontFamilySuccess.getWeight();
            }
            // In this branch results reach the caller's callback only through the adapter, not by
            // direct reporting.
            createFromFontFileInfo = FontsContractCompat.getFontSync(context, fontFamilySuccess.getFontRequest(), i2, z2, statusCode, FontResultCallback.createHandler(handler), new LoadCallbackAdapter(fontResultCallback));
        } else {
            // Any family that is not a FontFamilySuccess must be a FontFileCallback, or this cast
            // throws ClassCastException.
            createFromFontFileInfo = implementation.createFromFontFileInfo(context, (FontFileCallback) fontFamilyCallback, resources, i2);
            if (fontResultCallback != null) {
                if (createFromFontFileInfo != null) {
                    fontResultCallback.reportSuccess(createFromFontFileInfo, handler);
                } else {
                    // A null typeface from a file-based family is reported as failure code -3.
                    fontResultCallback.reportFailure(-3, handler);
                }
            }
        }
        // Only non-null results are cached, under the key from resource id i and style i2.
        if (createFromFontFileInfo != null) {
            typefaceCache.put(createCacheKey(resources, i, i2), createFromFontFileInfo);
        }
        return createFromFontFileInfo;
    }

    public static Typeface createFromResourceFile(Context context, Resources resources, int i, String str, int i2) {
        // Same caching rule as loadFontResource, keyed by the resource id i and style i2.
        Typeface createFromResourceFile = implementation.createFromResourceFile(context, resources, i, str, i2);
        if (createFromResourceFile != null) {
            typefaceCache.put(createCacheKey(resources, i, i2), createFromResourceFile);
        }
        return createFromResourceFile;
    }

    // Key format: "<package>-<resource id>-<style>".
    private static String createCacheKey(Resources resources, int i, int i2) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(resources.getResourcePackageName(i));
        stringBuilder.append("-");
        stringBuilder.append(i);
        stringBuilder.append("-");
        stringBuilder.append(i2);
        return stringBuilder.toString();
    }

    /**
     * Reads back whatever loadFontResource or createFromResourceFile stored for the same resource
     * id and style.
     */
    public static Typeface getCachedTypeface(Resources resources, int i, int i2) {
        return typefaceCache.get(createCacheKey(resources, i, i2));
    }

    /**
     * Returns null when no font file backs the typeface, which makes createWithWeight fall back to
     * Typeface.create.
     */
    private static Typeface createFromLegacyFallback(Context context, Typeface typeface, int i) {
        FontFileCallback findFontFile = implementation.findFontFile(typeface);
        if (findFontFile == null) {
            return null;
        }
        return implementation.createFromFontFileInfo(context, findFontFile, context.getResources(), i);
    }

    // Returns null when the name is empty or resolves to the default typeface.
    private static Typeface createFromSystemName(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        Typeface create = Typeface.create(str, 0);
        // An unknown family name maps to the default typeface, so comparing against the default at
        // normal style treats that case as a miss.
        Typeface create2 = Typeface.create(Typeface.DEFAULT, 0);
        return (create == null || create.equals(create2)) ? null : create;
    }


    /**
     * Forwards FontsContractCompat's load and failure notifications to the caller's
     * FontResultCallback; with a null callback both become no-ops.
     */
    public static class LoadCallbackAdapter extends FontRequestCallback {
        private FontResultCallback callback;

        public LoadCallbackAdapter(FontResultCallback fontResultCallback) {
            this.callback = fontResultCallback;
        }

        @Override
        public void onFailed(int i) {
            FontResultCallback fontResultCallback = this.callback;
            if (fontResultCallback != null) {
                fontResultCallback.notifyFailed(i);
            }
        }

        @Override
        public void onFontLoaded(Typeface typeface) {
            FontResultCallback fontResultCallback = this.callback;
            if (fontResultCallback != null) {
                fontResultCallback.notifyFontLoaded(typeface);
            }
        }
    }
}
