/*
 * Pulls the filename out of a Content-Disposition header value with a regex. It returns null when
 * the input is null or holds no quoted filename.
 */
package com.lornelix.core.use_case.business_portal;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.Nullable;

/**
 * Extracts the quoted filename from a Content-Disposition header value.
 */
@StabilityInferred(parameters = 1)
public final class ContentDispositionParser {

    public static final int STABLE = 0;

    public ContentDispositionParser() {}

    @Nullable
    public final String parseFilename(@Nullable String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        // The match ignores case, allows spaces around '=' and captures everything between the
        // double quotes. The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("filename\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(contentDisposition);
        // find takes the first match. For example, 'attachment; FILENAME = "a.mp4"' gives a.mp4,
        // while an unquoted filename=a.mp4 gives null.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public ContentDispositionParser(int i) {}
}
